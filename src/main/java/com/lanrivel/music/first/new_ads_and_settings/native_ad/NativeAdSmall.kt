/*
 * Inflates a compact native ad layout into this view and returns its child views through
 * BaseNativeAdView's getters. It does not override getMediaView, so the base class's own version
 * applies.
 */
package com.lanrivel.music.first.new_ads_and_settings.native_ad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import ads.BaseNativeAdView
import app.binding.AdNativeSmallBinding
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdSmall(
    context: Context,
    attrs: AttributeSet?
) : BaseNativeAdView(context, attrs) {

    /**
     * attachToParent true adds the layout as this view's child during construction, and each
     * getter below returns a view from it.
     */
    val binding = AdNativeSmallBinding.inflate(LayoutInflater.from(context), this, true)

    override fun getAdView(): NativeAdView  = binding.smallNativeAdView

    override fun getIconView(): AppCompatImageView = binding.smallAdIcon

    override fun getTitleView(): AppCompatTextView  = binding.smallAdTitle

    override fun getRatingBarView(): AppCompatRatingBar = binding.smallAdRatingBar

    override fun getSubTitleView(): AppCompatTextView = binding.smallAdSubTitle

    override fun getPriceView(): AppCompatTextView = binding.smallAdPrice

    override fun getCallActionButtonView(): AppCompatTextView  = binding.smallAdCallButton

}
