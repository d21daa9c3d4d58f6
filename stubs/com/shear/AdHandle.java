package com.shear;

import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK behind app.ads.AdSdk: a loaded ad. This stand-in never loads one, so
 * nothing in it creates an AdHandle; the type exists for the callers that hold and show ads.
 */
public interface AdHandle {

    /**
     * True once the ad has been released and must not be shown any more.
     */
    boolean isRelease();

    /**
     * Shows a full-screen ad.
     */
    void show();

    /**
     * Shows the ad inside the given container.
     */
    void show(ViewGroup container);

    /**
     * Frees the ad; isRelease() is true afterwards.
     */
    void release();
}
