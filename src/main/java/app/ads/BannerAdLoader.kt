/*
 * Adds an anchored adaptive banner AdView to a container supplied by the caller. The container is
 * sized to the banner's height before loading so that layout space is reserved. The container
 * collapses to zero height when remote config forbids ads or when loading fails. BannerAdListener
 * makes the container visible once an ad arrives.
 */
package app.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.util.DisplayUtil
import app.util.Logger
import app.view.ext.show
import com.lanrivel.music.first.MainApplication
import com.lanrivel.music.first.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import kotlin.math.roundToInt

class BannerAdLoader {

    companion object {
        private var instance : BannerAdLoader? = null
        fun getInstance(): BannerAdLoader? {
            if (null == instance) {
                instance = BannerAdLoader()
            }
            return instance
        }
    }

    // anchored adaptive banner sized to the screen width in dp
    private fun buildAdSize(context: Context): AdSize {
        // Converts the screen width from pixels to dp. Example: 1080 px at density 2.75 gives
        // 392.7, which truncates to 392 dp.
        val adWidth = (DisplayUtil.screenWidth / DisplayUtil.density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }

    /**
     * Holds the container so the load result can resize or reveal it.
     */
    class BannerAdListener(private val bannerAdsContainer: ViewGroup) : AdListener() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            // Collapsing the height frees the reserved space when no ad will fill it.
            bannerAdsContainer.layoutParams.height = 0
            Logger.logError("load banner failed : ${adError.message}")
        }

        override fun onAdClicked() {
            super.onAdClicked()

            Logger.logError("on banner ad clicked")
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            bannerAdsContainer.visibility = View.VISIBLE
        }
    }

    fun loadBannerAd(context: Context, bannerAdsContainer: ViewGroup) {
        val canShowAd = RemoteConfigManager.getInstance()?.canShowAd
        // Only an explicit false blocks the banner. A null value, from a missing manager or an
        // unset flag, still lets it load.
        if (null != canShowAd && false == canShowAd) {
            bannerAdsContainer.getLayoutParams().height = 0
            return
        }

        Logger.logError("load banner")
        bannerAdsContainer.show()

        val adView = AdView(context)
        adView.adUnitId = context.getString(R.string.ad_banner_id)
        adView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        adView.adSize = buildAdSize(context)

        //set params
        bannerAdsContainer.getLayoutParams().height = (MainApplication.instance.resources.displayMetrics.density * adView.adSize.height).roundToInt()

        bannerAdsContainer.addView(adView)
        val adRequest = AdRequest.Builder().build()
        // The listener is attached before loadAd so that no load or failure callback is missed.
        adView.setAdListener(BannerAdListener(bannerAdsContainer))
        adView.loadAd(adRequest)
    }
}
