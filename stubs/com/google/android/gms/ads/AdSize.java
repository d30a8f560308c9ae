/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: the members the app calls.
 * No network: a load succeeds at once with a plain placeholder ad, a full-screen ad reports shown
 * and then dismissed.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored banner as wide as asked and 50 dp high. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The SDK picks this height from the device's screen, while this stub always gives 50.
        return new AdSize(width, 50);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
