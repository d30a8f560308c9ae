/*
 * Robolectric tests that drive the search and channel screens against the local test server. Each
 * test opens a screen, acts as a user would, and waits through AppDriver.runUntil until the list's
 * adapter holds the expected rows. The main looper only runs inside those waits, so the waits are
 * also what lets the app's posted work and network callbacks happen. setUp must run first: it
 * points every server host at the local server and loads an active version's remote config.
 */
package com.lanrivel.music.first.screen

import android.app.Activity
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import app.model.ChannelItem
import app.ui.adapter.ChannelAdapter
import app.ui.adapter.PlaylistSongAdapter
import app.ui.adapter.SearchSuggestAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanrivel.music.first.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppDriver
import testsupport.TestServer

@RunWith(RobolectricTestRunner::class)
class OnlineScreensTest {
    @Before
    fun setUp() {
        // Sets every host the app calls to the one local server, so searches, suggestions and
        // channel pages are answered from its catalogue.
        TestServer.pointAppAtServer()
        // Fetches the active-version remote config into the app's config manager before any screen
        // opens, as the splash screen would.
        AppDriver.activeVersion()
    }

    @Test
    fun searchSuggestsWhileTypingAndListsResults() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val field = search.binding.inputQueryEditText
        // 200 ms after the screen opens, the keyboard shows and the search history loads; the user
        // types after that.
        val keyboard = shadowOf(search.getSystemService(InputMethodManager::class.java))
        // Setting the text only after the keyboard shows means the screen's delayed start,
        // including the history load, has already run.
        AppDriver.runUntil { keyboard.isSoftInputVisible }
        field.setText("ocean")
        // The suggest list mixes history rows with server suggestions, so history rows are dropped
        // and only the server's suggestions are compared, in order. `as?` gives null while another
        // adapter is set, which keeps the condition false instead of throwing.
        AppDriver.runUntil {
            (search.binding.searchListView.adapter as? SearchSuggestAdapter)?.getItems()?.filter { !it.isHistory }?.map { it.query } ==
                listOf("ocean waves guitar", "ocean waves piano")
        }
        // The search action swaps the list to a PlaylistSongAdapter of results, which the wait
        // below reads by tubeId.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppDriver.runUntil {
            (search.binding.searchListView.adapter as? PlaylistSongAdapter)?.getItems()?.map { it.stream.tubeId } ==
                listOf("oceanwaves1", "oceanwaves2")
        }

        // The query now comes back first, from the history, when its start is typed again.
        field.setText("oce")
        // `== true` treats a null from any of the safe calls, such as another adapter or an empty
        // list, as not there yet.
        AppDriver.runUntil {
            (search.binding.searchListView.adapter as? SearchSuggestAdapter)?.getItems()?.firstOrNull()?.let { it.isHistory && it.query == "ocean" } == true
        }
    }

    @Test
    fun channelPagesLoadAndAFollowedChannelShowsOnHome() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Under Robolectric, start only records the intent on the plain Activity.
        // nextStartedActivity hands that intent to the built ChannelActivity, so it receives what
        // start put in it.
        ChannelActivity.start(from, "/channel/UCnightkeys0", "Night Keys")
        val channel = Robolectric.buildActivity(ChannelActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val songs = { (channel.binding.songListView.adapter as? PlaylistSongAdapter)?.getItems()?.map { it.stream.tubeId } }
        AppDriver.runUntil { (songs()?.size ?: 0) >= 3 }
        // More scroll events while the next page loads start no other load of it.
        val list = channel.binding.songListView
        @Suppress("UNCHECKED_CAST")
        val scrollListeners = RecyclerView::class.java.getDeclaredField("mScrollListeners").apply { isAccessible = true }.get(list) as List<RecyclerView.OnScrollListener>
        // Nine onScrolled calls (dy 1) arrive before the looper runs again. If each one started a
        // page load, extra pages would land, and the exact six-song check below would fail.
        repeat(3) { scrollListeners.forEach { it.onScrolled(list, 0, 1) } }
        // Six songs and a hidden bottom bar mean the second page is in and its load has ended.
        AppDriver.runUntil { (songs()?.size ?: 0) >= 6 && !channel.binding.bottomProgressBar.isShown }
        assertEquals(listOf("citylight01", "citylight02", "citylight03", "lofibeats01", "lofibeats02", "lofibeats03"), songs())
        // The songs show below the avatar, name and follow button.
        assertTrue(channel.binding.songListView.height > 0)
        assertEquals("Night Keys", channel.binding.channelNameLabel.text.toString())
        // The button reads subscribe only once the channel's follow state has loaded, so the click
        // below toggles a known state.
        AppDriver.runUntil { channel.binding.followButton.text == channel.getString(R.string.subscribe) }
        channel.binding.followButton.performClick()
        AppDriver.runUntil { channel.binding.followButton.text == channel.getString(R.string.subscribed) }

        // A fresh Home finds the channel only if the follow was stored where Home reads its
        // channel list.
        val home = AppDriver.idle(Robolectric.buildActivity(HomeActivity::class.java).setup().get())
        val followed = { (home.binding.channelListView.adapter as ChannelAdapter).getItems().map(ChannelItem::channelName) }
        AppDriver.runUntil { "Night Keys" in followed() }
        assertTrue(home.binding.channelLabel.isShown)
    }
}
