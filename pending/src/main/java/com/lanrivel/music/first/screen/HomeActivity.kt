package com.lanrivel.music.first.screen

import adapter.ChannelAdapter
import adapter.MenuAdapter
import adapter.PlaylistAdapter
import app.ui.adapter.PlaylistSongAdapter
import android.Manifest
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import com.lanrivel.music.first.R
import com.lanrivel.music.first.databinding.ActivityHomeBinding
import com.lanrivel.music.first.play_music.PlayMusicService
import contract.PlaylistContract
import contract.RefreshContract
import database.DatabaseManager
import app.data.entity.StreamData
import extension.hide
import extension.setOnClickNoDouble
import extension.show
import items.ChannelItem
import items.PlaylistAddItemCommand
import items.SongItem
import items.ToolItem
import kotlinx.coroutines.delay
import app.ads.AdsFacade
import app.ads.AppPreferences
import app.ads.RemoteConfigManager
import app.media.SongLoader
import menu.DeviceMenuListener
import app.actions.MenuHelper
import org.greenrobot.eventbus.EventBus
import app.playlist.LocalPlaylistData
import tool.ToolItemData
import utils.launchIO
import utils.launchMain
import utils.linearLayoutManager
import utils.openAppSettings
import utils.openScreen
import utils.removeFromMediaStore
import utils.verticalLayoutManager
import java.io.File

class HomeActivity : BaseActivity<ActivityHomeBinding>(ActivityHomeBinding::inflate) {

    companion object {
        // True while the home screen is set up and not yet destroyed
        private var isActive = false
        fun isActive(): Boolean = isActive
        fun setActive(active: Boolean) {
            isActive = active
        }
    }

    private var isRefreshing = false
    private val menuAdapter = MenuAdapter()
    private val deviceSongAdapter = PlaylistSongAdapter()
    private val playlistAdapter = PlaylistAdapter()
    private val channelAdapter = ChannelAdapter()
    private val refreshLauncher =
        registerForActivityResult(RefreshContract()) { changedFav ->
            loadPlaylists()
            setupSubscribedChannels()
        }
    private val playlistLauncher =
        registerForActivityResult(
            PlaylistContract()
        ) { changedPlaylist -> loadPlaylists() }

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

