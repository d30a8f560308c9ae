package app.ads

import android.content.Context
import app.util.Logger
import app.view.ext.hide
import app.view.ext.show
import com.lanrivel.music.first.R
import s6.a_2
import z9.b_2
import z9.d_2
import z9.e_2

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
     * onDone runs only after an ad is bound. When ads are off or loading fails, the view is hidden
     * and onDone is not called.
     */
    fun loadNativeAd(context: Context, nativeAdView: a_2, onDone: (() -> Unit)? = null) {
        val configManager = RemoteConfigManager.getInstance()
        if (!configManager.canShowAd) {
            hide(nativeAdView)
            return
        }

        val adId = context.getString(R.string.ad_native_id)
        val adLoader = d_2.a_2(context, adId)
            .e { nativeAd ->
                // show native ad
                // Gắn object Native
                nativeAdView.setNativeAd(nativeAd)
                // The view is made visible only after the ad is attached, so it never appears
                // empty.
                show(nativeAdView)
                onDone?.invoke()
            }
            .g(object : b_2() {
                override fun l(adError: com.google.android.gms.ads.e_2) {
                    super.l(adError)
                    Logger.logError("load native ad failed : code = $adError")
                    hide(nativeAdView)
                    // Load failures are recorded, and the view stays hidden until a later load
                    // succeeds.
                    AppPreferences.getInstance().markNativeLoadFailed()
                }

                override fun o() {
                    super.o()
                    Logger.logError("click count = ${AdClickLimiter.getInstance()?.getClickCount()}")
                }
            })
            .j(pa.d_2.b_2().a())
            .a()

        adLoader.c(e_2.a_2().e())
    }
}
