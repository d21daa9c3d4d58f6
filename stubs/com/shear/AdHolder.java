package com.shear;

/**
 * Stand-in for the ad SDK behind app.ads.AdSdk: one ad request and the ad it produced.
 */
public interface AdHolder {

    /**
     * The loaded ad, or null while nothing has loaded.
     */
    AdHandle getIAD();

    /**
     * Cancels the request; no callback is made after this.
     */
    void destroy();
}
