/*
 * Static wrappers over one private SharedPreferences file named "config"; every call looks the
 * file up again through prefs. Writes use apply, so later reads in the same process see the new
 * value at once while the disk write happens in the background.
 */
package com.solderia.fboo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes simple settings in the app's "config" SharedPreferences file.
 */
public final class ConfigHelper {

    private static final String FILE_NAME = "config";

    private ConfigHelper() {
    }

    public static int getInt(Context context, String key, int def) {
        // Reading a key that was stored with a different type throws ClassCastException instead of
        // returning def.
        return prefs(context).getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        // apply returns before the value reaches disk, unlike commit, and reports no failure.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
