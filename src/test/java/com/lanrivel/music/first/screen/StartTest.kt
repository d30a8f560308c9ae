package com.lanrivel.music.first.screen

import app.tool.ToolItemData
import app.ui.adapter.ToolAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.AppDriver

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun tearDown() = System.clearProperty(com.google.firebase.remoteconfig.FirebaseRemoteConfig.FILE_PROPERTY).let { }

    private fun tools(home: HomeActivity) =
        (AppDriver.idle(home).binding.homeToolListView.adapter as ToolAdapter).getItems().map { it.data }

    @Test
    fun activeVersionStartsToHomeWithEveryTool() {
        AppDriver.remoteConfig("version_code=3\nversion_name=1.0.3\nactive_version_3=0x11\ncan_show_ad=0x11\n")
        assertEquals(ToolItemData.values().toList(), tools(AppDriver.startToHome()))
    }

    @Test
    fun inactiveVersionStartsToHomeWithSettingsOnly() {
        AppDriver.remoteConfig("version_code=3\nversion_name=1.0.3\nactive_version_3=0\ncan_show_ad=0\n")
        assertEquals(listOf(ToolItemData.SETTINGS), tools(AppDriver.startToHome()))
    }

    @Test
    fun dailyNotificationToggleSurvivesARestartOfSettings() {
        val first = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        first.get().binding.showDailyNotificationToggle.isChecked = false
        first.pause().stop().destroy()
        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals(false, again.binding.showDailyNotificationToggle.isChecked)
        assertEquals("1.0.3", again.binding.versionNameLabel.text.toString())
    }
}
