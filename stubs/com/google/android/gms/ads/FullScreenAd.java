/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: the members the app calls.
 * No network: a load succeeds at once with a plain placeholder ad, a full-screen ad reports shown
 * and then dismissed.
 */
package com.google.android.gms.ads;

/** What the placeholder interstitial, app-open and rewarded ads share: shown, then dismissed. */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    protected void showAndDismiss(Runnable whileShown) {
        // Shows nothing and reports dismissal at once; the real SDK waits until the user closes
        // the ad.
        MobileAds.post(() -> {
            FullScreenContentCallback current = callback;
            if (current != null) {
                current.onAdShowedFullScreenContent();
            }
            whileShown.run();
            current = callback;
            if (current != null) {
                current.onAdDismissedFullScreenContent();
            }
        });
    }

    protected static <T> void loaded(AdLoadCallback<T> callback, T ad) {
        MobileAds.post(() -> callback.onAdLoaded(ad));
    }
}
