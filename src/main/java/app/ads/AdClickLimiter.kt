/*
 * Keeps a per-window ad click count and the window's start time in private SharedPreferences, so
 * the limit holds across app restarts. tryConsumeClick is the writing path: a missing or expired
 * timestamp starts a new 18-hour window with count 1, and otherwise the count grows. The window is
 * fixed from its first click because later clicks do not move the timestamp. isLimitReached reads
 * the same two keys without changing them.
 */
package app.ads

import android.content.Context
import android.content.SharedPreferences
import com.lanrivel.music.first.MainApplication
import java.util.Calendar

class AdClickLimiter {

    companion object {
        private var instance : AdClickLimiter? = null
        /**
         * Created on first call and then reused; all state lives in preferences, not in the
         * object.
         */
        fun getInstance() : AdClickLimiter? {
            if (null == instance) {
                instance = AdClickLimiter()
            }
            return instance
        }
    }

    private val prefsName: String = "main.app.ad.status.preference"
    private val clickTimestampKey: String = "main.app.ad.status.click.time.stamps.key"
    private val clickCountKey: String = "main.app.ad.status.click.count.key"

    private val maxClicks: Int = 3
    /**
     * 18 × 3,600,000 = 64,800,000 ms.
     */
    private val cooldownMs: Long = 18L * 60L * 60L * 1000L // 18 h -> ms

    private fun getLastClickTime(): Long {
        // The default of -1 marks "no click recorded"; callers treat any negative value as no open
        // window.
        return getPrefs().getLong(clickTimestampKey, -1)
    }

    private fun getDayOfMonth(timeStamp: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeStamp
        return calendar.get(Calendar.DAY_OF_MONTH)
    }

    private fun getPrefs(): SharedPreferences {
        return MainApplication.instance.applicationContext.getSharedPreferences(
            prefsName,
            Context.MODE_PRIVATE
        )
    }

    private fun isLimitReached(): Boolean {
        val lastClickTime = getLastClickTime()
        if (lastClickTime < 0) return false
        val now = System.currentTimeMillis()
        // The comparison is strict, so a click exactly 64,800,000 ms after the window start still
        // falls inside it.
        if (now - lastClickTime > cooldownMs) return false
        val count = getClickCount()
        return count >= maxClicks
    }

    private fun tryConsumeClick(): Boolean {
        val now = System.currentTimeMillis()
        val last = getLastClickTime()
        if (last < 0) {
            setClickCount(1)
            setLastClickTime(now)
            return false
        }
        // Any click after the window ends resets the count instead of adding to the old total.
        if (now - last > cooldownMs) {
            setClickCount(1)
            setLastClickTime(now)
            return false
        }

        val currentCount = getClickCount()
        // Example: the first three clicks return false and store counts 1, 2 and 3. The fourth
        // sees 3, stores 4 and returns true. Every further click in the window also returns true.
        if (currentCount >= maxClicks) {
            setClickCount(currentCount + 1)
            return true // limit already reached -> return true
        }

        setClickCount(currentCount + 1)
        return false
    }

    private fun setClickCount(count: Int) {
        val editor: SharedPreferences.Editor? = getPrefs().edit()
        if (null != editor) {
            editor.putInt(clickCountKey, count)
            // apply writes to disk in the background, but the in-memory value is updated at once,
            // so a read right after this sees the new count.
            editor.apply()
        }
    }

    private fun setLastClickTime(milliseconds: Long) {
        val editor = getPrefs().edit()
        if (null != editor) {
            editor.putLong(clickTimestampKey , milliseconds)
            editor.apply()
        }
    }
    
    fun getClickCount(): Int {
        return getPrefs().getInt(clickCountKey, 0)
    }
}
