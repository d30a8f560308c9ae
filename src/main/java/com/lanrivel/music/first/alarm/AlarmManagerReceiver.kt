/*
 * Handles alarm broadcasts that drive the daily reminder notifications, and sets that alarm again
 * after the device boots. onReceive sends the show action to checkShowNotification. That method
 * works inside runInBackground: it picks a time-of-day window and, if the window's
 * DailyNotificationState flag is still pending, clears the flag. It then calls showNotification
 * unless HomeActivity or SplashActivity is in view. Hours outside the three windows reset all
 * flags, so each window can notify again after the next reset. showNotification builds a custom
 * RemoteViews notification; tapping the body or its button opens SplashActivity.
 */
package com.lanrivel.music.first.alarm

import app.coroutine.CoroutineUtils.runInBackground
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import app.ads.AppPreferences

import app.util.Logger

import com.lanrivel.music.first.R
import com.lanrivel.music.first.screen.HomeActivity
import com.lanrivel.music.first.screen.SplashActivity

import notifications.DailyNotificationState


import java.util.Calendar

class AlarmManagerReceiver : BroadcastReceiver() {

    companion object {
        const val ACTION_SHOW_NOTIFICATION = "alarm.daily.notification.show.notification"
    }

    /**
     * Used by both the builder and the channel created on Android O and later; the two must match
     * or the notification is not posted there.
     */
    val channelId: String = "notification.daily.notify"
    /**
     * Passed as the notification id, so each new reminder replaces one still showing from an
     * earlier window.
     */
    private val notificationRequestCode = 3003
    /**
     * Same request code and action as the alarm MainApplication schedules, so both build equal
     * PendingIntents and whichever alarm is set last replaces the other.
     */
    private val alarmRequestCode = 2003

    private fun checkShowNotification(context: Context) {

        // Nothing happens when the preferences instance is null or daily notifications are off,
        // and the pending flags then stay as they are.
        AppPreferences.getInstance()?.takeIf { it.isDailyNotificationEnabled }?.also {
            runInBackground {
                // Example: an alarm at 15:10 with the afternoon flag pending clears the flag and
                // may notify. The alarm at 15:25 finds the flag cleared and does nothing.
                when (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
                    in 9..13 -> {
                        // The flag is cleared even when the app is visible, so a skipped reminder
                        // is not retried later in the same window.
                        DailyNotificationState.getInstance().takeIf { it.isMorningPending() }?.also { appSettings ->
                            if (!isAppVisible()) {
                                showNotification(
                                        context,
                                        notificationRequestCode,
                                        context.getString(R.string.good_morning),
                                        "${context.getString(R.string.have_a_nice_day)}.\n${context.getString(R.string.would_you_like_listen_music)} ?")
                            }
                            appSettings.setMorningPending(false)
                        }
                    }
                    in 14..19 -> {
                        DailyNotificationState.getInstance().takeIf { it.isAfternoonPending() }?.also {
                            appSettingsNow ->
                            appSettingsNow.setAfternoonPending(false)
                            if (!isAppVisible()) {
                                showNotification(
                                        context,
                                        notificationRequestCode,
                                        context.getString(R.string.happy_feeling),
                                        "${context.getString(R.string.how_do_you_feel)} ?\n${context.getString(R.string.would_you_like_listen_music)} ?")
                            }
                        }
                    }
                    in 20..22 -> {
                        DailyNotificationState.getInstance().takeIf { it.isNightPending() }?.also {
                            appSettingsNow ->
                            appSettingsNow.setNightPending(false)
                            if (!isAppVisible()) {
                                showNotification(
                                        context,
                                        notificationRequestCode,
                                        context.getString(R.string.good_night),
                                        "${context.getString(R.string.do_you_have_a_sweet_dream)}?\n${context.getString(R.string.best_way_is_listen_music)}."
                                )
                            }
                        }
                    }
                    else -> {
                        // Hours 0 to 8 and hour 23 land here and re-arm all three windows for the
                        // coming day.
                        DailyNotificationState.getInstance().also { appSettingsNow ->
                            appSettingsNow.setMorningPending(true)
                            appSettingsNow.setAfternoonPending(true)
                            appSettingsNow.setNightPending(true)
                        }
                    }
                }
            }
        }
    }

    private fun isAppVisible() = HomeActivity.isActive() || SplashActivity.foreground

    /**
     * Schedules a repeating alarm that fires about every 15 minutes, starting from
     * midnight today.
     */
    private fun scheduleAlarm(context: Context) {
        // Create our AlarmManager and Intent objects
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, AlarmManagerReceiver::class.java)
        intent.action = ACTION_SHOW_NOTIFICATION
        // Because the request code and intent equal the existing ones, setInexactRepeating
        // replaces any alarm already set for this PendingIntent instead of adding a second.
        val pi = PendingIntent.getBroadcast(context, alarmRequestCode, intent, 0)

        // Create and set the Calendar time
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        // Seconds and milliseconds stay as they are now. The start time is midnight today, which
        // has already passed, so the first alarm is due at once and then repeats about every 15
        // minutes.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0

        // Set the alarm
        am.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                pi)
    }

    private fun showNotification(context: Context, notificationId: Int, headline: String, contentText: String) {
        val remoteViews = RemoteViews(context.packageName, R.layout.layout_night_notification)

        val intentPlayNowAction = Intent(context, SplashActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses a SplashActivity already in the task instead of
        // stacking a new copy on top.
        intentPlayNowAction.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // This one PendingIntent serves both the Play Now button and the notification body.
        val pendingIntentPlayNowActionNotyFlag = PendingIntent.getActivity(context, 0, intentPlayNowAction, PendingIntent.FLAG_UPDATE_CURRENT)
        with(remoteViews) {
            setTextViewText(R.id.nightNotyAppName, "${context.getString(R.string.new_app_name)} \u2022  $headline")
            setTextViewText(R.id.nightNotyTextContent, contentText)

            setOnClickPendingIntent(R.id.nightNotyPlayNowButton, pendingIntentPlayNowActionNotyFlag)
        }

        // NotificationBuilder
        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(context, channelId)
                .setShowWhen(false)
                .setCustomContentView(remoteViews)
                .setSmallIcon(R.drawable.ic_raw_music)
                .setSound(null)
                .setColor(Color.WHITE)
                .apply {
                    when {
                        // Priority only matters below Android O; from O onward the channel's
                        // IMPORTANCE_HIGH decides instead.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> setPriority(NotificationCompat.PRIORITY_HIGH)
                        else -> setPriority(NotificationCompat.PRIORITY_LOW)
                    }
                }
                .setContentIntent(pendingIntentPlayNowActionNotyFlag)
        // NotificationManager
        val notificationManager = (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Creating a channel that already exists leaves its importance and sound as they were, so
        // calling this on every notification changes nothing after the first call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, "dailycheckin", NotificationManager.IMPORTANCE_HIGH)
            channel.enableVibration(true)
            channel.enableLights(false)
            // Setting a null sound on both the channel and the builder keeps the reminder silent,
            // while vibration stays on.
            channel.setSound(null, AudioAttributes.Builder().build())
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify(notificationId, notificationBuilder.build())
    }
    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or null action is ignored, and so is any action not listed below.
        intent?.action?.also {
            when (it) {
                ACTION_SHOW_NOTIFICATION -> {
                    Logger.logError("dailyNotification actions")
                    checkShowNotification(context)
                }
                // Alarms are cleared when the device reboots, so the boot broadcast sets this one
                // again.
                Intent.ACTION_BOOT_COMPLETED -> {
                    // Set the alarm here.
                    scheduleAlarm(context)
                }
            }

        }
    }
}
