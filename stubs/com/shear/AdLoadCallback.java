package com.shear;

/**
 * Stand-in for the ad SDK behind app.ads.AdSdk: the listener for one ad request. A plain class
 * with empty methods, so callers override only what they need and may call super.
 */
public class AdLoadCallback {

    /**
     * An ad has loaded and may be shown.
     */
    public void onLoaded(AdHandle ad) {
    }

    /**
     * The ad is on screen.
     */
    public void onShow() {
    }

    /**
     * The ad was closed.
     */
    public void onClose() {
    }

    /**
     * The request ended without an ad.
     */
    public void onFail() {
    }
}
