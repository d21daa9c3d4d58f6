/*
 * Shows a message as a short toast; the call needs a thread with a Looper, normally the main
 * thread.
 */
package com.solderia.fboo.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toast messages.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
