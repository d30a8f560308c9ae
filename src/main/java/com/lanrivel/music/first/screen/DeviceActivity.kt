/*
 * Lists the songs stored on the device after asking for write-storage permission. Setup asks for
 * the permission at once. When it is granted, songs load on a background coroutine and are passed
 * to AllStreamExtractor, then added to the adapter on the main thread. The toolbar title then
 * shows the count. Tapping a song offers to play or add it, and its menu can save it to a playlist
 * or delete the file.
 */
package com.lanrivel.music.first.screen

import app.coroutine.CoroutineUtils.launchInBackground
import app.coroutine.CoroutineUtils.launchOnMain
import app.coroutine.CoroutineUtils.linearLayoutManager
import app.coroutine.CoroutineUtils.openAppSettings
import app.coroutine.CoroutineUtils.scanFile
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import app.actions.MenuHelper
import app.actions.Refreshable
import app.binding.DeviceActivityBinding
import app.extractor.AllStreamExtractor
import app.media.SongLoader
import app.ui.adapter.PlaylistSongAdapter
import app.model.SongItem
import app.view.ext.hide
import app.view.ext.show
import com.lanrivel.music.first.MainApplication
import com.lanrivel.music.first.R
import java.io.File

class DeviceActivity : BaseActivity<DeviceActivityBinding>(DeviceActivityBinding::inflate) {

    private val adapter = PlaylistSongAdapter()

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity starts. After a denial the retry button stays visible. If no rationale
     * should be shown, the app settings screen opens instead.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            binding.requestPermissionButton.hide()
            loadSongs()
        } else {
            binding.requestPermissionButton.show()
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {
                openAppSettings(this)
            }
        }
    }

    override fun setupViews() {
        setToolbarTitle(getString(R.string.device))
        setupList()
    }

    private fun setupList() {
        binding.itemListView.adapter = adapter
        binding.itemListView.layoutManager = linearLayoutManager(this)
        adapter.itemClickListener = { data ->
            showPlayOrAddDialog(data)
        }
        adapter.menuClickListener = { view, data ->
            MenuHelper.getInstance()?.showDeviceItemMenu(view, object : Refreshable {
                override fun saveToPlaylist() {
                    showBottomPlaylistView(data)
                }

                override fun delete() {
                    try {
                        // File.delete reports failure by returning false rather than throwing; the
                        // song then stays, unscanned and in the list.
                        if (!File(data.path).delete()) return
                        // The path goes to scanFile only after the file is gone, and the row is
                        // removed after that.
                        scanFile(this@DeviceActivity, data.path)
                        adapter.removeSong(data)
                    } catch (e: Exception) {
                        // Failures while deleting the file are ignored
                    }
                }
            })
        }
        binding.requestPermissionButton.setOnClickListener { requestStoragePermission() }
        // Runs on every setup, so if the permission was already granted, the launcher callback
        // goes straight to loadSongs.
        requestStoragePermission()
    }

    private fun requestStoragePermission() {
        permissionLauncher.launch(WRITE_EXTERNAL_STORAGE)
    }

    private fun loadSongs() {
        // Cleared first so that a second grant, such as one from the retry button, does not
        // duplicate rows.
        adapter.clearItems()
        launchInBackground {
            val allSongs = SongLoader().getSongs()
            AllStreamExtractor.getInstance(MainApplication.appContext).saveStreams(allSongs)
            // Adapter changes happen on the main thread. updateTitle runs after every song has
            // been added, so 42 songs give the device string followed by " (42)".
            launchOnMain {
                for (index in 0 until allSongs.size) {
                    adapter.addItem(SongItem(allSongs[index]))
                }
                updateTitle()
            }
        }
    }

    private fun updateTitle() {
        setToolbarTitle(getString(R.string.device) + " (" + adapter.itemCount + ")")
    }
}
