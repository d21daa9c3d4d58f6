package com.shear;

/**
 * Stand-in for the ad SDK behind app.ads.AdSdk: its event tracking setup. Nothing to do here.
 */
public final class Tracker {

    private Tracker() {
    }

    public static void init() {
    }
}
