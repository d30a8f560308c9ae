/*
 * Builds and refreshes the music home screen: a tool menu, followed channels, a random sample of
 * device songs and saved playlists, each shown in its own list with its own adapter. setupViews
 * wires every list, then reloadAll requests storage permission and starts the playlist and channel
 * loads. Device songs are loaded only from the permission result callback. Remote config's
 * active-version flag decides which sections are filled and shown, and the results of the search
 * and playlist screens trigger reloads. Data is fetched with launchBackground, and adapters and
 * views are touched only inside launchMain.
 */
package com.lanrivel.music.first.screen

import app.coroutine.CoroutineUtils.launchBackground
import app.coroutine.CoroutineUtils.launchMain
import app.coroutine.CoroutineUtils.linearLayoutManager
import app.coroutine.CoroutineUtils.openAppSettings
import app.coroutine.CoroutineUtils.scanFile
import app.coroutine.CoroutineUtils
import app.ui.adapter.ChannelAdapter
import app.ui.adapter.ToolAdapter
import app.ui.adapter.PlaylistMainAdapter
import app.ui.adapter.PlaylistSongAdapter
import android.Manifest
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import com.lanrivel.music.first.R
import app.binding.HomeBinding
import com.lanrivel.music.first.play_music.PlayMusicService
import contract.PlaylistContract
import args.ArgumentKeys
import contract.RefreshContract
import app.extractor.AllStreamExtractor
import app.data.entity.StreamData
import app.view.ext.hide
import app.view.ext.setOnClickNoDouble
import app.view.ext.show
import app.model.ChannelItem
import app.model.PlaylistAddItemCommand
import app.model.SongItem
import app.model.ToolItem
import kotlinx.coroutines.delay
import app.ads.AdsFacade
import app.ads.AppPreferences
import app.ads.RemoteConfigManager
import app.media.SongLoader
import app.actions.Refreshable
import app.actions.MenuHelper
import org.greenrobot.eventbus.EventBus
import app.playlist.LocalPlaylistData
import app.tool.ToolItemData
import java.io.File

/**
 * Registers with the default EventBus in setupViews and unregisters in onDestroy, so the two calls
 * stay paired over the activity's lifetime.
 */
class HomeActivity : BaseActivity<HomeBinding>(HomeBinding::inflate) {

    companion object {
        // True while the home screen is set up and not yet destroyed
        private var isActive = false
        /**
         * Readable from outside without an instance; the flag is written by setupViews and
         * onDestroy and by setActive.
         */
        fun isActive(): Boolean = isActive
        fun setActive(active: Boolean) {
            isActive = active
        }
    }

    /**
     * Guards the swipe handler so a second pull during the 500 ms window only hides the spinner
     * instead of starting another reload.
     */
    private var isRefreshing = false
    private val menuAdapter = ToolAdapter()
    private val deviceSongAdapter = PlaylistSongAdapter()
    private val playlistAdapter = PlaylistMainAdapter()
    private val channelAdapter = ChannelAdapter()
    /**
     * Returning from the search screen reloads playlists and channels, since either may have
     * changed there.
     */
    private val refreshLauncher =
        registerForActivityResult(RefreshContract()) { changedFav ->
            loadPlaylists()
            setupSubscribedChannels()
        }
    /**
     * Only playlists are reloaded after the playlist screen returns, because that screen edits
     * playlists alone.
     */
    private val playlistLauncher =
        registerForActivityResult(
            PlaylistContract()
        ) { changedPlaylist -> loadPlaylists() }

