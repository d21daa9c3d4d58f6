package com.shear;

/**
 * Stand-in for the ad SDK behind app.ads.AdSdk: its storage setup. Nothing to do here.
 */
public final class Storage {

    private Storage() {
    }

    public static void init() {
    }
}
