package com.google.android.exoplayer2;

public final class y0_2 {
    /**
     * The body is empty: nothing changes and ExoPlaybackException is never thrown.
     */
    public static void a(z0_2 renderer, float speed) throws ExoPlaybackException {}
}
