/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: the members the app calls.
 * No network: a load succeeds at once with a plain placeholder ad, a full-screen ad reports shown
 * and then dismissed.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
