package com.shear;

import android.content.Context;

/**
 * Stand-in for the ad SDK behind app.ads.AdSdk: app registration. There is no server to
 * register with, so both calls do nothing.
 */
public final class Registry {
    private static final Registry INSTANCE = new Registry();

    private Registry() {
    }

    public static Registry getInstance() {
        return INSTANCE;
    }

    public void register(Context context) {
    }

    public void register() {
    }
}
