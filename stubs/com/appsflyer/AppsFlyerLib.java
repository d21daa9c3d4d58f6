package com.appsflyer;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the AppsFlyer attribution SDK's main class, holding what the given AppsFlyerLib$1
 * and AppsFlyerLib$2 call. It must have no nested or anonymous classes: those names are taken.
 */
public class AppsFlyerLib {
    private static final String PREFS_NAME = "appsflyer-data";

    /**
     * Receives conversion data; null means nobody listens.
     */
    public static volatile AppsFlyerConversionListener io;

    /**
     * Stores the value under the key in the "appsflyer-data" shared preferences.
     */
    static void access$3700(Context context, String key, String value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Passes the map to io.onInstallConversionDataLoaded when io is set.
     */
    static void access$4800(Map<String, String> conversionData) {
        AppsFlyerConversionListener listener = io;
        if (listener != null) {
            listener.onInstallConversionDataLoaded(conversionData);
        }
    }
}
