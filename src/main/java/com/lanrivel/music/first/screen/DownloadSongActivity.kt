/*
 * Loads a list of songs from one of three sources, lets the user pick some, and hands the picks to
 * DownloadService. A companion start method writes a type extra, and setupViews reads it to run
 * one loader coroutine. Each loader builds StreamData and passes it to getDownloadDetails, which
 * keeps only songs with an MP3 128 detail and fills the adapter inside CoroutineUtils.withMain.
 * The download button leads to the permission request, then to the review gate or the rewarded-ad
 * gate, and finally to performDownload. performDownload shares isDownloading and downloadList with
 * the rest of the class.
 */
package com.lanrivel.music.first.screen

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import app.ads.AdsFacade
import app.ads.AppPreferences
import com.lanrivel.music.first.R
import app.binding.DownloadSongActivityBinding
import com.lanrivel.music.first.downloader.DownloadService
import com.lanrivel.music.first.downloader.SongSelectionAdapter
import download.DownloadFile
import download.SongItem
import app.data.entity.StreamData
import app.view.ext.setOnClickNoDouble
import kotlinx.coroutines.delay
import app.extractor.AllStreamExtractor
import app.client.TubeClient
import app.util.ToastUtil
import app.coroutine.CoroutineUtils

class DownloadSongActivity : BaseActivity<DownloadSongActivityBinding>(DownloadSongActivityBinding::inflate) {
    /**
     * Set when performDownload begins and not cleared anywhere in this class, so every later call
     * returns at once.
     */
    private var isDownloading = false
    private val adapter = SongSelectionAdapter()
    /**
     * Filled by performDownload and passed whole to DownloadService.startDownload.
     */
    private val downloadList = arrayListOf<DownloadFile>()

    companion object {
        private const val HISTORY_TYPE = 1000
        private const val PLAYLIST_TYPE = 1001
        private const val LIST_TYPE = 1002
        // Intent extra keys. TYPE_KEY selects the loader, and the other two keys carry that
        // loader's input.
        private const val TYPE_KEY = "donwload.actions"
        private const val PLAYLIST_ID_KEY = "download.in.playlsit.id"
        private const val ID_LIST_KEY = "download.in.id.list.key"

        // Opens the screen for history songs. setupViews also falls back to this type when no type
        // extra is present.
        fun start(context: Context) {
            val intent = Intent(context, DownloadSongActivity::class.java)
            intent.putExtra(TYPE_KEY, HISTORY_TYPE)
            context.startActivity(intent)
        }

        fun startForPlaylist(context: Context, playlistId: String) {
            val intent = Intent(context, DownloadSongActivity::class.java)
            intent.putExtra(TYPE_KEY, PLAYLIST_TYPE)
            intent.putExtra(PLAYLIST_ID_KEY, playlistId)
            context.startActivity(intent)
        }

        // The ids travel as a string list extra, which doAListDownload-style loading reads back in
        // doDownloadAList.
        fun startForTubeIds(context: Context, tubeIdList: ArrayList<String>) {
            val intent = Intent(context, DownloadSongActivity::class.java)
            intent.putExtra(TYPE_KEY, LIST_TYPE)
            intent.putStringArrayListExtra(ID_LIST_KEY, tubeIdList)
            context.startActivity(intent)
        }
    }

    override fun setupViews() {
        setToolbarTitle(getString(R.string.download))
        disableEvents()
        AdsFacade.getInstance().showNativeAd(this, binding.smallNativeAd)

        // With no type extra, the value defaults to HISTORY_TYPE.
        val type = intent.getIntExtra(TYPE_KEY, HISTORY_TYPE)
        showProgress()

        setupSongList()

        // Any type other than the three constants starts no loader, so the progress shown above is
        // not hidden.
        if (type == HISTORY_TYPE) {
            doDownloadHistory()
        }
        else if (type == PLAYLIST_TYPE) {
            // A missing playlist id is passed on as "-1" rather than stopping the load.
            val playlistId = intent.getStringExtra(PLAYLIST_ID_KEY) ?: "-1"
            doDownloadPlaylist(playlistId)
        }
        else if (type == LIST_TYPE) {
            doDownloadAList()
        }
    }



    override fun shouldInterceptBack(): Boolean {
        return false
    }

    private fun doDownloadAList() {
        CoroutineUtils.launch {
            val songList = arrayListOf<StreamData>()
            // A missing list becomes empty. getDownloadDetails then adds nothing and only hides
            // progress.
            val tubeIdList = intent.getStringArrayListExtra(ID_LIST_KEY) ?: arrayListOf<String>()
            for (tubeId in tubeIdList) {
                // Ids whose stream data comes back null are skipped. For example, three ids with
                // one null yield two songs.
                val streamData = AllStreamExtractor.getInstance(this@DownloadSongActivity).getStreamData(tubeId)
                if (streamData != null) songList.add(streamData)
            }

            getDownloadDetails(songList)
        }
    }

    private fun doDownloadHistory() {
        CoroutineUtils.launch {
            val songList = AllStreamExtractor.getInstance(this@DownloadSongActivity).getAllHistoryData()
            getDownloadDetails(songList)
        }
    }

