/*
 * Passes the app's package name to AdSdk.start and swallows any exception it throws, so startup
 * goes on whether or not the SDK started.
 */
package com.solderia.fboo.util;

import android.content.Context;

import app.ads.AdSdk;

/**
 * Starts the ad SDK for this app's package.
 */
public final class SdkInitHelper {

    private SdkInitHelper() {
    }

    /**
     * A failed start is printed and otherwise ignored.
     */
    public static void init(Context context) {
        try {
            AdSdk.start(context.getPackageName());
        } catch (Exception e) {
            // Only Exception is caught, so Errors still propagate to the caller.
            e.printStackTrace();
        }
    }
}
