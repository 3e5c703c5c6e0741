package com.example.shayrionphoto.Constant;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.example.shayrionphoto.Rest.ApiClient;

/**
 * What the screens hand on to each other, and small helpers they share.
 */
public class Utils {

    /**
     * The content server's photo folder: a photo's URL is this followed by its name.
     */
    public static String image_path = ApiClient.BASE_URL + "photos/";

    /**
     * The photo to write on: a URL under image_path or a file path.
     */
    public static String selectedimage;
    public static String selected_shayri;
    /**
     * The id of the category whose shayri are fetched.
     */
    public static String category;
    /**
     * The path of the creation last tapped under My Creation.
     */
    public static String img;

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
