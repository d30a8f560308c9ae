package app.ads

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.Button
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
import java.time.Duration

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

    @Test
    fun theFacadeShowsAppOpenAndInterstitialAdsThroughTheirOwnManagers() {
        AppDriver.activeVersion()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val prefs = AppPreferences.getInstance()
        var actions = 0
        AdsFacade.getInstance().showAppOpenAd(activity) { actions++ }
        AppDriver.runUntil { actions == 1 }
        assertTrue(prefs.getLastTimeShowOpenAppAd() > 0)
        assertEquals(-1L, prefs.getLastTimeShowInterAd())

        InterstitialAdManager.getInstance()!!.loadAd(activity)
        AppDriver.runUntil { true }
        AdsFacade.getInstance().showInterstitialAd(activity) { actions++ }
        AppDriver.runUntil { actions == 2 }
        assertTrue(prefs.getLastTimeShowInterAd() > 0)
    }

    @Test
    fun aSecondTapWithinThreeSecondsNeverReachesTheAd() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = TapThrottleLayout(activity)
        var clicks = 0
        layout.addView(Button(activity).apply { setOnClickListener { clicks++ } }, 200, 100)
        activity.setContentView(layout)
        AppDriver.idle(activity)
        repeat(2) {
            val down = SystemClock.uptimeMillis()
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50f, 50f, 0))
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 50f, 50f, 0))
            // Past the double-tap timeout, so each tap stands alone.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        assertEquals(1, clicks)
    }
}
