package com.shear;

import android.content.Context;

/**
 * Stand-in for the ad SDK behind app.ads.AdSdk: the user id it reports. The id is only kept;
 * nothing is sent.
 */
public final class UserTracker {
    private static volatile String userId;

    private UserTracker() {
    }

    public static void init(Context context) {
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