    override fun setupViews() {
        isActive = true
        hideTopBar()
        // Registered here and unregistered in onDestroy, so events reach only a live screen.
        EventBus.getDefault().register(this)

        binding.searchButton.setOnClickNoDouble { refreshLauncher.launch(SearchActivity::class.java) }

        setupUpdateButton()
        setupMenuList()
        setupChannelList()
        setupDeviceSongList()
        setupPlaylistList()
        setupSwipeLayout()

        reloadAll()
        loadNativeAd2()
        AdsFacade.getInstance().initAds(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Cleared after teardown so isActive() reports false once the screen is gone.
        isActive = false
    }

    //region setup
    private fun setupUpdateButton() {
        binding.updateNowButton.setOnClickNoDouble { openPlayStore(this) }
        // A missing config counts as version code 1, so the update notice and button appear only
        // when the cloud code is above 3.
        if ((RemoteConfigManager.getInstance()?.getCloudVersionCode() ?: 1L) > 3L) {
            showNoticeDialog(
                getString(R.string.notice),
                "${getString(R.string.new_version)}\n${RemoteConfigManager.getInstance()?.getVersionName()}"
            )
            binding.updateNowButton.show()
        } else binding.updateNowButton.hide()
        // Without remote config the lists and search stay hidden.
        setListsVisible(RemoteConfigManager.getInstance()?.isActiveVersion() ?: false)
    }

    private fun setupMenuList() {
        binding.homeToolListView.apply {
            adapter = menuAdapter
            layoutManager = linearLayoutManager(this@HomeActivity)
        }
        menuAdapter.setClickListener { item ->
            when (item) {
                ToolItemData.HISTORY -> {
                    if (RemoteConfigManager.getInstance()?.isActiveVersion() == true)
                        openScreen(HistoryActivity::class.java)
                }

                ToolItemData.DOWNLOAD -> {
                    if (RemoteConfigManager.getInstance()?.isActiveVersion() == true)
                        openScreen(DownloadedActivity::class.java)
                }

                // With feedback enabled the store page opens; otherwise the in-app review flow is
                // requested.
                ToolItemData.FEEDBACK -> if (AppPreferences.getInstance()?.isFeedbackEnabled() == true)
                    openPlayStore(this)
                else requestReview { }

                ToolItemData.SETTINGS -> openScreen(SettingsActivity::class.java)
            }
        }
        // An inactive version offers only Settings; History and Download also check again when
        // clicked.
        if (RemoteConfigManager.getInstance()?.isActiveVersion() == true)
            for (item in ToolItemData.values()) menuAdapter.addItem(ToolItem(item))
        else menuAdapter.addItem(ToolItem(ToolItemData.SETTINGS))
    }

    private fun setupDeviceSongList() {
        binding.deviceSongListView.apply {
            adapter = deviceSongAdapter
            this.layoutManager = verticalLayoutManager(this@HomeActivity)
        }

        deviceSongAdapter.setItemClickListener {
            onPlayOrAdd(it)
        }

        deviceSongAdapter.setMenuClickListener { anchor, item ->
            MenuHelper.getInstance()?.showDeviceItemMenu(anchor, object : DeviceMenuListener {
                override fun onAddToPlaylist() {
                    addToPlaylist(item)
                }

                override fun onDelete() {
                    // Any error during the delete is ignored and the row may stay in the list.
                    try {
                        File(item.path).delete()
                        removeFromMediaStore(this@HomeActivity, item.path)
                        deviceSongAdapter.removeItem(item)
                    } catch (e: Exception) {
                    }
                }
            })
        }

        binding.showAllDeviceSongs.setOnClickNoDouble { openScreen(DeviceActivity::class.java) }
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
                setPlaylistClickListener {
                    // The interstitial is shown before the queue is built.
                    AdsFacade.getInstance().showInterstitialAd(this@HomeActivity) { }
                    launchIO {
                        val list = arrayListOf<StreamData>()
                        // Songs with no stored stream data are left out of the queue.
                        for (song in it.listItem) {
                            DatabaseManager.getInstance(this@HomeActivity).getStreamData(song.tubeId)?.let { item ->
                                list.add(item)
                            }
                        }
                        PlayMusicService.setRecommendedPlaylist(this@HomeActivity, list)
                    }
                }
                setButtonClickListener { id, name ->
                    playlistLauncher.launch(Bundle().apply {
                        putString(PlaylistContract.playlistIdKey, id)
                        putString(PlaylistContract.playlistNameKey, name)
                    })
                }
            }
        }
    }

    private fun setupSwipeLayout() {
        binding.swipeLayout.setColorSchemeResources(R.color.colorAccent)
        binding.swipeLayout.setOnRefreshListener {
            // A pull made while a reload is still running only stops the spinner, so reloads never
            // overlap.
            if (isRefreshing) binding.swipeLayout.isRefreshing = false
            else {
                isRefreshing = true
                reloadAll()

                AdsFacade.getInstance().showNativeAd(this, binding.maxNativeAdView)
                launchIO {
                    // Keeps the spinner visible for at least 500 ms, then clears both the spinner
                    // and the guard on the main thread so the next pull can reload.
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

    private fun loadNativeAd2() {
        AdsFacade.getInstance().showNativeAd(this, binding.maxNativeAdView)
    }

    private fun loadPlaylists() {

        playlistAdapter.clearItems()

        launchIO {
            // Fetching runs off the main thread after a 300 ms pause; every view change is posted
            // back with launchMain.
            delay(300L)
            val listData = arrayListOf<LocalPlaylistData>()
            val playlistFromDb =
                if (RemoteConfigManager.getInstance()?.isActiveVersion() == true)
                    DatabaseManager.getInstance(this@HomeActivity).getAllPlaylist()
                else arrayListOf()
            // With no playlists, or when the version is not active, the title is hidden and the
            // adapter stays empty.
            if (playlistFromDb.isEmpty()) {
                launchMain { binding.playlistTitleLabel.hide() }
                return@launchIO
            } else {
                launchMain { binding.playlistTitleLabel.show() }
                playlistFromDb.forEach { playlist ->
                    DatabaseManager.getInstance(this@HomeActivity).getAllItemInPlaylist(playlist.id.toString())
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
                // Playlists are added from last to first as returned by the database, and the
                // title then shows the count, e.g. "(3)" for three playlists.
                for (i in listData.size - 1 downTo 0) playlistAdapter.addItem(
                    PlaylistAddItemCommand(listData[i])
                )
                binding.playlistTitleLabel.text =
                    "${getString(R.string.play_list)} (${playlistAdapter.itemCount})"
            }
        }
    }

    private fun loadDeviceSongs() {
        deviceSongAdapter.clearItems()

        launchIO {
            val numberSong = SongLoader().getSongs()
            // Shuffled and capped at 20, so the home list shows a random sample: 57 songs give 20,
            // 12 songs give all 12.
            numberSong.shuffle()
            var totalSong = numberSong.size
            if (totalSong < 20) totalSong = numberSong.size
            else totalSong = 20
            launchMain {
                try {
                    // Any error while adding rows is ignored, so the rows added before it stay.
                    for (i in 0 until totalSong) deviceSongAdapter.addItem(SongItem(numberSong[i]))
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun setupSubscribedChannels() {

        channelAdapter.clearItems()

        launchIO {
            val list = if (RemoteConfigManager.getInstance()?.isActiveVersion() == true)
                DatabaseManager.getInstance(this@HomeActivity).getAllFollowingChannel() ?: arrayListOf()
            else arrayListOf()
            val channels = arrayListOf<ChannelItem>()
            // Channels are listed from last to first as returned; a null result counts as no
            // channels.
            for (i in list.size - 1 downTo 0) channels.add(ChannelItem(list[i]))
            launchMain {
                // The channel list and its label are shown only when there is at least one
                // channel.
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

    fun getPlaylistLauncher() = playlistLauncher

    private fun requestStoragePermission() {
        this.permissionLauncher.launch(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }
    //endregion

    private fun reloadAll() {
        // Device songs load from the permission callback, and only once access is granted.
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
            binding.updateNowButton.hide()
        }
    }
}
