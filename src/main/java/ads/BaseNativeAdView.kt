/*
 * Subclasses supply the asset views through the abstract getters, and setNativeAd makes one fixed
 * pass over them. It first registers every view with the NativeAdView, then writes the ad's text
 * and rating into those same views, and only then hands the ad itself to the NativeAdView. The
 * media view is the one optional asset.
 */
package ads

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import app.ads.TapThrottleLayout
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * A native ad slot: binds a loaded NativeAd into the views its subclass inflates. Taps on it are
 * throttled by TapThrottleLayout.
 */
abstract class BaseNativeAdView(context: Context, attrs: AttributeSet?) : TapThrottleLayout(context, attrs) {

    /**
     * Each getter must return the same view on every call, since setNativeAd registers the result
     * of one call and writes text into the result of another.
     */
    abstract fun getAdView(): NativeAdView
    abstract fun getIconView(): AppCompatImageView
    abstract fun getTitleView(): AppCompatTextView
    abstract fun getRatingBarView(): AppCompatRatingBar
    abstract fun getSubTitleView(): AppCompatTextView
    abstract fun getPriceView(): AppCompatTextView
    abstract fun getCallActionButtonView(): AppCompatTextView

    /** The small layout has no media view. */
    open fun getMediaView(): MediaView? = null

    fun setNativeAd(nativeAd: NativeAd) {
        val adView = getAdView()
        adView.setHeadlineView(getTitleView())
        adView.setBodyView(getSubTitleView())
        adView.setIconView(getIconView())
        adView.setStarRatingView(getRatingBarView())
        adView.setPriceView(getPriceView())
        adView.setCallToActionView(getCallActionButtonView())
        getMediaView()?.let { adView.setMediaView(it) }

        getTitleView().text = nativeAd.headline
        getSubTitleView().text = nativeAd.body
        getPriceView().text = nativeAd.price
        getCallActionButtonView().text = nativeAd.callToAction
        // An ad without a star rating shows zero stars, e.g. null becomes 0f.
        getRatingBarView().rating = nativeAd.starRating?.toFloat() ?: 0f
        adView.setNativeAd(nativeAd)
    }
}
