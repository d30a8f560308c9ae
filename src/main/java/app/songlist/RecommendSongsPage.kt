/*
 * Shows a list of recommended songs that starts behind a 24-row placeholder skeleton and asks
 * PlayMusicService for recommendations when built. setSongList is expected to be called with the
 * result; it removes the skeleton and fills the adapter. Taps go to onClickSong and the menu's
 * save choice goes to onClickSaveToPlaylist, and both are dropped while unset.
 */
package app.songlist

import android.app.Activity
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.actions.MenuHelper
import app.actions.NormalOnlineActions
import app.actions.SaveToPlaylistAction
import app.binding.RecommendSongsBinding
import app.coroutine.CoroutineUtils
import app.data.entity.StreamData
import app.ui.adapter.PlaylistSongAdapter
import app.model.SongItem
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.lanrivel.music.first.R
import com.lanrivel.music.first.play_music.PlayMusicService

class RecommendSongsPage(activity: Activity, attrs: AttributeSet? = null): RelativeLayout(activity, attrs) {
    /**
     * Non-null only while the placeholder is showing; hideSkeleton clears it, so a second call
     * does nothing.
     */
    private var skeletonScreen: SkeletonScreen? = null
    var onClickSong: ((StreamData) -> Unit)? = null
    var onClickSaveToPlaylist: ((StreamData) -> Unit)? = null

    private val songAdapter = PlaylistSongAdapter()
    private val binding: RecommendSongsBinding

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        inflate(context, R.layout.page_recommend_songs, this)
        binding = RecommendSongsBinding.bind(this)
        setupRecyclerView()
    }

    private fun hideSkeleton() {
        skeletonScreen?.hide()
        skeletonScreen = null
    }

    private fun setupRecyclerView() {
        binding.songListView.adapter = songAdapter
        binding.songListView.layoutManager = CoroutineUtils.linearLayoutManager(binding.songListView.context)
        songAdapter.itemClickListener = {
            onClickSong?.invoke(it)
        }
        // Online items get the normal online menu and offline ones the offline recommend menu;
        // either way, saving to a playlist is the only action wired.
        songAdapter.menuClickListener = { v, data ->
            if (data.isHttpPath()) {
                MenuHelper.getInstance()?.showNormalOnlineMenu(v, data, object : NormalOnlineActions {
                    override fun saveToPlaylist() {
                        onClickSaveToPlaylist?.invoke(data)
                    }
                })
            }
            else {
                MenuHelper.getInstance()?.showOfflineRecommendMenu(v, data, object : SaveToPlaylistAction {
                    override fun saveToPlaylist() {
                        onClickSaveToPlaylist?.invoke(data)
                    }
                })
            }
        }
        // The skeleton is shown before the request is sent, so placeholders cover the list while
        // it waits for setSongList.
        showSkeleton()
        PlayMusicService.requestRecommendList(context)
    }

    private fun showSkeleton() {
        // Skeleton.bind puts 24 placeholder rows of item_song_skeleton in place of the list until
        // hide brings songAdapter back.
        skeletonScreen = Skeleton.bind(binding.songListView)
            .adapter(songAdapter)
            .load(R.layout.item_song_skeleton)
            .count(24)
            .show()
    }

    val listSize: Int
        get() = songAdapter.itemCount

    fun setSongList(dataList: ArrayList<StreamData>) {
        // Hiding first brings back the real adapter before it is refilled; old items are cleared,
        // so each call replaces the list rather than adding to it.
        hideSkeleton()
        songAdapter.clearItems()
        for (streamData in dataList) {
            songAdapter.addItem(SongItem(streamData))
        }
    }

}
