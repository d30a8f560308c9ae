/*
 * Shows one channel's streams as a paged song list, together with the channel name, its avatar and
 * a follow toggle. setupViews reads the URL and name that start put into the intent, then loads
 * the details, the first page and the stored follow state. Fetches and storage calls run in
 * CoroutineUtils.launchInBackground, and view changes are posted back with launchOnMain. The
 * reachedEnd and loadingNextPage flags are shared by the scroll listener and loadNextPage, and the
 * follow state is stored as a ChannelData record whose followingState is 1 for followed and 0
 * otherwise.
 */
package com.lanrivel.music.first.screen

import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import org.greenrobot.eventbus.EventBus

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions.MenuHelper
import app.actions.SongInChannelActions
import app.binding.ChannelActivityBinding
import app.data.entity.ChannelData
import app.data.entity.StreamData
import app.extractor.AllStreamExtractor
import app.ui.adapter.PlaylistSongAdapter
import app.util.ImageLoader
import app.util.Logger
import app.view.ext.hide
import app.view.ext.setBackgroundTintRes
import app.view.ext.show
import app.coroutine.CoroutineUtils
import com.lanrivel.music.first.MainApplication
import com.lanrivel.music.first.R
import app.model.SongItem
import java.util.ArrayList
import kotlin.math.roundToInt

class ChannelActivity : BaseActivity<ChannelActivityBinding>(ChannelActivityBinding::inflate) {

    companion object {
        private val channelUrlExtraKey = "channel.in.channel.url.ex.key"
        private val channelNameExtraKey = "channel.in.channel.name.ex.key"
        /**
         * Puts the URL and name under the companion keys; setupViews reads them back with the same
         * keys and uses "" when either extra is missing.
         */
        fun start(context: Context, channelUrl: String, channelName: String) {
            val startActivity = Intent(context, ChannelActivity::class.java)
            startActivity.putExtra(channelUrlExtraKey, channelUrl)
            startActivity.putExtra(channelNameExtraKey, channelName)
            context.startActivity(startActivity)
        }
    }

    private var reachedEnd = false
    private var loadingNextPage = false
    private var skeletonLoader: SkeletonScreen? = null
    private val adapter = PlaylistSongAdapter()
    private var channelUrl = ""
    private var channelName = ""

    override fun setupViews() {
        setToolbarTitle(getString(R.string.channel))
        initRecyclerView()
        disableEvents()
        channelUrl = intent.getStringExtra(channelUrlExtraKey) ?: ""
        channelName = intent.getStringExtra(channelNameExtraKey) ?: ""
        Logger.logError("channel url = $channelUrl  -- channel name = $channelName")
        // Only a URL longer than three characters starts any loading; with a missing extra the
        // screen keeps just the toolbar title and an empty list.
        if (channelUrl.length > 3) {
            updateDetailsUI()
            loadFirstPage()
            initFollowData()
        }
    }

    /**
     * Reads the stored record once to set the button, inserting a state-0 record if none exists,
     * so later clicks find one. Each click reads the record again and stores the opposite state:
     * stored 1 becomes 0 with a Subscribe label, and stored 0 becomes 1 with Subscribed. The label
     * is posted before the insert runs.
     */
    private fun initFollowData() {
        CoroutineUtils.launchInBackground {
            val data = AllStreamExtractor.getInstance(this@ChannelActivity).getChannelByUrl(channelUrl)
            if (data != null) {
                if (data.followingState == 1)
                    updateSubscribedButton()
                else
                    updateSubscribeButton()
            } else {
                // A first visit records the channel as not followed.
                val newChannel = ChannelData(channelUrl, channelName, 0)
                AllStreamExtractor.getInstance(this@ChannelActivity).insertChannel(newChannel)
                updateSubscribeButton()
            }
        }
        binding.followButton.setOnClickListener {
            CoroutineUtils.launchInBackground {
                val data = AllStreamExtractor.getInstance(this@ChannelActivity).getChannelByUrl(channelUrl)
                if (data != null) {
                    val newChannel: ChannelData
                    if (data.followingState == 1) {
                        updateSubscribeButton()
                        newChannel = ChannelData(channelUrl, channelName, 0)
                    } else {
                        updateSubscribedButton()
                        newChannel = ChannelData(channelUrl, channelName, 1)
                    }
                    AllStreamExtractor.getInstance(this@ChannelActivity).insertChannel(newChannel)
                } else {
                    // If no record is found at click time, the click does not follow; it stores
                    // state 0 and shows Subscribe.
                    val newChannel = ChannelData(channelUrl, channelName, 0)
                    AllStreamExtractor.getInstance(this@ChannelActivity).insertChannel(newChannel)
                    updateSubscribeButton()
                }
            }
        }
    }

