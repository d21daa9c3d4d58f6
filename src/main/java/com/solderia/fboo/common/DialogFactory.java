/*
 * One shared factory builds dialogs that show a given layout. The back key and outside taps cannot
 * close these dialogs, so the layout must offer its own way out, and callers show the dialog
 * themselves.
 */
package com.solderia.fboo.common;

import android.app.Activity;
import android.app.Dialog;

/**
 * Builds plain dialogs that show one layout.
 */
public class DialogFactory {
    private static final DialogFactory instance = new DialogFactory();

    public static DialogFactory getInstance() {
        return instance;
    }

    public Dialog createDialog(Activity activity, int layoutId) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(layoutId);
        dialog.setCancelable(false);
        return dialog;
    }
}
