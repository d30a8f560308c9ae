/*
 * Holds ad settings in memory, starting from built-in defaults, and overwrites them from Firebase
 * Remote Config when fetchConfig succeeds. fetchConfig fetches with a zero minimum interval,
 * activates, and then reads each key. It accepts the values only when version_code is above 1, and
 * it applies each interval only when that interval reaches its minimum. A failed fetch or a low
 * version code goes through retryFetch, which fetches again until failureCount reaches maxRetries,
 * then resets the count and calls onDone. The ad managers read canShowAd and the intervals through
 * the shared instance.
 */
package app.ads

import android.content.Context
import android.content.SharedPreferences
import app.util.Logger
import com.lanrivel.music.first.MainApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigManager {
    private val versionNameKey = "version_name"
    private val versionCodeKey = "version_code"
    private val activeVersionKey = "active_version_3"
    private val rewardAdIntervalKey = "interval_reward_ad_sec"
    private val openAdIntervalKey = "interval_open_ad_sec"
    private val interAdIntervalKey = "interval_inter_ad_sec"
    private val canShowAdKey = "can_show_ad"
    private val maxRetries = 5
    var cloudVersionCode: Long = 0
        private set
    var versionName = "0.0.0"
        private set
    /**
     * The default is 3 * 60 * 60 = 10800 seconds.
     */
    var rewardAdInterval: Long = 3 * 60 * 60 // second
        private set
    var openAdInterval: Long = 3 * 60 // second
        private set
    var interAdInterval: Long = 3 * 60 // second
        private set
    var loadFailedInterval: Long = 3 * 60 // second
        private set
    /**
     * This counts consecutive failed attempts in one retry chain, and it is reset on success or
     * after giving up.
     */
    private var failureCount = 0
    var isActiveVersion = false
        private set
    var canShowAd = true
        private set

    companion object {
        private var instance: RemoteConfigManager? = null

        /**
         * The instance is created lazily on first use and is never set back to null, so the !!
         * cannot fail once it is assigned.
         */
        fun getInstance(): RemoteConfigManager {
            if (instance == null) {
                instance = RemoteConfigManager()
            }
            return instance!!
        }
    }

    private val preferencesName = "fire.base.config.preference"
    private val lastFetchTimeKey = "blitb.share.last.time.get.config.ms"
    private val savedActiveVersionKey = "blitb.share.active.version"
    private val savedVersionCodeKey = "blitb.share.version.code"
    private val savedInterAdIntervalKey = "blitb.share.inter.ad.interval"
    private val savedOpenAdIntervalKey = "blitb.share.open.app.ad.interval"
    private val savedRewardAdIntervalKey = "blitb.share.reward.ad.interval"
    private val loadFailedIntervalKey = "interval_load_failed_sec"

    private val prefs: SharedPreferences
        get() = MainApplication.appContext.applicationContext?.getSharedPreferences(
            preferencesName,
            Context.MODE_PRIVATE
        )!!

    /**
     * With maxRetries 5 and the count starting at 0, failures 1 to 4 each start another fetch, and
     * the fifth failure resets the count and calls onDone. That makes five attempts in all.
     */
    private fun retryFetch(context: Context, onDone: (() -> Unit)? = null) {
        failureCount++
        if (failureCount < maxRetries) {
            fetchConfig(context, onDone)
        } else {
            failureCount = 0 // Reset sau 5 lần thất bại
            onDone?.invoke()
        }
    }

    fun fetchConfig(context: Context, onDone: (() -> Unit)? = null) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // A zero minimum fetch interval asks the service for fresh values instead of cached ones.
        remoteConfig.fetch(0)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Logger.logError("load config success")
                    remoteConfig.activate()
                    val versionCode = remoteConfig.getLong(versionCodeKey)
                    val name = remoteConfig.getString(versionNameKey)
                    val rewardAdInterval = remoteConfig.getLong(rewardAdIntervalKey)
                    val openAdInterval = remoteConfig.getLong(openAdIntervalKey)
                    val interAdInterval = remoteConfig.getLong(interAdIntervalKey)
                    val isActive = remoteConfig.getLong(activeVersionKey)
                    val loadFailedInterval = remoteConfig.getLong(loadFailedIntervalKey)
                    val canShowAd = remoteConfig.getLong(canShowAdKey)
                    // A missing version_code reads as 0 and fails this check, so it is handled
                    // like a failed fetch and retried.
                    if (versionCode > 1) {
                        try {
                            // a flag counts as set only when its code is 17
                            this.isActiveVersion = isActive == (0x11L)
                            this.canShowAd = canShowAd == 0x11L
                            cloudVersionCode = versionCode
                            versionName = name
                            // The minimums are 1800 s for reward ads and 120 s for the others. For
                            // example, a remote interAdInterval of 60 is ignored, and the default
                            // 180 or the last accepted value stays.
                            if (rewardAdInterval >= 1800) {
                                this.rewardAdInterval = rewardAdInterval
                            }
                            if (interAdInterval >= 120) {
                                this.interAdInterval = interAdInterval
                            }
                            if (openAdInterval >= 120) {
                                this.openAdInterval = openAdInterval
                            }
                            if (loadFailedInterval >= 120L) {
                                this.loadFailedInterval = loadFailedInterval
                            }
                            // A success clears the retry count, so a later fetchConfig chain
                            // starts again with the full set of attempts.
                            failureCount = 0 // Reset khi thành công
                            Logger.logError("version name = $versionName")
                            Logger.logError("isActive = $isActiveVersion")
                            Logger.logError("cloudVersionCode = $versionCode")
                            Logger.logError("activeCode = $isActive")
                            Logger.logError("mIsActiveVersionKey = $activeVersionKey")
                            Logger.logError("can show ad code = $canShowAd")
                            // onDone runs only at the end of this block or when retryFetch gives
                            // up. If an exception is thrown above, it is caught silently and
                            // onDone is not called.
                            onDone?.invoke()
                        } catch (_: Exception) {
                        }
                    } else {
                        retryFetch(context, onDone)
                    }
                } else {
                    // A failed fetch task is counted and retried through the same path as a low
                    // version code.
                    retryFetch(context, onDone)
                    Logger.logError("load config fail")
                }
            }
    }
}
