package com.lanrivel.music.first.screen

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import app.actions.MenuHelper
import app.actions.Refreshable
import com.lanrivel.music.first.databinding.ActivityDeviceBinding
import utils.createLayoutManager
import utils.launchInBackground
import utils.launchOnMain
import utils.scanFile
import utils.showPermissionRationale
import app.extractor.AllStreamExtractor
import app.media.SongLoader
import app.ui.adapter.PlaylistSongAdapter
import items.SongItem
import views.hide
import views.show
import com.lanrivel.music.first.MainApplication
import com.lanrivel.music.first.R
import java.io.File

class DeviceActivity : BaseActivity<ActivityDeviceBinding>(ActivityDeviceBinding::inflate) {

    private val adapter = PlaylistSongAdapter()

    /**
     * Registered as a property initializer because an activity result launcher must be registered
     * before the activity reaches the started state.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            binding.buttonRequestStoragePermission.hide()
            loadSongs()
        } else {
            binding.buttonRequestStoragePermission.show()
            // After a denial this returns false once the user has blocked further system prompts,
            // so the app's own explanation is shown instead.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {
                showPermissionRationale()
            }
        }
    }

    override fun setupViews() {
        setToolbarTitle(getString(R.string.device))
        setupList()
    }

    private fun setupList() {
        binding.itemListView.adapter = adapter
        binding.itemListView.layoutManager = createLayoutManager()
        adapter.setItemClickListener { data ->
            showPlayOrAddDialog(data)
        }
        adapter.setMenuClickListener { view, data ->
            MenuHelper.getInstance()?.showDeviceItemMenu(view, object : Refreshable {
                override fun saveToPlaylist() {
                    showPlaylistView(data)
                }

                override fun refresh() {
                    try {
                        // File.delete reports failure by returning false rather than throwing; the
                        // result is ignored, so the scan and the removal from the list still
                        // happen.
                        File(data.path).delete()
                        scanFile(data.path)
                        adapter.removeSong(data)
                    } catch (e: Exception) {
                        // Failures while deleting the file are ignored
                    }
                }
            })
        }
        // Songs are loaded only from the permission callback, never directly from here.
        requestStoragePermission()
    }

    private fun requestStoragePermission() {
        permissionLauncher.launch(WRITE_EXTERNAL_STORAGE)
    }

    private fun loadSongs() {
        // Cleared first so that loading again does not duplicate entries.
        adapter.clearItems()
        launchInBackground {
            val allSongs = SongLoader().songs
            AllStreamExtractor.getInstance(MainApplication.context).saveStreams(allSongs)
            launchOnMain {
                for (index in 0 until allSongs.size) {
                    adapter.addItem(SongItem(allSongs[index]))
                }
                // Runs after every item is added, so the count in the title matches the full list.
                updateTitle()
            }
        }
    }

    private fun updateTitle() {
        setToolbarTitle(getString(R.string.device) + " (" + adapter.itemCount + ")")
    }
}
