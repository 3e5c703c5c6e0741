package com.example.shayrionphoto.Constant;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time, shown while a screen works and closed when it is done.
 */
public class MyProgressDialog {

    private static ProgressDialog dialog;

    public static void show(Context context, String message, String title) {
        dismiss();
        dialog = ProgressDialog.show(context, title, message, true, false);
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
