package com.solderia.fboo.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

/**
 * Holds the one progress dialog of the app. Every method is a no-op while there is no dialog, or
 * once its activity is finishing or destroyed.
 */
@SuppressWarnings("deprecation")
public final class ProgressHelper {

    private static ProgressDialog dialog;

    private ProgressHelper() {
    }

    /**
     * Shows a new dialog for activity, closing the previous one.
     */
    public static void show(Activity activity) {
        dismissQuietly();
        dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.show();
    }

    public static void setMessage(String message) {
        ProgressDialog d = current();
        if (d != null) {
            d.setMessage(message);
        }
    }

    public static void setProgress(int progress) {
        ProgressDialog d = current();
        if (d != null) {
            d.setProgress(progress);
        }
    }

    /**
     * View.VISIBLE shows the dialog; any other value dismisses it.
     */
    public static void setVisibility(int visibility) {
        ProgressDialog d = current();
        if (d == null) {
            return;
        }
        if (visibility == View.VISIBLE) {
            if (!d.isShowing()) {
                d.show();
            }
        } else {
            dismissQuietly();
        }
    }

    /**
     * Shows or hides the dialog's progress bar. Only has an effect once the dialog has been shown.
     */
    public static void setBarVisibility(int visibility) {
        ProgressDialog d = current();
        View bar = d == null ? null : d.findViewById(android.R.id.progress);
        if (bar != null) {
            bar.setVisibility(visibility);
        }
    }

    /** The dialog, or null (dropping it) when its activity is gone. */
    private static ProgressDialog current() {
        if (dialog == null) {
            return null;
        }
        Activity owner = dialog.getOwnerActivity();
        if (owner == null || owner.isFinishing() || owner.isDestroyed()) {
            dismissQuietly();
            dialog = null;
        }
        return dialog;
    }

    private static void dismissQuietly() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window was already detached from its activity.
                e.printStackTrace();
            }
        }
    }
}