    /**
     * If the user denies the permission and the system says no rationale should be shown, the app
     * settings screen opens. If a rationale may still be shown, the denial is left as it is.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) loadDeviceSongs()
        else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) openAppSettings(this)
    }

    /**
     * The active flag is set before any list is built, and reloadAll runs after every adapter is
     * attached, so the loaders always find their adapters in place.
     */
    override fun setupViews() {
        isActive = true
        hideTopBar()
        EventBus.getDefault().register(this)

        binding.searchButton.setOnClickNoDouble { refreshLauncher.launch(SearchActivity::class.java) }

        setupUpdateButton()
        setupMenuList()
        setupChannelList()
        setupDeviceSongList()
        setupPlaylistList()
        setupSwipeLayout()

        reloadAll()
        loadNativeAd()
        AdsFacade.getInstance().initAds(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        isActive = false
    }

    //region setup
    private fun setupUpdateButton() {
        binding.updateNowButton.setOnClickNoDouble { openPlayStore(this) }
        // A missing RemoteConfigManager gives a version code of 1, which is not greater than 3, so
        // no notice appears. A cloud code of 4 or more shows the dialog and the button.
        if ((RemoteConfigManager.getInstance()?.cloudVersionCode ?: 1L) > 3L) {
            showNoticeDialog(
                getString(R.string.notice),
                "${getString(R.string.new_version)}\n${RemoteConfigManager.getInstance()?.versionName}"
            )
            binding.updateNowButton.show()
        } else binding.updateNowButton.hide()
        // This runs after the button is shown and hides it again when the version is not active.
        // An inactive version therefore never keeps the update button, whatever the cloud code is.
        setListsVisible(RemoteConfigManager.getInstance()?.isActiveVersion ?: false)
    }

    private fun setupMenuList() {
        binding.homeToolListView.apply {
            adapter = menuAdapter
            layoutManager = linearLayoutManager(this@HomeActivity)
        }
        // HISTORY and DOWNLOAD check the active flag again at click time, so a flag that flips
        // after setup still blocks them.
        menuAdapter.clickListener = { item ->
            when (item) {
                ToolItemData.HISTORY -> {
                    if (RemoteConfigManager.getInstance()?.isActiveVersion == true)
                        CoroutineUtils.startActivity(this, HistoryActivity::class.java)
                }

                ToolItemData.DOWNLOAD -> {
                    if (RemoteConfigManager.getInstance()?.isActiveVersion == true)
                        CoroutineUtils.startActivity(this, DownloadedActivity::class.java)
                }

                // A user who has already rated goes straight to the store. Anyone else gets the
                // rating flow with an empty callback.
                ToolItemData.FEEDBACK -> if (AppPreferences.getInstance()?.isRated() == true)
                    openPlayStore(this)
                else performRate { }

                ToolItemData.SETTINGS -> CoroutineUtils.startActivity(this, SettingsActivity::class.java)
            }
        }
        // An active version lists every ToolItemData value in enum order, and any other state
        // lists only SETTINGS.
        if (RemoteConfigManager.getInstance()?.isActiveVersion == true)
            for (item in ToolItemData.values()) menuAdapter.addItem(ToolItem(item))
        else menuAdapter.addItem(ToolItem(ToolItemData.SETTINGS))
    }

    private fun setupDeviceSongList() {
        binding.deviceSongListView.apply {
            adapter = deviceSongAdapter
            this.layoutManager = linearLayoutManager(this@HomeActivity)
        }

        deviceSongAdapter.itemClickListener = {
            showPlayOrAddDialog(it)
        }

        // Each menu gets a Refreshable bound to the tapped song, so the save and delete actions
        // always act on that row.
        deviceSongAdapter.menuClickListener = { anchor, item ->
            MenuHelper.getInstance()?.showDeviceItemMenu(anchor, object : Refreshable {
                override fun saveToPlaylist() {
                    showBottomPlaylistView(item)
                }

                override fun delete() {
                    // Any error during the delete is ignored and the row may stay in the list; a
                    // file that is not deleted keeps its row.
                    try {
                        if (!File(item.path).delete()) return
                        // The media scan runs only after a successful delete, so the system media
                        // index drops the removed file before the row goes away.
                        scanFile(this@HomeActivity, item.path)
                        deviceSongAdapter.removeSong(item)
                    } catch (e: Exception) {
                    }
                }
            })
        }

        binding.showAllDeviceSongs.setOnClickNoDouble { CoroutineUtils.startActivity(this, DeviceActivity::class.java) }
    }

    private fun setupChannelList() {
        binding.channelListView.apply {
            adapter = channelAdapter
            layoutManager = linearLayoutManager(this@HomeActivity)
        }
    }

    private fun setupPlaylistList() {
        playlistAdapter.apply {
            binding.playlistListView.apply {
                adapter = playlistAdapter
                layoutManager = linearLayoutManager(this@HomeActivity)
            }.also {
                // The interstitial is requested, and the stream lookup starts in the background
                // without waiting on it. Songs whose lookup returns null are skipped, so a
                // playlist of 5 with 2 failures plays 3 tracks in their original order.
                playlistClickListener = {
                    AdsFacade.getInstance().showInterstitialAd(this@HomeActivity) { }
                    launchBackground {
                        val list = arrayListOf<StreamData>()
                        for (song in it.listItem) {
                            AllStreamExtractor.getInstance(this@HomeActivity).getStreamData(song.tubeId)?.let { item ->
                                list.add(item)
                            }
                        }
                        PlayMusicService.playList(this@HomeActivity, list)
                    }
                }
                // The playlist id and name go in the Bundle under the ArgumentKeys names, and the
                // result callback reloads the playlists.
                buttonClickListener = { id, name ->
                    playlistLauncher.launch(Bundle().apply {
                        putString(ArgumentKeys.playlistIdKey(), id)
                        putString(ArgumentKeys.playlistNameKey(), name)
                    })
                }
            }
        }
    }

    private fun setupSwipeLayout() {
        binding.swipeLayout.setColorSchemeResources(R.color.colorAccent)
        // On the first pull the lists and native ad reload, then the spinner is cleared on the
        // main thread after 500 ms. The reloads run on their own, so this delay does not wait for
        // them.
        binding.swipeLayout.setOnRefreshListener {
            if (isRefreshing) binding.swipeLayout.isRefreshing = false
            else {
                isRefreshing = true
                reloadAll()

                AdsFacade.getInstance().showNativeAd(this, binding.maxNativeAdView)
                launchBackground {
                    delay(500L)
                    launchMain {
                        binding.swipeLayout.isRefreshing = false
                        isRefreshing = false
                    }
                }
            }
        }
    }
    //endregion

    //region utilities

    private fun loadNativeAd() {
        AdsFacade.getInstance().showNativeAd(this, binding.maxNativeAdView)
    }

    private fun loadPlaylists() {

        // The list is cleared right away on the calling thread, so it stays empty during the 300
        // ms delay and stays empty for good when nothing is found.
        playlistAdapter.clearItems()

        launchBackground {
            delay(300L)
            val listData = arrayListOf<LocalPlaylistData>()
            val playlistFromDb =
                if (RemoteConfigManager.getInstance()?.isActiveVersion == true)
                    AllStreamExtractor.getInstance(this@HomeActivity).getAllPlaylist()
                else arrayListOf()
            if (playlistFromDb.isEmpty()) {
                launchMain { binding.playlistTitleLabel.hide() }
                return@launchBackground
            } else {
                launchMain { binding.playlistTitleLabel.show() }
                // Each playlist's items are fetched one after another on the background thread
                // before anything is handed to the main thread.
                playlistFromDb.forEach { playlist ->
                    AllStreamExtractor.getInstance(this@HomeActivity).getAllItemInPlaylist(playlist.id.toString())
                        .let { list ->
                            listData.add(
                                LocalPlaylistData(
                                    playlist.id.toString(),
                                    playlist.playlistName,
                                    list,
                                    false
                                )
                            )
                        }
                }
            }
            launchMain {
                // Items are added from last to first, reversing the database order. The title
                // count then reads the adapter, so three playlists give "(3)" after the string
                // resource.
                for (i in listData.size - 1 downTo 0) playlistAdapter.addItem(
                    PlaylistAddItemCommand(listData[i])
                )
                binding.playlistTitleLabel.text =
                    "${getString(R.string.play_list)} (${playlistAdapter.itemCount})"
            }
        }
    }

    /**
     * The sample is cleared before the load, so repeated permission results replace the sample
     * rather than adding to it.
     */
    private fun loadDeviceSongs() {
        deviceSongAdapter.clearItems()

        launchBackground {
            val songs = SongLoader().getSongs()
            songs.shuffle()
            // This caps the sample at 20. With 12 songs all 12 show in shuffled order, and with 50
            // songs only the first 20 after the shuffle show.
            var totalSong = songs.size
            if (totalSong < 20) totalSong = songs.size
            else totalSong = 20
            launchMain {
                try {
                    for (i in 0 until totalSong) deviceSongAdapter.addItem(SongItem(songs[i]))
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun setupSubscribedChannels() {

        channelAdapter.clearItems()

        launchBackground {
            // A null channel list from the extractor becomes empty, so the section hides instead
            // of failing.
            val list = if (RemoteConfigManager.getInstance()?.isActiveVersion == true)
                AllStreamExtractor.getInstance(this@HomeActivity).getAllFollowingChannel() ?: arrayListOf()
            else arrayListOf()
            val channels = arrayListOf<ChannelItem>()
            // Channels are reversed, so the last stored channel is shown first.
            for (i in list.size - 1 downTo 0) channels.add(ChannelItem(list[i]))
            launchMain {
                // The label and the list are shown or hidden together from the same count.
                if (channels.size > 0) {
                    binding.channelListView.show()
                    binding.channelLabel.show()
                } else {
                    binding.channelListView.hide()
                    binding.channelLabel.hide()
                }
                for (item in channels) channelAdapter.addItem(item)
            }
        }

    }

    /**
     * Exposes the playlist launcher so other code can open the playlist screen with the same
     * result handling.
     */
    fun getPlaylistLauncher() = playlistLauncher

    private fun requestStoragePermission() {
        this.permissionLauncher.launch(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }
    //endregion

    private fun reloadAll() {
        // The permission request runs on every reload, and device songs load only from its
        // callback, so a refresh also reloads them once the permission is granted.
        requestStoragePermission()
        loadPlaylists()
        setupSubscribedChannels()
    }

    private fun setListsVisible(visible: Boolean) {
        if (visible) {
            binding.searchButton.show()
            binding.playlistListView.show()
            binding.channelListView.show()
        } else {
            binding.searchButton.hide()
            binding.playlistListView.hide()
            binding.channelListView.hide()
            // The update button is hidden here as well, so an inactive version hides it even when
            // the cloud version check showed it.
            binding.updateNowButton.hide()
        }
    }
}
