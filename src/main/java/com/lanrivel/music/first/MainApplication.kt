package com.lanrivel.music.first

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.lanrivel.music.first.alarm.AlarmManagerReceiver
import com.lanrivel.music.first.play_music.broadcast_receiver.HeadsetPlugBroadcastReceiver
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.InitializationStatus
import java.util.Calendar

class MainApplication : Application() {
    /**
     * This is the alarm's PendingIntent request code. The receiver's boot alarm uses the same
     * code, action and component, so either schedule replaces the other.
     */
    private val alarmRequestCode: Int = 2003

    override fun onCreate() {
        super.onCreate()
        // Set first, so appContext works for anything that runs during the rest of onCreate.
        instance = this
        // ACTION_HEADSET_PLUG reaches only receivers registered in code. This registration lasts
        // as long as the process.
        registerReceiver(HeadsetPlugBroadcastReceiver(), IntentFilter(Intent.ACTION_HEADSET_PLUG))
        MobileAds.initialize(this) {
            enableAdsConsent(it)
        }
        val testDeviceIds = listOf("AE1735F811D6B10A9D33AF8DDF8D42CE", "C10735805043AF119E923246339AAB12", "64F5357087B801515C8B6068E16CCCAC", "AF857D38817A60559CB1068DE38892C2", "A72D6C4F686696EB8C76BE92A2AFC078", "719C727F0B1EA292010CC02A1C77EDFB")
        val configuration = RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build()
        MobileAds.setRequestConfiguration(configuration)
        // This runs on every process start. The PendingIntent matches the existing one, so the
        // alarm is replaced rather than added twice.
        scheduleNotifications()
    }

    private fun scheduleNotifications() {
        // Starting at hour 0 with 30 * 60 * 1000 = 1,800,000 ms between alarms.
        scheduleRepeatingAlarm(0, AlarmManager.INTERVAL_HALF_HOUR, alarmRequestCode, AlarmManagerReceiver.ACTION_SHOW_NOTIFICATION)
    }

    /**
     * Schedules an inexact repeating alarm, starting today at the specified hour.
     *
     * @param alarmHour The hour of the day at which the alarms start.
     * @param intervalMillis The interval between alarms, in milliseconds.
     * @param requestCode The request code.
     * @param action The action of the broadcast intent.
     */
    private fun scheduleRepeatingAlarm(alarmHour: Int, intervalMillis: Long, requestCode: Int, action: String) {
        // Create our AlarmManager and Intent objects
        val am = getSystemService(ALARM_SERVICE) as AlarmManager
        val intent = Intent(this, AlarmManagerReceiver::class.java)
        intent.action = action
        val pi = PendingIntent.getBroadcast(this, requestCode, intent, 0)

        // Create and set the Calendar time
        val calendar = Calendar.getInstance()
        // Seconds and milliseconds keep their current values. A start already in the past makes
        // the first alarm fire right away.
        calendar.timeInMillis = System.currentTimeMillis()
        calendar[Calendar.HOUR_OF_DAY] = alarmHour
        calendar[Calendar.MINUTE] = 0

        // Set the alarm
        am.setInexactRepeating(
                AlarmManager.RTC_WAKEUP, calendar.timeInMillis, intervalMillis, pi)
    }

    companion object {
        private fun enableAdsConsent(consent: InitializationStatus) {
            MobileAds.putPublisherFirstPartyIdEnabled(true)
        }
        lateinit var instance: MainApplication
        /**
         * This throws until onCreate has assigned instance.
         */
        val appContext: Context
            get() = instance.applicationContext!!
    }
}
