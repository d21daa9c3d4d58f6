/*
 * Launches the system app-details settings screen for a package by sending
 * ACTION_APPLICATION_DETAILS_SETTINGS with a package-scheme URI built from the package name.
 */
package com.solderia.fboo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system settings page of an installed app.
 */
public final class AppDetailsOpener {

    private AppDetailsOpener() {
    }

    public static void open(Context context, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", packageName, null));
        // Starting an activity from a context that is not an Activity, such as the Application,
        // requires FLAG_ACTIVITY_NEW_TASK, or Android rejects the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
