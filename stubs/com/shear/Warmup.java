package com.shear;

/**
 * Stand-in for the ad SDK behind app.ads.AdSdk: its preloading. Nothing to do here.
 */
public final class Warmup {

    private Warmup() {
    }

    public static void start() {
    }
}
