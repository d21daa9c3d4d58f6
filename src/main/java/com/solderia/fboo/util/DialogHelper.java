/*
 * Wraps an AppCompat AlertDialog that create builds and shows at once, after which callers fill in
 * the message and attach a SelectionListener on the returned helper. Because the dialog is already
 * on screen, setMessage updates it live. The OK handler reads the listener field only when the
 * button is pressed, so a listener set after showing still receives the click.
 */
package com.solderia.fboo.util;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * OK/Cancel confirm dialog, shown as soon as it is created. OK reports to the listener; Cancel
 * just closes it.
 */
public class DialogHelper {

    /**
     * Told when the user confirms with OK.
     */
    public interface SelectionListener {
        /**
         * position receives the button id given to the click handler, which for OK is
         * DialogInterface.BUTTON_POSITIVE, not a list index.
         */
        void onConfirm(int position);
    }

    private final AlertDialog dialog;
    /**
     * Mutable and read at click time, so it may be set or replaced while the dialog is showing.
     */
    private SelectionListener listener;

    private DialogHelper(Activity activity) {
        // Built with an empty message so the message view exists and setMessage can fill it later.
        dialog = new AlertDialog.Builder(activity)
                .setMessage("")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // With no listener, OK just closes the dialog, as AlertDialog buttons do
                        // by default.
                        if (listener != null) {
                            listener.onConfirm(which);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * Builds the dialog for activity and shows it at once.
     */
    public static DialogHelper create(Activity activity) {
        DialogHelper helper = new DialogHelper(activity);
        helper.dialog.show();
        return helper;
    }

    public void setMessage(String message) {
        dialog.setMessage(message);
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }
}
