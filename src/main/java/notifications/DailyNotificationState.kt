/*
 * Keeps three independent flags in one private preferences file, read through the application
 * context on every call. A missing key reads true, so a reminder counts as pending until its
 * setter first stores false. getInstance hands out one shared object, though any instance reads
 * and writes the same file.
 */
package notifications

import android.content.Context
import android.content.SharedPreferences
import com.lanrivel.music.first.MainApplication

/**
 * Whether today's morning, afternoon and night reminders are still to be shown. Kept in
 * SharedPreferences, so a shown reminder stays shown across process restarts; all three start
 * pending.
 */
class DailyNotificationState {

    companion object {
        private var instance: DailyNotificationState? = null
        fun getInstance(): DailyNotificationState {
            return instance ?: DailyNotificationState().also { instance = it }
        }
    }

    private val prefsName: String = "main.app.daily.notification.state"
    private val morningKey: String = "daily.notification.morning.pending"
    private val afternoonKey: String = "daily.notification.afternoon.pending"
    private val nightKey: String = "daily.notification.night.pending"

    private fun getPrefs(): SharedPreferences {
        return MainApplication.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    private fun setPending(key: String, pending: Boolean) {
        // apply updates the in-memory preferences at once and writes the file in the background,
        // so a getter called right after a setter already returns the new value.
        getPrefs().edit().putBoolean(key, pending).apply()
    }

    fun isMorningPending(): Boolean = getPrefs().getBoolean(morningKey, true)

    fun setMorningPending(pending: Boolean) = setPending(morningKey, pending)

    fun isAfternoonPending(): Boolean = getPrefs().getBoolean(afternoonKey, true)

    fun setAfternoonPending(pending: Boolean) = setPending(afternoonKey, pending)

    fun isNightPending(): Boolean = getPrefs().getBoolean(nightKey, true)

    fun setNightPending(pending: Boolean) = setPending(nightKey, pending)
}
