/*
 * The rate prompt depends on call order. goes() sets a static flag, and app_launched shows the
 * dialog only while that flag is set and the preference is unset. The flag lives only in memory,
 * so it is lost with the process, while the preference persists. The last dialog shown is kept so
 * that dismiss() can close it from another screen.
 */
package com.example.rate_lib;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * Asks the user to rate the app once they have gone on from a screen (goes()) and come back to it
 * (app_launched). Rate and No thanks are remembered, so it never asks again; Later only closes.
 */
public class AppRater {

    private static final String PREFS = "apprater";
    private static final String DONT_SHOW_AGAIN = "dontshowagain";

    private static boolean went;
    /**
     * Held so that dismiss() can close a prompt that is still showing, for example when the home
     * screen exits.
     */
    private static AlertDialog dialog;

    public static void goes() {
        went = true;
    }

    public static void app_launched(final Context context, Drawable icon, String appName) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!went || prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
            return;
        }
        // The flag is cleared before showing, so each goes() allows at most one prompt. A second
        // resume without a new goes() returns early.
        went = false;
        dialog = new AlertDialog.Builder(context)
                .setIcon(icon)
                .setTitle("Rate " + appName)
                .setMessage("If you enjoy using " + appName + ", please take a moment to rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The flag is stored before the store is launched, so the app will not ask
                        // again even if no store app can open the link.
                        prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).apply();
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + context.getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            // With no handler for the market link, the exception is only printed
                            // and the dialog still closes.
                            e.printStackTrace();
                        }
                    }
                })
                .setNeutralButton("Later", null)
                .setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).apply();
                    }
                })
                .show();
    }

    /**
     * This can be called when nothing was shown; it then only clears the field.
     */
    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
