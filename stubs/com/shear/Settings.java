package com.shear;

/**
 * Stand-in for the ad SDK behind app.ads.AdSdk: its settings setup. Nothing to do here.
 */
public final class Settings {

    private Settings() {
    }

    public static void init() {
    }
}
