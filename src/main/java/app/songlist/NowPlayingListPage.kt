/*
 * Shows the now-playing queue as a vertical list and sends taps and menu choices to an Actions
 * listener or to PlayMusicService. Building the page only asks the service for the queue, and the
 * list is filled later by callers through replaceSongs, addSong or clearSongs. The adapter is the
 * only store of songs, so listSize, streamDataList and tubeIdList are all rebuilt from its current
 * items on each read.
 */
package app.songlist

import android.app.Activity
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.actions.Hideable
import app.actions.MenuHelper
import app.actions.Playable
import app.binding.PageNowPlayingListBinding
import app.coroutine.CoroutineUtils
import app.data.entity.StreamData
import app.ui.adapter.PlaylistSongAdapter
import app.model.SongItem
import app.util.ToastUtil
import app.view.ext.setOnClickNoDouble
import com.lanrivel.music.first.R
import com.lanrivel.music.first.play_music.PlayMusicService
import com.lanrivel.music.first.screen.DownloadSongActivity
import com.lanrivel.music.first.screen.now_playing.CenterLayoutManager
import kotlinx.coroutines.delay

class NowPlayingListPage(val activity: Activity, attrs: AttributeSet? = null) :
    RelativeLayout(activity, attrs) {
    private val songAdapter = PlaylistSongAdapter()
    private val binding: PageNowPlayingListBinding

    /**
     * Receives item taps and save requests; while it is null, those events are dropped.
     */
    var actions: Actions? = null

    interface Actions {
        fun onSaveToPlaylist(data: StreamData)
        fun onItemClick(data: StreamData)
        fun onAddAllToPlaylist(list: ArrayList<StreamData>)
    }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        inflate(context, R.layout.page_now_playing_list, this)
        binding = PageNowPlayingListBinding.bind(this)
        setupRecyclerView()
        // This only sends the request, and nothing in this class receives the reply, so the list
        // stays empty until a caller fills it.
        PlayMusicService.requestNowPlayingList(context)
        binding.addPlaylistButton.setOnClickNoDouble {
            // Passes a newly built list of every queued stream, online and offline alike.
            actions?.onAddAllToPlaylist(streamDataList)
        }
        binding.downloadButton.setOnClickNoDouble {
            // Only online items give a tubeId, so offline songs are left out of the download; with
            // no online songs, the list is empty.
            DownloadSongActivity.startForTubeIds(context, tubeIdList)
        }
    }

    private fun setupRecyclerView() {
        binding.songListView.adapter = songAdapter
        binding.songListView.layoutManager = CenterLayoutManager(activity, RecyclerView.VERTICAL, false)
        songAdapter.itemClickListener = {
            actions?.onItemClick(it)
        }
        // The item's path picks the menu: isHttpPath gives the online menu with a Playable,
        // otherwise the offline menu with a Hideable. Both remove the song from the adapter and
        // from the service queue together, so the two stay in step.
        songAdapter.menuClickListener = { v, data ->
            if (data.isHttpPath()) {
                MenuHelper.getInstance()?.showOnlineNowPlayingMenu(v, data, object : Playable {
                    override fun removeFromQueue() {
                        // The last item stays in the list
                        if (songAdapter.itemCount > 1) {
                            songAdapter.removeSong(data)
                            PlayMusicService.removeSong(context, data)
                        }
                        else {
                            ToastUtil.showToast(context.getString(R.string.can_t_remove_this_item))
                        }
                    }

                    override fun saveToPlaylist() {
                        actions?.onSaveToPlaylist(data)
                    }
                })
            }
            else {
                MenuHelper.getInstance()?.showOfflineNowPlayingMenu(v, data, object : Hideable {
                    override fun removeFromQueue() {
                        // The last item stays in the list
                        if (songAdapter.itemCount > 1) {
                            songAdapter.removeSong(data)
                            PlayMusicService.removeSong(context, data)
                        }
                        else {
                            ToastUtil.showToast(context.getString(R.string.can_t_remove_this_item))
                        }
                    }

                    override fun saveToPlaylist() {
                        actions?.onSaveToPlaylist(data)
                    }
                })
            }
        }
    }

    fun addSong(data: StreamData) {
        songAdapter.addItem(SongItem(data))
    }

    fun focusToItem(data: StreamData) {
        // The index comes from selectPath, matched on the stream's path, and is captured before
        // the delay starts.
        val index = songAdapter.selectPath(data.path)
        // Scroll to the item after a short delay, on the main thread
        CoroutineUtils.launch {
            // replaceSongs calls this right after adding items, so the scroll starts 500 ms later
            // rather than at once.
            delay(500)
            CoroutineUtils.runOnMain {
                binding.songListView.smoothScrollToPosition(index)
            }
        }
    }

    fun clearSongs() {
        songAdapter.clearItems()
    }

    /**
     * Rebuilds the list from scratch in the given order, then scrolls to the playing stream; with
     * null, only the contents change.
     */
    fun replaceSongs(dataList: ArrayList<StreamData>, playingStream: StreamData?) {
        songAdapter.clearItems()
        for (streamData in dataList) {
            songAdapter.addItem(SongItem(streamData))
        }
        if (playingStream != null) {
            focusToItem(playingStream)
        }
    }

    val listSize: Int
        get() = songAdapter.itemCount

    /**
     * Built anew on each read, so adding to or removing from the returned list leaves the adapter
     * untouched.
     */
    val streamDataList: ArrayList<StreamData>
        get() {
            val list = ArrayList<StreamData>()
            for (item in songAdapter.getItems()) {
                list.add(item.stream)
            }
            return list
        }

    /**
     * For example, a queue of three songs with two online yields two ids, in queue order.
     */
    val tubeIdList: ArrayList<String>
        get() {
            val list = ArrayList<String>()
            for (item in songAdapter.getItems()) {
                if (item.stream.isHttpPath()) {
                    list.add(item.stream.tubeId)
                }
            }
            return list
        }
}
