/*
 * Reports whether the app currently holds a permission by comparing
 * ContextCompat.checkSelfPermission with PERMISSION_GRANTED; it never requests anything.
 */
package com.solderia.fboo.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Checks whether a runtime permission has been granted.
 */
public final class PermissionUtil {

    private PermissionUtil() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
