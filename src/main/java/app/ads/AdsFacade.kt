/*
 * Gives callers one entry point for every ad format and forwards each call to that format's
 * manager singleton. Every forward uses a safe call, so a null manager makes the call a no-op. In
 * that case isRewardedAdLoaded returns null rather than false.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import ads.BaseNativeAdView

class AdsFacade {

    companion object {
        private var instance: AdsFacade? = null
        fun getInstance(): AdsFacade {
            if (null == instance) {
                instance = AdsFacade()
            }
            // instance is assigned just above whenever it is null, so the assertion holds for
            // sequential calls.
            return instance!!
        }
    }

    /**
     * Null means the rewarded manager instance was unavailable, not that no ad is loaded.
     */
    fun isRewardedAdLoaded(): Boolean? = RewardedAdManager.getInstance()?.isLoaded
    fun showBannerAd(context: Context, bannerAdsContainer: ViewGroup) {
        BannerAdLoader.getInstance()?.loadBannerAd(context, bannerAdsContainer)
    }

    fun showNativeAd(context: Context, adView: BaseNativeAdView) {
        NativeAdManager.getInstance()?.loadNativeAd(context, adView)
    }

    fun showInterstitialAd(activity: Activity, actions: () -> Unit) {
        InterstitialAdManager.getInstance()?.showAd(activity, actions)
    }

    /**
     * Only the interstitial is preloaded here; the other formats load when they are requested.
     */
    fun initAds(context: Context) {
        InterstitialAdManager.getInstance()?.loadAd(context)
    }

    fun loadRewardedAd(activity: Activity, onLoaded: () -> Unit, onLoadedFailed: () -> Unit) {
        RewardedAdManager.getInstance()?.loadAd(activity, onLoaded, onLoadedFailed)
    }

    fun showAppOpenAd(activity: Activity, action: () -> Unit) {
        OpenAdManager.getInstance()?.loadAndShowAd(activity, action)
    }

    fun showRewardedAd(activity: Activity, onClaim: (() -> Unit)) {
        RewardedAdManager.getInstance()?.showAd(activity, onClaim)
    }
}
