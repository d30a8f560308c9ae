/*
 * Shows the songs that SongLoader.getFolderSongs returns and lets the user play each one, add it
 * to a playlist or delete it, once write-storage permission is granted. setupViews registers with
 * EventBus, builds the folder-location label and the list, then requests the permission. The
 * permission callback either loads the songs or shows the retry button, and it may send the user
 * to app settings. Loading reads and saves the songs on a background coroutine, then fills the
 * adapter and title on the main thread.
 */
package com.lanrivel.music.first.screen

import app.coroutine.CoroutineUtils.getColor
import app.coroutine.CoroutineUtils.launchBackground
import app.coroutine.CoroutineUtils.launchOnMain
import app.coroutine.CoroutineUtils.linearLayoutManager
import app.coroutine.CoroutineUtils.openAppSettings
import app.coroutine.CoroutineUtils.scanFile
import app.actions.MenuHelper
import app.actions.Refreshable
import app.ui.adapter.PlaylistSongAdapter
import android.Manifest
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import com.lanrivel.music.first.MainApplication
import app.binding.DownloadedActivityBinding
import app.data.entity.StreamData
import app.view.ext.hide
import app.view.ext.show
import app.extractor.AllStreamExtractor
import app.media.SongLoader
import app.model.SongItem
import org.greenrobot.eventbus.EventBus
import app.util.StoragePaths
import java.io.File

class DownloadedActivity : BaseActivity<DownloadedActivityBinding>(DownloadedActivityInflater) {

    private object DownloadedActivityInflater :
        (LayoutInflater) -> DownloadedActivityBinding {
        override fun invoke(inflater: LayoutInflater) = DownloadedActivityBinding.inflate(inflater)
    }

    val songRepository = SongLoader()
    private val songAdapter = PlaylistSongAdapter()
    /**
     * Created as a property initializer so it is registered before the activity starts, which the
     * Activity Result API requires. On a denial where the system will not show a rationale, the
     * user is sent to the app settings screen instead of seeing another prompt.
     */
    private val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ){ isGranted->
        if (isGranted) {
            binding.requestPermissionButton.hide()
            loadDownloadedSongs()
        }else{
            binding.requestPermissionButton.show()
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                openAppSettings(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in setupViews, so the bus stops holding this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun setupViews() {
        EventBus.getDefault().register(this)
        val title = getString(com.lanrivel.music.first.R.string.downloaded)
        setToolbarTitle(title)

        // The part before the first colon is drawn in redNotify; the folder path after it keeps
        // the default color.
        binding.folderLocationLabel.text = buildColoredLocationText(
            getString(com.lanrivel.music.first.R.string.folder_location) + " : " +
                getString(com.lanrivel.music.first.R.string.internal_storafe) + StoragePaths.getRelativeMusicDir(),
            getColor(this, com.lanrivel.music.first.R.color.redNotify)
        )


        binding.songListView.apply {
            adapter = songAdapter
            layoutManager = linearLayoutManager(this@DownloadedActivity)
        }

        songAdapter.apply {
            itemClickListener = { item ->
                showPlayOrAddDialog(item)
            }
            menuClickListener = { view, data ->
                MenuHelper.getInstance()?.showDeviceItemMenu(view, SongMenuCallback(data,this@DownloadedActivity))
            }
        }
        binding.requestPermissionButton.setOnClickListener { requestStoragePermission() }
        // The request runs on every setupViews; if the permission is already held, the launcher
        // reports it as granted and loading starts without a dialog.
        requestStoragePermission()
    }

    private fun loadDownloadedSongs() {
        launchBackground {
            val songList = songRepository.getFolderSongs()
            // The songs are saved through AllStreamExtractor while still off the main thread,
            // before any UI work.
            AllStreamExtractor.getInstance(
                MainApplication.instance
            ).saveStreams(songList)
            launchOnMain {
                // An empty result shows the empty image and leaves the toolbar title without a
                // count.
                if (songList.size == 0) {
                    binding.emptyImage.show()
                } else {
                    binding.emptyImage.hide()
                    songList.forEach { songData ->
                        songAdapter.addItem(SongItem(songData))
                    }
                    updateTitle()
                }
            }
        }
    }

    private fun requestStoragePermission() {
        storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)}

    /**
     * indexOf returns -1 when there is no colon, so setSpan throws and the plain text is returned.
     * For "AB : C" the colon index is 3, and "AB " (indices 0 to 2) gets the color.
     */
    private fun buildColoredLocationText(fullText: String, color: Int): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(fullText)
        try {
            val colonIndex = fullText.indexOf(":")
            spannable.setSpan(
                ForegroundColorSpan(color),
                0,
                colonIndex,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        } catch (e: Exception) { /* if colon not found or invalid span, return plain text */ }
        return spannable
    }

    private fun updateTitle() {
        // With five songs in the adapter the title becomes the downloaded string followed by "
        // (5)".
        setToolbarTitle(getString(com.lanrivel.music.first.R.string.downloaded) +
            " (" + songAdapter.itemCount + ")")
    }

    /**
     * Connects the item menu to one song and to this activity's adapter and playlist sheet.
     */
    private class SongMenuCallback(
        private val song: StreamData,
        private val activity: DownloadedActivity
    ) : Refreshable {
        override fun saveToPlaylist() {
            activity.showBottomPlaylistView(song)
        }

        override fun delete() {
            // Any exception here, or a file that is not deleted, skips the later steps, so the song
            // then stays in the adapter.
            try {
                val file = File(song.path)
                if (!file.delete()) return
                // The deleted path is passed to scanFile before the row is removed from the list.
                scanFile(activity, song.path)
                activity.songAdapter.removeSong(song)
            } catch (e: Exception) {
            }
        }
    }
}
