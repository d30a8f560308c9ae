/*
 * Checks the daily reminder receiver by moving the default time zone so that the local hour falls
 * inside or outside a reminder window. Each check then delivers the receiver's broadcast directly
 * and counts the reminders shown. Before each test, notifications are cleared and Home and Splash
 * are marked as not in front. After each test, the real zone is restored. The pending flags of
 * DailyNotificationState are the shared state the tests read, both to know when a run has finished
 * and to see which windows are still armed.
 */
package com.lanrivel.music.first.alarm

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.ads.AppPreferences
import com.lanrivel.music.first.R
import com.lanrivel.music.first.screen.HomeActivity
import com.lanrivel.music.first.screen.SplashActivity
import notifications.DailyNotificationState
import org.junit.After
import org.junit.Before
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
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class DailyReminderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val defaultZone = TimeZone.getDefault()

    @Before
    fun appNotInFront() {
        notifications.cancelAll()
        HomeActivity.setActive(false)
        SplashActivity.foreground = false
    }

    @After
    fun restoreZone() = TimeZone.setDefault(defaultZone)

    /** Makes the local time read hour o'clock-ish, by moving the time zone around the real clock. */
    private fun atHour(hour: Int) {
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // The offset is kept in -12..+11 hours, which is a range a zone can have. For example, at
        // 07 UTC with hour 10: floorMod(10-7+12, 24) = 15, and 15-12 = +3. At 23 UTC with hour 2:
        // floorMod(-9, 24) = 15, which also gives +3.
        val offset = Math.floorMod(hour - utc.get(Calendar.HOUR_OF_DAY) + 12, 24) - 12
        // Subtracting the current UTC minutes makes the local clock read hour:00, so the test has
        // almost a full hour before the local hour can change.
        TimeZone.setDefault(SimpleTimeZone(offset * 3_600_000 - utc.get(Calendar.MINUTE) * 60_000, "test"))
    }

    /**
     * The alarm's broadcast, delivered as AlarmManager would deliver it; waits until its work has
     * settled (a moment, where no state tells) and counts the reminders shown.
     */
    private fun alarm(settled: (() -> Boolean)? = null): Int {
        AlarmManagerReceiver().onReceive(app, Intent(AlarmManagerReceiver.ACTION_SHOW_NOTIFICATION))
        // The fixed sleep is used where nothing is expected to change, so there is no state to
        // poll.
        if (settled == null) Thread.sleep(300) else AppDriver.runUntil(settled)
        // Only notifications whose content view uses the night layout are counted, so any other
        // notification the app posts does not change the result.
        return shadowOf(notifications).allNotifications.count { it.contentView?.layoutId == R.layout.layout_night_notification }
    }

    @Test
    fun morningReminderIsPostedOnceAWindow() {
        atHour(10)
        // The morning flag is cleared when the run uses up the morning window, so polling on it
        // marks the end of the run.
        assertEquals(1, alarm { !DailyNotificationState.getInstance().isMorningPending() })
        assertFalse(DailyNotificationState.getInstance().isMorningPending())
        // Cancelling first means the second count covers only the second alarm, which must post
        // nothing because the window's flag is already used.
        notifications.cancelAll()
        assertEquals(0, alarm())
    }

    @Test
    fun nothingIsPostedWithTheToggleOffOrWithHomeInFront() {
        atHour(21)
        AppPreferences.getInstance().isDailyNotificationEnabled = false
        assertEquals(0, alarm())
        // When the toggle is off, the window stays armed, so a later run in the same window can
        // still post.
        assertTrue(DailyNotificationState.getInstance().isNightPending())

        AppPreferences.getInstance().isDailyNotificationEnabled = true
        // setup() takes Home through its whole start-up, which puts it in front for this run.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertEquals(0, alarm { !DailyNotificationState.getInstance().isNightPending() })
        // The window is used up even though Home hid the reminder.
        assertFalse(DailyNotificationState.getInstance().isNightPending())
        // Takes Home through its whole shutdown so that it is not left in front for later tests.
        home.pause().stop().destroy()
    }

    @Test
    fun windowsAreReArmedOutsideThemAndTheAlarmOnBoot() {
        val state = DailyNotificationState.getInstance()
        // All three windows start used up, and at 02:00 local time none of them is current, so the
        // run must re-arm all three and post nothing.
        state.setMorningPending(false)
        state.setAfternoonPending(false)
        state.setNightPending(false)
        atHour(2)
        assertEquals(0, alarm { state.isMorningPending() && state.isAfternoonPending() && state.isNightPending() })
        assertTrue(state.isMorningPending() && state.isAfternoonPending() && state.isNightPending())

        // The app schedules the alarm every 30 minutes when it starts; after a reboot it comes back
        // every 15 minutes, to the same receiver action.
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // single() proves that only the alarm the app set at start-up exists before the boot
        // broadcast.
        assertEquals(30 * 60 * 1000L, alarms.scheduledAlarms.single().interval)
        AlarmManagerReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // single() again proves that the boot broadcast replaced the first alarm rather than
        // adding a second one.
        val scheduled = alarms.scheduledAlarms.single()
        assertEquals(15 * 60 * 1000L, scheduled.interval)
        assertEquals(AlarmManagerReceiver.ACTION_SHOW_NOTIFICATION, shadowOf(scheduled.operation).savedIntent.action)
    }
}
