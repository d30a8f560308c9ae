/*
 * Start-up tests that serve remote config from a temporary properties file and check what Home
 * shows. An active version reaches Home with every tool and the update notice, and an inactive one
 * reaches it with only settings. Other tests check that feedback falls back to the store page and
 * that the daily-notification toggle persists. tearDown clears the config file's property, so one
 * test's values cannot reach the next.
 */
package com.lanrivel.music.first.screen

import app.tool.ToolItemData
import app.ui.adapter.ToolAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.AppDriver

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun tearDown() = System.clearProperty(com.google.firebase.remoteconfig.FirebaseRemoteConfig.FILE_PROPERTY).let { }

    /**
     * Idles Home first so its tool adapter has items, then maps each row to its ToolItemData for
     * comparison.
     */
    private fun tools(home: HomeActivity) =
        (AppDriver.idle(home).binding.homeToolListView.adapter as ToolAdapter).getItems().map { it.data }

    @Test
    fun activeVersionStartsToHomeWithEveryToolAndTheUpdateNotice() {
        // version_code 4 is above the app's own 3, which is what makes the update button and
        // notice appear.
        AppDriver.remoteConfig("version_code=4\nversion_name=1.0.4\nactive_version_3=0x11\ncan_show_ad=0x11\n")
        val home = AppDriver.startToHome()
        // Every ToolItemData value in declaration order, which the feedback test relies on to find
        // its row by index.
        assertEquals(ToolItemData.values().toList(), tools(home))
        // A version code above 3 shows the update button on Home, and a notice that can be closed.
        assertTrue(home.binding.updateNowButton.isShown)
        assertTrue(home.findViewById<android.view.View>(com.lanrivel.music.first.R.id.buttonCancel)!!.isShown)
    }

    @Test
    fun inactiveVersionStartsToHomeWithSettingsOnly() {
        // Same version as the app's, with the active and ad flags at 0.
        AppDriver.remoteConfig("version_code=3\nversion_name=1.0.3\nactive_version_3=0\ncan_show_ad=0\n")
        val home = AppDriver.startToHome()
        assertEquals(listOf(ToolItemData.SETTINGS), tools(home))
        assertFalse(home.binding.updateNowButton.isShown)
    }

    @Test
    fun feedbackAsksForAReviewAndFallsBackToTheStorePage() {
        // An active version is needed so that the feedback tool is listed at all. With an inactive
        // one, Home lists only settings.
        AppDriver.activeVersion()
        // The store app is installed; the in-app review service cannot be reached here.
        val store = android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.android.vending"; name = "com.android.vending.Main" }
        }
        // Registers the store package for both the INFO and LAUNCHER main intents, so whichever
        // one the app queries, the store resolves as installed.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(
            android.content.Intent(android.content.Intent.ACTION_MAIN).addCategory(android.content.Intent.CATEGORY_INFO).setPackage("com.android.vending"), store)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(
            android.content.Intent(android.content.Intent.ACTION_MAIN).addCategory(android.content.Intent.CATEGORY_LAUNCHER).setPackage("com.android.vending"), store)
        val home = AppDriver.idle(Robolectric.buildActivity(HomeActivity::class.java).setup().get())
        val list = home.binding.homeToolListView
        // The row index equals the enum index only because an active version lists every tool in
        // declaration order.
        list.findViewHolderForAdapterPosition(ToolItemData.values().indexOf(ToolItemData.FEEDBACK))!!.itemView.performClick()
        var opened: android.content.Intent? = null
        // Captures the first activity Home starts. With the review service unreachable, it should
        // be the store page.
        AppDriver.runUntil { shadowOf(home).nextStartedActivity?.also { opened = it } != null }
        assertEquals("https://play.google.com/store/apps/details?id=com.lanrivel.music.first", opened!!.dataString)
    }

    @Test
    fun dailyNotificationToggleSurvivesARestartOfSettings() {
        val first = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        // The activity is then destroyed and rebuilt, so the unchecked state can only come back if
        // it was saved.
        first.get().binding.showDailyNotificationToggle.isChecked = false
        first.pause().stop().destroy()
        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals(false, again.binding.showDailyNotificationToggle.isChecked)
        assertEquals("1.0.3", again.binding.versionNameLabel.text.toString())
    }
}
