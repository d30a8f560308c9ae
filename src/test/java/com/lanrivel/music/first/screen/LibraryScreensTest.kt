/*
 * Checks the library screens (playlists, history, device songs and downloads) against the
 * extractor's storage and FakeMediaStore. The tests drive the UI through view bindings, the input
 * dialog and popup menus. After each action they check both what the list shows and what storage
 * holds, because the list usually changes first and storage only later. The helpers read tube ids
 * from a PlaylistSongAdapter, open a row's menu and pick an item from it, and type text into the
 * input dialog and confirm it.
 */
package com.lanrivel.music.first.screen

import android.Manifest
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import app.data.entity.StreamData
import app.extractor.AllStreamExtractor
import app.ui.adapter.PlaylistSongAdapter
import app.util.StoragePaths
import args.ArgumentKeys
import com.lanrivel.music.first.R
import contract.PlaylistContract
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import testsupport.AppDriver
import testsupport.FakeMediaStore
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LibraryScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val extractor = AllStreamExtractor.getInstance(app)

    private fun song(id: String, title: String) =
        StreamData(id, "https://host/watch?v=$id", title, "30", "/channel/UClibrary00", "Library", "1 view", "now")

    private fun songs(list: androidx.recyclerview.widget.RecyclerView) =
        (list.adapter as? PlaylistSongAdapter)?.getItems().orEmpty().map { it.stream.tubeId }

    /** Opens the row's menu and picks itemId, as a tap on the menu icon and then the item would. */
    private fun pickMenu(list: androidx.recyclerview.widget.RecyclerView, index: Int, itemId: Int) {
        val adapter = list.adapter as PlaylistSongAdapter
        // Any new View works as the anchor here. What matters is that the callback receives the
        // stream of the chosen row.
        adapter.menuClickListener!!.invoke(View(list.context), adapter.getItems()[index].stream)
        pickFromLatestPopup(itemId)
    }

    private fun pickFromLatestPopup(itemId: Int) {
        // The latest popup is the one the menu callback has just shown, so this must run right
        // after that callback.
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(itemId))
    }

    private fun typeInDialog(activity: BaseActivity<*>, text: String) {
        activity.baseRootView.findViewById<AppCompatEditText>(R.id.editText)!!.setText(text)
        activity.baseRootView.findViewById<View>(R.id.buttonOk)!!.performClick()
    }

    @Test
    fun playlistIsMadeRenamedAndDeletedWithItsLastSong() {
        val first = song("playlist001", "First Song")
        val second = song("playlist002", "Second Song")
        // The first song's data is stored by the new-playlist dialog itself.
        runBlocking { extractor.saveStreamData(second) }
        val settings = AppDriver.idle(Robolectric.buildActivity(SettingsActivity::class.java).setup().get())
        settings.showInputTextForAddNewPlaylist(first)
        typeInDialog(settings, "Road trip")
        lateinit var playlistId: String
        // The playlist id is captured inside the predicate, so it is assigned before the first
        // time it is used. Waiting also for the first song's data makes sure the dialog has saved
        // it.
        AppDriver.runUntil {
            runBlocking {
                val made = extractor.getAllPlaylist().firstOrNull { it.playlistName == "Road trip" }?.also { playlistId = it.id.toString() }
                made != null && extractor.getAllItemInPlaylist(playlistId).isNotEmpty() && extractor.getStreamData(first.tubeId) != null
            }
        }
        // The second song is added to the playlist straight through storage, not through the UI.
        runBlocking { extractor.insertItemToPlaylist(playlistId, second) }

        val bundle = android.os.Bundle().apply {
            putString(ArgumentKeys.playlistIdKey(), playlistId)
            putString(ArgumentKeys.playlistNameKey(), "Road trip")
        }
        // The playlist's id and name reach the screen through the bundle that the contract turns
        // into its intent.
        val screen = Robolectric.buildActivity(PlaylistDetailsActivity::class.java, PlaylistContract().createIntent(app, bundle)).setup().get()
        AppDriver.runUntil { songs(screen.binding.songListView).size == 2 }
        assertEquals("2 songs", screen.binding.labelCount.text.toString())

        screen.binding.icEdit.performClick()
        typeInDialog(screen, "Night drive")
        // The name label changes as soon as OK is pressed, while the rename in storage is awaited
        // on the next line.
        assertEquals("Night drive", screen.binding.labelPlaylistName.text.toString())
        AppDriver.runUntil { runBlocking { extractor.getAllPlaylist() }.any { it.id.toString() == playlistId && it.playlistName == "Night drive" } }

        pickMenu(screen.binding.songListView, 0, R.id.removeItemFromPlaylist)
        AppDriver.runUntil { songs(screen.binding.songListView) == listOf("playlist002") }
        assertEquals(listOf("playlist002"), runBlocking { extractor.getAllItemInPlaylist(playlistId) }.map { it.tubeId })

        // Removing the only song left deletes the playlist itself and closes the screen.
        pickMenu(screen.binding.songListView, 0, R.id.removeItemFromPlaylist)
        AppDriver.runUntil { screen.isFinishing }
        assertTrue(runBlocking { extractor.getAllPlaylist() }.none { it.id.toString() == playlistId })
    }

    @Test
    fun historyListsPlayedSongsNewestFirstAndRemovesOne() {
        AppDriver.activeVersion()
        val older = song("history0001", "Older Song")
        val newer = song("history0002", "Newer Song")
        runBlocking {
            for (s in listOf(older, newer)) {
                extractor.saveStreamData(s)
                extractor.addWatchHistory(s.tubeId)
            }
        }
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        AppDriver.runUntil { songs(history.binding.songListView).containsAll(listOf("history0001", "history0002")) }
        // History may hold entries from other tests, so only this test's ids are compared. The
        // song added last must come first.
        val shown = songs(history.binding.songListView).filter { it.startsWith("history000") }
        assertEquals(listOf("history0002", "history0001"), shown)

        // Other entries may come before it, so the row's index is looked up rather than assumed.
        val index = songs(history.binding.songListView).indexOf("history0002")
        pickMenu(history.binding.songListView, index, R.id.removeItemFromHistory)
        // The row disappears from the list at once, while its removal from storage is awaited
        // afterwards.
        assertFalse(songs(history.binding.songListView).contains("history0002"))
        AppDriver.runUntil { runBlocking { extractor.getAllHistoryData() }.none { it.tubeId == "history0002" } }
    }

    @Test
    fun historyMenuDownloadsAllOrClearsTheHistory() {
        AppDriver.activeVersion()
        runBlocking {
            extractor.saveStreamData(song("historymenu1", "Menu Song"))
            extractor.addWatchHistory("historymenu1")
        }
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        AppDriver.runUntil { songs(history.binding.songListView).contains("historymenu1") }
        assertTrue(history.baseBinding.icToolbarMenu.isShown)

        history.baseBinding.icToolbarMenu.performClick()
        pickFromLatestPopup(R.id.historyActDownloadAll)
        // Download all opens the download screen for the songs in the history.
        assertEquals(DownloadSongActivity::class.java.name, shadowOf(history).nextStartedActivity.component!!.className)

        // The menu icon is re-enabled only after the first action has finished, so the test waits
        // before opening the menu again.
        AppDriver.runUntil { history.baseBinding.icToolbarMenu.isEnabled }
        history.baseBinding.icToolbarMenu.performClick()
        pickFromLatestPopup(R.id.historyActClearHistory)
        AppDriver.runUntil { songs(history.binding.songListView).isEmpty() && history.binding.emptyImageContainer.isShown }
        assertEquals("History (0)", history.baseBinding.toolbarTitle.text.toString())
        // A freshly opened screen reads its count from storage, which shows that the clearing was
        // stored.
        val reopened = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        AppDriver.runUntil { reopened.baseBinding.toolbarTitle.text.toString() == "History (0)" }
    }

    @Test
    fun deviceSongsComeFromTheMediaStoreOnceStorageIsGranted() {
        AppDriver.activeVersion()
        val store = FakeMediaStore.install()
        val dir = File(app.filesDir, "music").apply { mkdirs() }
        val kept = File(dir, "kept.mp3").apply { writeBytes(ByteArray(16)) }
        store.addSong(kept.path, "Kept", 61_000, "Someone")
        // This row's file is never created, so the list must leave it out and show only kept.
        store.addSong(File(dir, "gone.mp3").path, "Gone", 30_000, "Someone")

        // Without storage permission the screen offers the request button and lists nothing.
        val denied = Robolectric.buildActivity(DeviceActivity::class.java).setup().get()
        AppDriver.idle(denied)
        assertTrue(denied.binding.requestPermissionButton.isShown)
        assertEquals(0, denied.binding.itemListView.adapter!!.itemCount)

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A new activity is opened after the grant, so it reads the store with the permission
        // already in place.
        val device = Robolectric.buildActivity(DeviceActivity::class.java).setup().get()
        AppDriver.runUntil { songs(device.binding.itemListView) == listOf(kept.path) }

        pickMenu(device.binding.itemListView, 0, R.id.deviceMenuDelete)
        assertFalse(kept.exists())
        // Deleting removes both the file and its row in the store, where column 1 holds the path.
        assertTrue(store.rows.none { it[1] == kept.path })
    }

    @Test
    fun downloadedListsTheMp3FilesOfTheMusicFolderOrShowsItEmpty() {
        AppDriver.activeVersion()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val store = FakeMediaStore.install()
        val empty = Robolectric.buildActivity(DownloadedActivity::class.java).setup().get()
        // With no MP3 in the music folder, the screen shows its empty image.
        AppDriver.runUntil { empty.binding.emptyImage.isShown }

        val file = File(StoragePaths.getOrCreateMusicDir(), "Downloaded Song.mp3").apply { writeBytes(ByteArray(16)) }
        store.addSong(file.path, "Downloaded Song.mp3", 45_000, "Channel")
        val downloaded = Robolectric.buildActivity(DownloadedActivity::class.java).setup().get()
        AppDriver.runUntil { songs(downloaded.binding.songListView) == listOf(file.path) }
        assertFalse(downloaded.binding.emptyImage.isShown)
        // The location label ends with the music folder's path relative to storage.
        assertTrue(downloaded.binding.folderLocationLabel.text.toString().endsWith(StoragePaths.getRelativeMusicDir()))
    }
}
