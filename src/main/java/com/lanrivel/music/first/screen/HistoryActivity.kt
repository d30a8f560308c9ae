/*
 * Lists the entries that AllStreamExtractor.getAllHistoryData returns, and loads them only when
 * RemoteConfigManager reports an active version. A skeleton placeholder covers the list while
 * loading. setupViews wires the list, starts loading and shows the toolbar menu. Menu callbacks
 * clear the whole history or open the download screen, and item callbacks remove one entry or add
 * it to a playlist. All of them change the activity's shared adapter and refresh the title count.
 */
package com.lanrivel.music.first.screen

import app.coroutine.CoroutineUtils.launchBackground
import app.coroutine.CoroutineUtils.launchOnMain
import app.coroutine.CoroutineUtils.linearLayoutManager
import app.actions.Clearable
import app.actions.DownloadChannelHandler
import app.actions.MenuHelper
import app.ui.adapter.PlaylistSongAdapter
import app.ads.RemoteConfigManager
import android.view.LayoutInflater
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import app.binding.HistoryBinding
import app.data.entity.StreamData
import app.view.ext.hide
import app.view.ext.setOnClickNoDouble
import app.view.ext.show
import app.extractor.AllStreamExtractor
import kotlinx.coroutines.delay
import app.model.SongItem
import org.greenrobot.eventbus.EventBus

class HistoryActivity : BaseActivity<HistoryBinding>(HistoryActivityInflater) {

    private object HistoryActivityInflater :
        (LayoutInflater) -> HistoryBinding {
        override fun invoke(inflater: LayoutInflater) = HistoryBinding.inflate(inflater)
    }

    private var hasLoaded = false
    /**
     * Non-null only between showSkeleton and releaseSkeleton.
     */
    private var skeletonScreen: SkeletonScreen? = null
    private val historyAdapter = PlaylistSongAdapter()


     /**
      * Clears the adapter first, so a reload never duplicates rows. If the version is inactive or
      * the config instance is null, the list is empty and the empty view shows. Both branches
      * release the skeleton and refresh the title, so an empty history reads as " (0)".
      */
     private fun loadHistory() {
        historyAdapter.clearItems()
        showSkeleton()
        launchBackground {
            delay(100)
            val isVersionActive = RemoteConfigManager.getInstance()?.isActiveVersion ?: false
            val history = if (isVersionActive) AllStreamExtractor.getInstance(
                this
            ).getAllHistoryData() else arrayListOf()
            launchOnMain {
                if (history.size == 0) showEmptyView()
                else {
                    history.forEach {
                        historyAdapter.addItem(SongItem(it))
                    }
                    hideEmptyView()
                }
                releaseSkeleton()
                refreshTitle()
            }
        }
    }

    private fun hideEmptyView(){
        binding.emptyImageContainer.hide()
    }

    private fun releaseSkeleton(){
        skeletonScreen?.hide()
        skeletonScreen= null
    }

    private fun setupSongListView(){
        binding.songListView.apply {
            adapter = historyAdapter
            layoutManager = linearLayoutManager(this@HistoryActivity)
        }
        loadHistory()
        historyAdapter.apply {
            itemClickListener = {
                showPlayOrAddDialog(it)
            }
            menuClickListener = {view,item->
                MenuHelper.getInstance()?.showHistoryItemMenu(
                    view,item,HistoryItemCallback(this@HistoryActivity, item))
            }
        }
    }

    private fun showEmptyView(){
        binding.emptyImageContainer.show()
    }

    private fun showSkeleton(){
        // Keeps the empty image from showing through while placeholders are up.
        hideEmptyView()
        // Shows 24 placeholder rows built from item_song_skeleton over the list, with
        // historyAdapter as the real adapter, until hide is called.
        skeletonScreen = Skeleton.bind(binding.songListView).adapter(
            historyAdapter).load(com.lanrivel.music.first.R.layout.item_song_skeleton).count(24).show()
    }

    private fun refreshTitle(){
        setToolbarTitle(getString(com.lanrivel.music.first.R.string.history)+" (${historyAdapter.itemCount})")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun setupViews() {
        EventBus.getDefault().register(this)
        setupSongListView()
        onViewsReady()
    }

    private fun onViewsReady() {
        baseBinding.icToolbarMenu.show()
        baseBinding.icToolbarMenu.setOnClickNoDouble {
            MenuHelper.getInstance()?.showHistoryMenu(it, HistoryMenuCallback(this))
        }
    }

    private class HistoryMenuCallback(private val activity: HistoryActivity) : Clearable {

        override fun downloadAll() {
            DownloadSongActivity.start(activity)
        }

        /**
         * The stored history is cleared on a background coroutine, and the list, empty view and
         * title are updated on the main thread only after that finishes.
         */
        override fun clear() {
            launchBackground {
                AllStreamExtractor.getInstance(activity).clearWatchHistory()
                launchOnMain {
                    activity.historyAdapter.clearItems()
                    activity.showEmptyView()
                    activity.refreshTitle()
                }
            }
        }
    }

    private class HistoryItemCallback(private val activity: HistoryActivity,
                                      private val song: StreamData )
        : DownloadChannelHandler {


        /**
         * The stored removal runs in the background, but the row and title change at once, without
         * waiting for it to finish.
         */
        override fun removeFromHistory() {
            launchBackground{AllStreamExtractor.getInstance(activity).removeWatchHistory(song.tubeId)}
            activity.historyAdapter.removeSong(song)
            activity.refreshTitle()
        }

        override fun saveToPlaylist() {
            activity.showBottomPlaylistView(song)
        }
    }

}
