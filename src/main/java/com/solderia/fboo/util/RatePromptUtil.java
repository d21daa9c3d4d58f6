/*
 * Remembers the last prompt's activity and dialog through weak references, plus an answered flag,
 * so the no-argument showRateDialog can reopen a prompt the user closed without pressing a button.
 * The one-argument form has to run first, because answered starts true. Both buttons set answered,
 * and only Rate also writes KEY_SCORE through ConfigHelper.
 */
package com.solderia.fboo.util;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;

/**
 * Asks the user to rate the app. "Rate" stores KEY_SCORE = 2; "Later"
 * only marks the prompt answered. A prompt closed without a button can be shown again.
 */
public final class RatePromptUtil {

    private static final String KEY_SCORE = "KEY_SCORE";

    /**
     * Weak references let the activity and dialog be garbage-collected; once the activity is
     * collected, the prompt is no longer reopened.
     */
    private static WeakReference<Activity> lastActivity;
    private static WeakReference<AlertDialog> lastDialog;
    /**
     * Starts true so the no-argument form does nothing before any prompt has been shown.
     */
    private static boolean answered = true;

    private RatePromptUtil() {
    }

    /**
     * Shows a new prompt on activity and remembers it as unanswered.
     */
    public static void showRateDialog(Activity activity) {
        // Replaces any earlier activity, so reopening always targets the latest one.
        lastActivity = new WeakReference<>(activity);
        answered = false;
        show(activity);
    }

    /**
     * Shows the last prompt again if it was closed unanswered and its activity is still alive.
     */
    public static void showRateDialog() {
        Activity activity = lastActivity == null ? null : lastActivity.get();
        AlertDialog dialog = lastDialog == null ? null : lastDialog.get();
        // Returns early when the user already answered, when the activity is gone, finishing or
        // destroyed, or when the previous dialog is still on screen, so two prompts never stack.
        if (answered || activity == null || activity.isFinishing() || activity.isDestroyed()
                || (dialog != null && dialog.isShowing())) {
            return;
        }
        show(activity);
    }

    private static void show(final Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Rate us")
                .setMessage("Enjoying the app? Please take a moment to rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        answered = true;
                        // activity is captured by the listener, so the score is written to the
                        // config preferences through that activity's context.
                        ConfigHelper.putInt(activity, KEY_SCORE, 2);
                    }
                })
                .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        answered = true;
                    }
                })
                .create();
        // Overwritten for each new dialog, so only the newest one is checked with isShowing.
        lastDialog = new WeakReference<>(dialog);
        dialog.show();
    }
}
