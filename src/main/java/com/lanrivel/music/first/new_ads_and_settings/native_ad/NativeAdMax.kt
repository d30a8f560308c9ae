/*
 * Inflates a native ad layout into this view and hands its child views to BaseNativeAdView through
 * the overridden getters, so the base class knows where each part of an ad goes. Unlike
 * NativeAdSmall, it also returns its own MediaView.
 */
package com.lanrivel.music.first.new_ads_and_settings.native_ad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import ads.BaseNativeAdView
import app.binding.AdNativeMaxBinding
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdMax(
    context: Context,
    attrs: AttributeSet?
) : BaseNativeAdView(context, attrs) {

    /**
     * Inflated with attachToParent true while the view is constructed, so the layout becomes this
     * view's child before any getter runs, and every getter reads from this binding.
     */
    val binding = AdNativeMaxBinding.inflate(LayoutInflater.from(context), this, true)
    override fun getAdView(): NativeAdView = binding.maxNativeAdView

    override fun getIconView(): AppCompatImageView = binding.maxAdIcon

    override fun getTitleView(): AppCompatTextView = binding.maxAdTitle

    override fun getRatingBarView(): AppCompatRatingBar = binding.maxAdRatingBar

    override fun getSubTitleView(): AppCompatTextView = binding.maxAdSubTitle

    override fun getPriceView(): AppCompatTextView = binding.maxAdPrice

    override fun getCallActionButtonView(): AppCompatTextView = binding.maxAdCallButton

    override fun getMediaView(): MediaView = binding.maxAdMediaView

}
