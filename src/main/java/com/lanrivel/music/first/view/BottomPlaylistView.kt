/*
 * A bottom overlay that shows every stored playlist for one song and reports which playlist the
 * user taps. show records the song and parent, attaches the view, fades in the backdrop, slides
 * the content up and then loads the playlists. Taps on the backdrop, Done, the add buttons and
 * adapter rows are only forwarded through the callback properties, so the caller decides when to
 * call dismiss. dismiss slides the content back down and detaches the view. The song and
 * parentView fields tie these steps together: loading needs song, and dismiss needs parentView.
 */
package com.lanrivel.music.first.view

import app.coroutine.CoroutineUtils.launch
import app.coroutine.CoroutineUtils.launchOnMain
import app.coroutine.CoroutineUtils.linearLayoutManager
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.MiniBottomPlaylistBinding
import app.model.PlaylistAddItemCommand
import app.data.entity.StreamData
import app.extractor.AllStreamExtractor
import app.playlist.LocalPlaylistData
import app.ui.adapter.PlaylistAdapter
import app.util.DisplayUtil
import app.util.ImageLoader
import app.view.ext.animateTranslationY
import app.view.ext.fadeIn
import app.view.ext.hide
import app.view.ext.show
import com.lanrivel.music.first.MainApplication
import com.lanrivel.music.first.R
import kotlinx.coroutines.delay

class BottomPlaylistView(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    private val binding: MiniBottomPlaylistBinding
    /**
     * Three quarters of the screen height, for example 1500f on a 2000 px screen; it is both the
     * sheet's height and the distance the content slides in and out.
     */
    val contentHeight: Float

    var onClickBlackView: (() -> Unit)? = null
    /**
     * Gets the playlist id as a string and the adapter's flag for whether the song is to be
     * removed from that playlist.
     */
    var onClickItem: ((String, Boolean) -> Unit)? = null
    var onClickAddNewPlaylist: (() -> Unit)? = null

    private val adapter = PlaylistAdapter()
    /**
     * Non-null only between show and the end of the dismiss animation, so dismiss does nothing
     * when the view is not attached.
     */
    private var parentView: ViewGroup? = null
    private var song: StreamData? = null

    init {
        inflate(context, R.layout.layout_mini_bottom_playlist, this)
        binding = MiniBottomPlaylistBinding.bind(this)
        // 24 dp of elevation converted to pixels, for example 72 px at density 3.
        setElevation(MainApplication.instance.resources.displayMetrics.density * 24)

        setupRecyclerView()
        setupListeners()

        contentHeight = DisplayUtil.screenHeight * 3f / 4
    }

    private fun setupListeners() {
        binding.blackView.setOnClickListener {
            onClickBlackView?.invoke()
        }

        adapter.selectionListener = { playlistId, isRemove ->
            onClickItem?.invoke(playlistId, isRemove)
        }

        // Done closes the sheet the same way a backdrop tap does, through onClickBlackView.
        binding.doneButton.setOnClickListener {
            onClickBlackView?.invoke()
        }

        binding.addCircleButton.setOnClickListener {
            onClickAddNewPlaylist?.invoke()
        }
        binding.addPlaylistButton.setOnClickListener {
            onClickAddNewPlaylist?.invoke()
        }
    }

    private fun setupRecyclerView() {
        binding.playlistListView.apply {
            adapter = this@BottomPlaylistView.adapter
            layoutManager = linearLayoutManager(context)
        }
    }

    /**
     * Builds one LocalPlaylistData per stored playlist, holding its items and whether the song's
     * path is already in it. The rows are handed to the adapter on the main thread. It does
     * nothing when no song has been set.
     */
    private fun getAllPlaylist() {
        val data = song ?: return
        launch {
            delay(300)
            val localPlaylistDatas = ArrayList<LocalPlaylistData>()
            val playlists = AllStreamExtractor.getInstance(context).getAllPlaylist()
            // With no playlists, only the empty image is shown and the adapter is left unchanged.
            if (playlists.isEmpty()) {
                launchOnMain {
                    binding.emptyImageContainer.show()
                }
                return@launch
            } else {
                launchOnMain {
                    binding.emptyImageContainer.hide()
                }
            }

            playlists.forEach { playlist ->
                val playlistId = playlist.id.toString()
                val allItem =
                    AllStreamExtractor.getInstance(context).getAllItemInPlaylist(playlistId)
                val isItemInPlaylist = AllStreamExtractor.getInstance(context).isItemInPlaylist(
                    playlistId,
                    data.path
                )
                localPlaylistDatas.add(
                    LocalPlaylistData(
                        playlistId,
                        playlist.playlistName,
                        allItem,
                        isItemInPlaylist
                    )
                )
            }

            launchOnMain {
                // Rows are handed to the adapter from the last to the first.
                for (idx in localPlaylistDatas.indices.reversed()) {
                    adapter.addItem(PlaylistAddItemCommand(localPlaylistDatas[idx]))
                }
            }
        }
    }

    fun dismiss() {
        parentView?.let {
            // The removal and the clearing of parentView run in the block passed to
            // animateTranslationY, so the view stays attached while the content slides down.
            binding.contentContainer.animateTranslationY(0f, contentHeight) {
                it.removeView(this)
                parentView = null
            }
        }
    }

    fun show(parentView: ViewGroup, data: StreamData) {
        song = data
        // The height is set before the slide-in so a translation of contentHeight starts the
        // content exactly one full height below its resting place.
        binding.contentContainer.layoutParams.height = contentHeight.toInt()
        ImageLoader.loadTrackImage(
            binding.thumbImage,
            data,
            (MainApplication.instance.resources.displayMetrics.density * 40).toInt()
        )
        binding.songTitle.text = data.name
        this.parentView = parentView
        parentView.addView(this)
        binding.blackView.fadeIn()
        binding.contentContainer.animateTranslationY(contentHeight, 0f)

        // Loading starts only after song is assigned, because getAllPlaylist returns early while
        // song is null.
        getAllPlaylist()
    }
}
