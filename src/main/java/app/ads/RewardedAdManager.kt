/*
 * One shared instance holds the loaded ad between calls: loadAd fills or clears it, and showAd
 * consumes it.
 */
package app.ads

import android.app.Activity
import app.util.Logger
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.lanrivel.music.first.R

/**
 * Keeps at most one loaded rewarded ad; showing it hands out the reward and drops it.
 */
class RewardedAdManager {
    private var rewardedAd: RewardedAd? = null

    companion object {
        private var instance: RewardedAdManager? = null

        /**
         * Creates the instance on the first call, so the result is non-null here despite the
         * nullable type.
         */
        fun getInstance(): RewardedAdManager? {
            if (instance == null) {
                instance = RewardedAdManager()
            }
            return instance
        }
    }

    val isLoaded: Boolean
        get() = rewardedAd != null

    /**
     * A failed load clears any ad held before, so isLoaded turns false.
     */
    fun loadAd(activity: Activity, onLoaded: () -> Unit, onLoadedFailed: () -> Unit) {
        RewardedAd.load(
            activity,
            activity.getString(R.string.ad_reward_id),
            AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    rewardedAd = ad
                    onLoaded()
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    Logger.logError("load rewarded ad failed : ${error.message}")
                    rewardedAd = null
                    onLoadedFailed()
                }
            })
    }

    /**
     * Shows the loaded ad, or loads one first; onClaim runs when the reward is earned.
     */
    fun showAd(activity: Activity, onClaim: () -> Unit) {
        val ad = rewardedAd
        if (ad == null) {
            // On success the retry finds the new ad and shows it; a failed load shows nothing and
            // never calls onClaim.
            loadAd(activity, { showAd(activity, onClaim) }, {})
            return
        }
        // The ad is cleared before showing, so one ad is shown at most once and the next call
        // loads afresh.
        rewardedAd = null
        ad.show(activity) { onClaim() }
    }
}
