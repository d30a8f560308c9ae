package app.ads

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.AppDriver

@RunWith(RobolectricTestRunner::class)
class AdRulesTest {

    @Test
    fun remoteConfigAppliesValuesAboveTheirFloors() {
        AppDriver.remoteConfig(
            "version_code=5\nversion_name=2.0.0\nactive_version_3=0x11\ncan_show_ad=0\n" +
                "interval_inter_ad_sec=60\ninterval_open_ad_sec=600\ninterval_reward_ad_sec=7200\ninterval_load_failed_sec=10\n"
        )
        val config = RemoteConfigManager.getInstance()
        val interBefore = config.interAdInterval
        val loadFailedBefore = config.loadFailedInterval
        var done = 0
        config.fetchConfig(RuntimeEnvironment.getApplication()) { done++ }
        AppDriver.runUntil { done == 1 }
        assertTrue(config.isActiveVersion)
        assertFalse(config.canShowAd)
        assertEquals(5L, config.cloudVersionCode)
        assertEquals("2.0.0", config.versionName)
        // 60 s and 10 s are under their 120 s floors, so the values held stay; the others apply.
        assertEquals(interBefore, config.interAdInterval)
        assertEquals(loadFailedBefore, config.loadFailedInterval)
        assertEquals(600L, config.openAdInterval)
        assertEquals(7200L, config.rewardAdInterval)
    }

    @Test
    fun remoteConfigGivesUpAfterFiveFailedFetches() {
        System.setProperty(com.google.firebase.remoteconfig.FirebaseRemoteConfig.FILE_PROPERTY, "no/such/remote-config.properties")
        val config = RemoteConfigManager.getInstance()
        var done = 0
        config.fetchConfig(RuntimeEnvironment.getApplication()) { done++ }
        AppDriver.runUntil { done > 0 }
        assertEquals(1, done)
        System.clearProperty(com.google.firebase.remoteconfig.FirebaseRemoteConfig.FILE_PROPERTY)
    }

    @Test
    fun interstitialWaitsForItsCooldown() {
        AppDriver.remoteConfig("version_code=3\nactive_version_3=0x11\ncan_show_ad=0x11\ninterval_inter_ad_sec=600\n")
        var fetched = false
        RemoteConfigManager.getInstance().fetchConfig(RuntimeEnvironment.getApplication()) { fetched = true }
        AppDriver.runUntil { fetched }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = InterstitialAdManager.getInstance()!!
        manager.loadAd(activity)
        var actions = 0
        AppDriver.runUntil { true }
        manager.showAd(activity) { actions++ }
        AppDriver.runUntil { actions == 1 }
        val shownAt = AppPreferences.getInstance().getLastTimeShowInterAd()
        assertTrue(shownAt > 0)
        // Within the cooldown the action runs at once and no ad is shown, so the time stays.
        manager.showAd(activity) { actions++ }
        assertEquals(2, actions)
        assertEquals(shownAt, AppPreferences.getInstance().getLastTimeShowInterAd())
        System.clearProperty(com.google.firebase.remoteconfig.FirebaseRemoteConfig.FILE_PROPERTY)
    }
}
