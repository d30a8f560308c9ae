/*
 * A lazily created singleton wraps one named SharedPreferences file, and every call reopens it
 * through the application context rather than holding it. The mark methods stamp the current
 * wall-clock time in milliseconds under their own key. Writes go through apply, so they return
 * before the value reaches disk.
 */
package app.ads

import android.content.Context
import android.content.SharedPreferences
import com.lanrivel.music.first.MainApplication

/**
 * The app's flags, counts and times, kept in SharedPreferences so they survive app restarts. A
 * time that was never stored reads -1.
 */
class AppPreferences {

    companion object {
        private var instance: AppPreferences? = null
        /**
         * Creates the instance on its first call and returns that same one after.
         */
        fun getInstance(): AppPreferences {
            return instance ?: AppPreferences().also { instance = it }
        }
    }

    private val prefsName: String = "main.app.preferences"
    private val lastInterAdKey: String = "main.app.last.time.show.inter.ad"
    private val lastOpenAppAdKey: String = "main.app.last.time.show.open.app.ad"
    private val interLoadFailedKey: String = "main.app.last.time.inter.ad.load.failed"
    private val nativeLoadFailedKey: String = "main.app.last.time.native.ad.load.failed"
    private val rewardWatchedKey: String = "main.app.last.time.reward.watched"
    private val splashShownKey: String = "main.app.last.time.splash.shown"
    private val downloadCountKey: String = "main.app.download.count"
    private val ratedKey: String = "main.app.rated"
    private val dailyNotificationKey: String = "main.app.daily.notification.enabled"

    /**
     * MainApplication.appContext must be set before any method here runs.
     */
    private fun getPrefs(): SharedPreferences {
        return MainApplication.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    private fun markNow(key: String) {
        getPrefs().edit().putLong(key, System.currentTimeMillis()).apply()
    }

    /**
     * Reads -1 until markInterstitialDismissed has run once, so callers can tell "never" from a
     * real time.
     */
    fun getLastTimeShowInterAd(): Long = getPrefs().getLong(lastInterAdKey, -1)

    fun markInterstitialDismissed() = markNow(lastInterAdKey)

    fun markInterstitialLoadFailed() = markNow(interLoadFailedKey)

    fun getLastTimeShowOpenAppAd(): Long = getPrefs().getLong(lastOpenAppAdKey, -1)

    fun markOpenAppAdDismissed() = markNow(lastOpenAppAdKey)

    fun markNativeLoadFailed() = markNow(nativeLoadFailedKey)

    fun markRewardWatched() = markNow(rewardWatchedKey)

    fun markSplashShown() = markNow(splashShownKey)

    /** The number of songs downloaded so far. */
    fun getDownloadCount(): Int = getPrefs().getInt(downloadCountKey, 0)

    /**
     * Reads the count and writes it back plus one, e.g. 3 becomes 4; a first call turns the
     * default 0 into 1.
     */
    fun addDownloadCount() {
        getPrefs().edit().putInt(downloadCountKey, getDownloadCount() + 1).apply()
    }

    /** Whether the in-app review flow has run to its end. */
    fun isRated(): Boolean = getPrefs().getBoolean(ratedKey, false)

    fun setRated(rated: Boolean) {
        getPrefs().edit().putBoolean(ratedKey, rated).apply()
    }

    /**
     * Reads true until it is first set, so daily notifications start enabled.
     */
    var isDailyNotificationEnabled: Boolean
        get() = getPrefs().getBoolean(dailyNotificationKey, true)
        set(value) {
            getPrefs().edit().putBoolean(dailyNotificationKey, value).apply()
        }
}