    /**
     * The skeleton and bottom progress bar appear before the background fetch. Back on the main
     * thread the skeleton is released before items are added, so the rows go into the restored
     * real adapter; an empty result still releases the skeleton.
     */
    private fun loadFirstPage() {
        showBottomProgress()
        showSkeleton()
        CoroutineUtils.launchInBackground {
            val list = AllStreamExtractor.getInstance(this@ChannelActivity).getChannelStreams(channelUrl, channelName)
            // The first stream's tubeId is stored as the id bound to this channel URL; an empty
            // list stores no binding.
            if (list.size > 0) {
                val channelId = list[0].tubeId
                AllStreamExtractor.getInstance(this@ChannelActivity).insertChannelBinding(channelUrl, channelId)
            }

            CoroutineUtils.launchOnMain {
                releaseSkeleton()
                addItems(list)
                hideBottomProgressBar()
            }
        }
    }

    private fun loadNextPage() {
        // Once a page comes back empty, no further page requests are made; while one is loading,
        // scroll events start no other.
        if (reachedEnd || loadingNextPage) return
        loadingNextPage = true
        Logger.logError("load next page")
        showBottomProgress()
        CoroutineUtils.launchInBackground {
            val list = AllStreamExtractor.getInstance(this@ChannelActivity).getNextChannelStreams()
            Logger.logError("next page data list size = ${list.size}")
            // reachedEnd is set on the background thread, but loadingNextPage is cleared only
            // after the items are added on the main thread, so scrolls in between still return
            // early.
            if (list.size == 0) {
                reachedEnd = true
            }
            CoroutineUtils.launchOnMain {
                addItems(list)
                hideBottomProgressBar()
                loadingNextPage = false
            }
        }
    }


    private fun hideBottomProgressBar() {
        binding.bottomProgressBar.hide()
    }

    /**
     * Setting the field to null makes a second call do nothing.
     */
    private fun releaseSkeleton() {
        skeletonLoader?.hide()
        skeletonLoader = null
    }

    private fun initRecyclerView() {
        val mRecyclerView = binding.songListView
        mRecyclerView.adapter = adapter
        mRecyclerView.layoutManager = CoroutineUtils.linearLayoutManager(this)
        // onScrolled runs on scrolls and also after layout passes, so reaching the bottom can
        // start a load without the user scrolling further.
        binding.songListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // calculate if the recycler view reached the end of the list
                val manager = binding.songListView.layoutManager as LinearLayoutManager
                val lastVisible = manager.findLastVisibleItemPosition()
                // With 20 items the last index is 19, so a visible position of 19 requests the
                // next page. When the list is empty both sides are -1, since no position is
                // visible, so the check also passes then.
                if (lastVisible == adapter.itemCount - 1) {
                    // we are at the end of the list, load more items
                    loadNextPage()
                }
            }
        })
        adapter.itemClickListener = { item ->
            showPlayOrAddDialog(item)
        }
        // The menu's save action opens the bottom playlist view for that song.
        adapter.menuClickListener = { view, song ->
            MenuHelper.getInstance()?.showSongInChannelMenu(view, song, object : SongInChannelActions {
                override fun saveToPlaylist() {
                    showBottomPlaylistView(song)
                }
            })
        }
    }

    /**
     * Wraps each stream in a SongItem and appends it in the same order; an empty list adds
     * nothing.
     */
    private fun addItems(list: ArrayList<StreamData>) {
        for (s in list) {
            adapter.addItem(SongItem(s))
        }
    }

    private fun showBottomProgress() {
        binding.bottomProgressBar.show()
    }


    /**
     * Shows 24 rows of item_song_skeleton over the list. The real adapter is passed so it can be
     * restored when releaseSkeleton hides the skeleton.
     */
    private fun showSkeleton() {
        skeletonLoader = Skeleton.bind(binding.songListView)
            .adapter(adapter)
            .load(R.layout.item_song_skeleton)
            .count(24)
            .show()
    }

    /**
     * The name comes straight from the extra, while the avatar URL is fetched in the background.
     * The image size is 64 dp in pixels, so a density of 2.0 gives 128 and 2.625 gives 168.
     */
    private fun updateDetailsUI() {
        binding.channelNameLabel.text = channelName
        CoroutineUtils.launchInBackground {
            val imageUrl: String = AllStreamExtractor.getInstance(this@ChannelActivity).getChannelAvatarUrl(channelUrl)
            CoroutineUtils.launchOnMain {
                ImageLoader.loadImageUrl(
                    binding.channelAvatar, imageUrl,
                    (MainApplication.instance.resources.displayMetrics.density * 64).roundToInt()
                )
            }
        }
    }

    /**
     * Posts to the main thread because initFollowData calls this from background coroutines.
     */
    private fun updateSubscribeButton() {
        CoroutineUtils.launchOnMain {
            binding.followButton.text = getString(R.string.subscribe)
            binding.followButton.setBackgroundTintRes(R.color.colorAccent)
        }
    }

    private fun updateSubscribedButton() {
        CoroutineUtils.launchOnMain {
            binding.followButton.text = getString(R.string.subscribed)
            binding.followButton.setBackgroundTintRes(R.color.subTextColor)
        }
    }

    /**
     * Unregisters this activity from the default EventBus when it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun shouldInterceptBack(): Boolean {
        return false
    }
}
