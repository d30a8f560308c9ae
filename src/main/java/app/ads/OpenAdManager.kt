/*
 * Loads an app-open ad fresh on each call and shows it as soon as it arrives, keeping nothing
 * between calls. The cooldown gate works like the interstitial one but uses openAdInterval and the
 * open-ad timestamp in AppPreferences. Whether the ad loads, fails to load, fails to show or is
 * dismissed, the caller's actions still run. When the gate is closed, the actions are posted after
 * a short delay.
 */
package app.ads

import android.app.Activity
import app.coroutine.CoroutineUtils
import com.google.android.gms.ads.appopen.AppOpenAd
import com.lanrivel.music.first.R
import app.util.Logger
import kotlinx.coroutines.delay
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

class OpenAdManager {
    companion object {
        private var instance: OpenAdManager? = null
        fun getInstance(): OpenAdManager? {
            if (instance == null) {
                instance = OpenAdManager()
            }
            return instance
        }
    }

    /**
     * The interval is in seconds, so the default 180 means more than 180000 ms must pass. A
     * negative stored time counts as never shown.
     */
    private fun isCooldownElapsed(): Boolean {
        val configManager = RemoteConfigManager.getInstance()
        if (!configManager.canShowAd) return false

        val lastShown = AppPreferences.getInstance().getLastTimeShowOpenAppAd()
        if (lastShown < 0) return true
        return System.currentTimeMillis() - lastShown > configManager.openAdInterval * 1000
    }

    fun loadAndShowAd(activity: Activity, actions: () -> Unit) {
        if (isCooldownElapsed()) {
            val adId = activity.getString(R.string.ad_open_app_id)
            // The loaded ad is held only for this call and is captured by the callbacks below.
            var loadedAd: AppOpenAd? = null
            val showCallback = object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {}

                override fun onAdDismissedFullScreenContent() {
                    loadedAd = null
                    // The dismissal is recorded, and this feeds the next cooldown check.
                    AppPreferences.getInstance().markOpenAppAdDismissed()
                    actions()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    actions()
                }
            }
            AppOpenAd.load(
                activity,
                adId,
                AdRequest.Builder().build(),
                1,
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Logger.logError("load open ad error -- > ${adError.message}")
                        // On a load failure, the actions run at once so the flow continues without
                        // an ad.
                        actions()
                    }

                    override fun onAdLoaded(p0: AppOpenAd) {
                        loadedAd = p0
                        Logger.logError("open ad loaded") //open ad
                        // The callback is attached before show, so the dismiss and failure events
                        // reach it.
                        loadedAd?.fullScreenContentCallback = showCallback
                        loadedAd?.show(activity)
                    }
                })
        } else {
            // The actions are handed to CoroutineUtils.launchMain after a 100 ms delay instead of
            // being called inline.
            CoroutineUtils.launch {
                delay(100)
                CoroutineUtils.launchMain {
                    actions()
                }
            }
        }
    }
}
