/*
 * Shows the songs of one playlist and lets the user play all of them, download them, rename or
 * delete the playlist, or remove single songs. setupViews wires the buttons and the list, then
 * reads the playlist id and name from the intent bundle and starts loading. Database and file work
 * runs in launchBackground blocks, and every adapter or view change is posted back through
 * launchMain. Row menus send removals back to deleteSongFromPlaylist through small listener
 * classes. playlistId and playlistName are shared by every action, so they must be set before any
 * click is handled.
 */
package com.lanrivel.music.first.screen

import app.actions.ChannelShowHandler
import app.actions.MenuDismissCallback
import app.actions.MenuHelper
import app.ui.adapter.PlaylistSongAdapter
import app.ads.AdsFacade
import args.ArgumentKeys
import com.lanrivel.music.first.R
import com.lanrivel.music.first.play_music.PlayMusicService
import app.coroutine.CoroutineUtils
import app.binding.PlaylistDetailsBinding
import app.data.entity.StreamData
import app.view.ext.setOnClickNoDouble
import app.extractor.AllStreamExtractor
import app.model.SongItem
import java.io.File

class PlaylistDetailsActivity :
    BaseActivity<PlaylistDetailsBinding>(PlaylistDetailsBinding::inflate) {
    /**
     * Stays empty until setupViews reads the bundle; a bundle without an id sets "-1"; rename
     * parses this with toInt.
     */
    var playlistId = ""
    var playlistName = ""

    /**
     * Menu callback for online (http) rows; removal goes through deleteSongFromPlaylist so the
     * last-song rule still applies.
     */
    private class ItemMenuListener(
        private val activity: PlaylistDetailsActivity,
        private val streamData: StreamData
    ) : ChannelShowHandler {
        override fun removeFromPlaylist() {
            activity.deleteSongFromPlaylist(streamData)
        }
    }

    /**
     * Same routing as ItemMenuListener, used for offline rows whose menu reports removal through
     * onRemove.
     */
    private class ItemRemoveListener(
        private val activity: PlaylistDetailsActivity,
        private val streamData: StreamData
    ) : MenuDismissCallback {
        override fun onRemove() {
            activity.deleteSongFromPlaylist(streamData)
        }
    }

    private val adapter = PlaylistSongAdapter()

    // Load songs from playlist to item list; local files that no longer exist are removed from the playlist
    private fun loadSongsInPlaylist(playlistId: String) {
        CoroutineUtils.launchBackground {
            val data = mutableListOf<StreamData>()
            AllStreamExtractor.getInstance(this).getAllItemInPlaylist(playlistId).forEach { item ->
                val streamData = AllStreamExtractor.getInstance(this).getStreamData(item.tubeId) ?: return@forEach
                if (streamData.isHttpPath()) {
                    data.add(streamData)
                } else {
                    try {
                        val file = File(streamData.path)
                        // A local song whose file is gone is deleted from the stored playlist, so
                        // it won't be checked again on later loads.
                        if (file.exists()) data.add(streamData) else AllStreamExtractor.getInstance(this).deleteItemFromPlaylist(playlistId, streamData)
                    } catch (e: Exception) {}
                }
            }
            CoroutineUtils.launchMain {
                data.forEach { streamData ->
                    adapter.addItem(SongItem(streamData))
                }
                // Runs once after every row is added, so the label shows the final total.
                updateSongCount()
            }
        }
    }

    private fun deleteSongFromPlaylist(streamData: StreamData) {
        // Removing the only remaining row deletes the whole playlist and closes the screen instead
        // of leaving it empty; with 3 rows, one removal leaves 2 rows and the label reads "2 …".
        if (adapter.itemCount == 1) {
            this.deletePlaylistAction()
        } else {
            CoroutineUtils.launchBackground {
                AllStreamExtractor.getInstance(this).deleteItemFromPlaylist(playlistId, streamData)
                CoroutineUtils.launchMain {
                    adapter.removeSong(streamData)
                    updateSongCount()
                }
            }
        }
    }

    private fun deletePlaylistAction() {
        CoroutineUtils.launchBackground {
            AllStreamExtractor.getInstance(this).deletePlaylist(playlistId)
            CoroutineUtils.launchMain {
                finishAfterTransition()
            }
        }
    }

    private fun setupClickListeners() {
        binding.playAll.setOnClickNoDouble {
            // The ad callback is empty, so playback starts without waiting for the ad.
            AdsFacade.getInstance().showAppOpenAd(this) {}
            CoroutineUtils.launchBackground {
                val listSongs = mutableListOf<StreamData>()
                // Songs are passed to the service in the adapter's current row order.
                adapter.getItems().forEach { item -> listSongs.add(item.stream) }
                PlayMusicService.playList(this, listSongs)
            }
        }
        binding.icDownload.setOnClickNoDouble {
            DownloadSongActivity.startForPlaylist(this, playlistId)
        }
        binding.icEdit.setOnClickNoDouble {
            showInputTextForRename(playlistName) { newName ->
                playlistName = newName
                updateTitle()
                CoroutineUtils.launchBackground {
                    try {
                        AllStreamExtractor.getInstance(this)
                            .insertPlaylistWithId(playlistId.toInt(), playlistName)
                    } catch (e: Exception) {
                    }
                }
            }
        }
        binding.icDelete.setOnClickNoDouble {
            deletePlaylistAction()
        }
    }

    private fun setupRecyclerView() {
        binding.songListView.adapter = adapter
        binding.songListView.layoutManager = CoroutineUtils.linearLayoutManager(this)
        adapter.itemClickListener = { streamData ->
            showPlayOrAddDialog(streamData)
        }
        adapter.menuClickListener = { view, streamData ->
            if (streamData.isHttpPath()) {
                MenuHelper.getInstance()
                    ?.showPlaylistItemMenu(view, streamData, ItemMenuListener(this, streamData))
            } else {
                MenuHelper.getInstance()
                    ?.showOfflinePlaylistItemMenu(view, ItemRemoveListener(this, streamData))
            }
        }
    }

    private fun updateTitle() {
        binding.labelPlaylistName.text = playlistName
    }

    private fun updateSongCount() {
        // With 5 rows the label reads "5 " followed by the songs string resource.
        binding.labelCount.text = "${adapter.itemCount} ${getString(R.string.songs)}"
    }

    override fun setupViews() {
        disableEvents()
        val title = getString(R.string.play_list)
        this.setToolbarTitle(title)
        this.setupClickListeners()
        this.setupRecyclerView()
        // Load playlist id
        intent.getBundleExtra(ArgumentKeys.bundleKey())?.apply {
            playlistId = getString(ArgumentKeys.playlistIdKey()) ?: "-1"
            playlistName = getString(ArgumentKeys.playlistNameKey()) ?: ""
            updateTitle()
            loadSongsInPlaylist(playlistId)
        }
    }
}
