/*
 * Loads a fresh native ad into a given BaseNativeAdView on each call, with nothing cached between
 * calls. The view is shown when an ad arrives. It is hidden when remote config disables ads or
 * when the load fails. onDone is called only after an ad has been bound.
 */
package app.ads

import android.content.Context
import app.util.Logger
import app.view.ext.hide
import app.view.ext.show
import com.lanrivel.music.first.R
import ads.BaseNativeAdView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdOptions

class NativeAdManager {
    companion object {
        private var instance: NativeAdManager? = null
        fun getInstance(): NativeAdManager? {
            if (instance == null) {
                instance = NativeAdManager()
            }
            return instance
        }
    }

    /**
     * The caller owns nativeAdView; each call builds a new AdLoader and request for it.
     */
    fun loadNativeAd(context: Context, nativeAdView: BaseNativeAdView, onDone: (() -> Unit)? = null) {
        val configManager = RemoteConfigManager.getInstance()
        if (!configManager.canShowAd) {
            // The view is hidden before returning, so no empty ad slot stays visible.
            nativeAdView.hide()
            return
        }

        val adId = context.getString(R.string.ad_native_id)
        val adLoader = AdLoader.Builder(context, adId)
            .forNativeAd { nativeAd ->
                // show native ad
                // Gắn object Native
                nativeAdView.setNativeAd(nativeAd)
                nativeAdView.show()
                // This is the only place onDone runs, so callers waiting on it get no signal on
                // failure or when ads are disabled.
                onDone?.invoke()
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    Logger.logError("load native ad failed : code = $adError")
                    nativeAdView.hide()
                    // The failure is recorded in AppPreferences after the view is hidden.
                    AppPreferences.getInstance().markNativeLoadFailed()
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    // The click count is only logged here; if getInstance returns null, the text
                    // reads null.
                    Logger.logError("click count = ${AdClickLimiter.getInstance()?.getClickCount()}")
                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()

        adLoader.loadAd(AdRequest.Builder().build())
    }
}
