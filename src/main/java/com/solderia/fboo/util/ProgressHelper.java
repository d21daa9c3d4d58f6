/*
 * Keeps one static ProgressDialog that show replaces and the other methods adjust. Callers call
 * show first, then push message and progress updates; setVisibility hides or re-shows that same
 * dialog. Each method checks for a missing dialog, so calls before the first show do nothing.
 */
package com.solderia.fboo.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

/**
 * Holds the one progress dialog of the app. Every method is a no-op while there is no dialog.
 */
@SuppressWarnings("deprecation")
public final class ProgressHelper {

    /**
     * Set by show and never set back to null, so a dismissed dialog can be shown again with its
     * state.
     */
    private static ProgressDialog dialog;

    private ProgressHelper() {
    }

    /**
     * Shows a new dialog for activity, closing the previous one.
     */
    public static void show(Activity activity) {
        // Dismisses any previous dialog so only one is on screen.
        setVisibility(View.GONE);
        dialog = new ProgressDialog(activity);
        // Horizontal style draws a bar, and setProgress values are measured against the default
        // maximum of 100.
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // A dialog shown with no message hides its message view for good, so setMessage after it shows nothing.
        dialog.setMessage("");
        dialog.show();
    }

    public static void setMessage(String message) {
        if (dialog != null) {
            dialog.setMessage(message);
        }
    }

    public static void setProgress(int progress) {
        if (dialog != null) {
            dialog.setProgress(progress);
        }
    }

    /**
     * View.VISIBLE shows the dialog; any other value dismisses it.
     */
    public static void setVisibility(int visibility) {
        if (dialog == null) {
            return;
        }
        if (visibility == View.VISIBLE) {
            // Showing a dismissed dialog brings back the same instance with its message and
            // progress.
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Shows or hides the dialog's progress bar.
     */
    public static void setBarVisibility(int visibility) {
        // android.R.id.progress is looked up in the dialog's views; if it is not found, nothing
        // changes.
        View bar = dialog == null ? null : dialog.findViewById(android.R.id.progress);
        if (bar != null) {
            bar.setVisibility(visibility);
        }
    }
}
