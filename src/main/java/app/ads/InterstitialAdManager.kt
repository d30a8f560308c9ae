/*
 * Keeps one preloaded interstitial ad and shows it at most once per remotely set interval, while
 * always letting the caller's action run. loadAd fills interstitialAd from the SDK callback and
 * uses the loading flag so that only one request is in flight. showAd checks the cooldown and
 * shows the held ad. When that ad is dismissed, showAd clears it, runs the action and starts the
 * next load. The cooldown reads canShowAd and interAdInterval from RemoteConfigManager and a
 * timestamp from AppPreferences.
 */
package app.ads

import android.app.Activity
import android.content.Context
import com.lanrivel.music.first.R
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.util.Logger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

class InterstitialAdManager {
    private var interstitialAd: InterstitialAd? = null
    private var loading = false

    companion object {
        private var instance: InterstitialAdManager? = null

        fun getInstance(): InterstitialAdManager? {
            if (instance == null) {
                instance = InterstitialAdManager()
            }
            return instance
        }
    }

    /**
     * This returns false whenever ads are disabled, and a negative stored time counts as never
     * shown. The interval is in seconds, so with interAdInterval 180 the cooldown ends once more
     * than 180000 ms have passed since the stored time.
     */
    private fun isCooldownElapsed(): Boolean {
        val configManager = RemoteConfigManager.getInstance()
        if (!configManager.canShowAd) return false
        val lastTimeShowInter = AppPreferences.getInstance().getLastTimeShowInterAd()
        if (lastTimeShowInter < 0) return true
        return System.currentTimeMillis() - lastTimeShowInter > configManager.interAdInterval * 1000
    }

    fun loadAd(context: Context) {
        // ✅ Đang có ad rồi thì không load nữa
        if (interstitialAd != null) return

        // ✅ Nếu đang load thì không gọi lại
        if (loading) return

        val configManager = RemoteConfigManager.getInstance()
        if (!configManager.canShowAd) return

        // The flag is set before the async call, so a second loadAd made before either callback
        // arrives returns early; both callbacks clear it.
        loading = true

        val adRequest = AdRequest.Builder().build()
        val adId = context.getString(R.string.ad_inter_id)

        InterstitialAd.load(
            context,
            adId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    interstitialAd = null
                    Logger.logError("on load inter ad error : ${adError.message}")
                    loading = false
                    // A failed load is recorded in AppPreferences, and interstitialAd stays null,
                    // so the next showAd or loadAd can try again.
                    AppPreferences.getInstance().markInterstitialLoadFailed()
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    Logger.logError("on inter ad loaded")
                    loading = false // ✅ Reset loading khi load xong
                }
            }
        )
    }

    /**
     * The action runs on each path: right away when the cooldown is closed or no ad is held,
     * otherwise from the dismiss or failed-to-show callback.
     */
    fun showAd(activity: Activity, action: () -> Unit) {
        if (!isCooldownElapsed()) {
            action()
            return
        }

        // This local copy gives a stable non-null reference while the callback is attached.
        val ad = interstitialAd
        if (ad != null) {
            ad.fullScreenContentCallback = (object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    Logger.logError("onAdShowedFullScreenContent")
                }

                override fun onAdDismissedFullScreenContent() {
                    Logger.logError("onAdDismissedFullScreenContent")
                    AppPreferences.getInstance().markInterstitialDismissed()
                    interstitialAd = null
                    action()
                    loading = false
                    // The next ad starts loading as soon as this one closes, so one can be ready
                    // for the next showAd.
                    loadAd(activity)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Dropped so that loadAd fetches a fresh one.
                    interstitialAd = null
                    action()
                    Logger.logError("onAdFailedToShowFullScreenContent")
                }
            })

            interstitialAd?.show(activity)
        } else {
            // With no ad ready, this starts a load for a later call and continues without waiting.
            loadAd(activity)
            action()
        }
    }
}