    private fun doDownloadPlaylist(playListId: String) {
        CoroutineUtils.launch {
            val songList = AllStreamExtractor.getInstance(this@DownloadSongActivity).getAllItemInPlaylist(playListId)
            val streamDataList = arrayListOf<StreamData>()
            for (song in songList) {
                val streamData = AllStreamExtractor.getInstance(this@DownloadSongActivity).getStreamData(song.tubeId)
                if (streamData != null) {
                    // Non-http songs are dropped here, and getDownloadDetails checks isHttpPath
                    // again.
                    if (streamData.isHttpPath()) {
                        streamDataList.add(streamData)
                    }
                }
            }

            getDownloadDetails(streamDataList)
        }
    }

    private fun setupSongList() {
        binding.downloadDetailsListView.run {
            adapter = this@DownloadSongActivity.adapter
            layoutManager = CoroutineUtils.linearLayoutManager(this@DownloadSongActivity)
        }

        // Keeps the count in the button label in step with the adapter's selection.
        adapter.onSelectionChanged = {
            updateDownloadButtonText()
        }

        binding.checkAllButton.setOnClickNoDouble {
            adapter.toggleSelectAll()
        }

        binding.downloadButton.setOnClickNoDouble {
            // With nothing selected, only a toast is shown and no permission request is made.
            if (adapter.selectedCount == 0) {
                ToastUtil.showToast(getString(R.string.please_select_song_to_download))
            } else {
                requestWritePermission()
            }
        }
    }

    private fun ensureAdAccess() {
        showProgress()
        // Both outcomes hide the spinner. If the ad fails to load, the user is offered the
        // video dialog instead.
        AdsFacade.getInstance().loadRewardedAd(this,
            onLoadedFailed = {
                hideProgress()
                showWatchVideoDialog()
            },
            onLoaded = {
                hideProgress()
                performDownload()
            }
        )
    }

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity is started.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onPermissionResult(isGranted)
    }

    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            // Permission granted, proceed with download
            if (AppPreferences.getInstance()?.isRated() == false && (AppPreferences.getInstance()?.getDownloadCount() ?: 0) >= 5) {
                showReviewDialog()
            } else {
                // Only a loaded rewarded ad (exactly true) goes through the ad gate. False or
                // null downloads straight away.
                if (AdsFacade.getInstance().isRewardedAdLoaded() == true) {
                    ensureAdAccess()
                } else {
                    performDownload()
                }
            }
        } else {
            // Permission denied
            // Open the app settings once the rationale can no longer be shown
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                CoroutineUtils.openAppSettings(this)
            }
        }
    }

    private fun performDownload() {
        // Guards against a second run from the ad callback, the review callback and a button press
        // overlapping.
        if (isDownloading) return
        isDownloading = true
        showProgress()
        CoroutineUtils.launch {
            val songList = adapter.selectedSongs
            for (song in songList) {
                // Each file gets a fresh id from View.generateViewId. The format is always MP3
                // 128, matching what getDownloadDetails selected.
                val downloadFile = DownloadFile(View.generateViewId(), song.tubeId, TubeClient.STREAM_MP3_128, song.contentSizeStringMB)
                downloadList.add(downloadFile)
            }

            // Waits 500 ms before switching to withMain, hiding progress and starting the service.
            delay(500)
            CoroutineUtils.withMain {
                hideProgress()
                DownloadService.startDownload(this@DownloadSongActivity, downloadList)
                // Confirming the notice closes the activity.
                showNoticeDialog(getString(R.string.notice), getString(R.string.see_download_progress_in_notification_bar),  {
                    finish()
                })
            }
        }
    }

    private fun requestWritePermission() {
        permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun showReviewDialog() {
        // Confirming runs performRate, and only its callback starts the download. The second
        // action is empty.
        showNoticeDialog(getString(R.string.notice), getString(R.string.please_write_review_to_active_this_feature), {
            performRate {
                performDownload()
            }
        },{
        }, false)
    }

    private fun showWatchVideoDialog() {
        showNoticeDialog(getString(R.string.watch_video), getString(R.string.watch_a_video_to_active_this_feature), {
            // The reward callback records the watch in preferences before downloading.
            AdsFacade.getInstance().showRewardedAd(this) {
                AppPreferences.getInstance()?.markRewardWatched()
                performDownload()
            }
        },{
        }, false)
    }

    private fun updateDownloadButtonText() {
        // With three songs selected, the label reads the download string followed by " (3)".
        binding.downloadButton.text = getString(R.string.download) + " (" + adapter.selectedCount + ")"
    }

    /**
     * Fetches file details only for http-path songs. A song is added only if one of its details
     * has a streamTagString equal to STREAM_MP3_128 as a string, so songs without that format are
     * silently dropped. Adapter updates and hiding progress happen together inside withMain, after
     * every song has been checked.
     */
    suspend fun getDownloadDetails(songList: ArrayList<StreamData>) {
        val songItemList = arrayListOf<SongItem>()
        for (song in songList) {
            if (song.isHttpPath()) {
                val detailsList = AllStreamExtractor.getInstance(this).getMateFileDetailsData(song.tubeId)

                for (detail in detailsList) {
                    if (detail.streamTagString == TubeClient.STREAM_MP3_128.toString()) {
                        songItemList.add(SongItem(song.name, detail))
                        // Stops at the first match, so each song adds at most one item.
                        break
                    }
                }
            }
        }

        CoroutineUtils.withMain {
            for (songItem in songItemList) {
                adapter.addItem(songItem)
            }

            hideProgress()
        }
    }
}
