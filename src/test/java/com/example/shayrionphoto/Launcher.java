/*
 * main runs the nested Host test through JUnitCore, because Robolectric's runner is what lets
 * activities be built off a device. Host resolves the launcher screen from the manifest and builds
 * it by reflection. It then walks the window's views depth first and prints each visible text.
 */
package com.example.shayrionphoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start. Robolectric is the host: this launches the manifest's MAIN/LAUNCHER activity,
 * lets its main looper run, and prints which screen is showing and the texts on it.
 */
public class Launcher {

    public static void main(String[] args) {
        // Each failure's stack trace goes to standard error, and the exit code is 0 only when the
        // run succeeded.
        Result result = JUnitCore.runClasses(Host.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        @Test
        public void launch() throws Exception {
            Context app = RuntimeEnvironment.getApplication();
            // setPackage limits resolution to this app, so no other installed launcher activity
            // can be picked.
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
            Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // setup runs create, start and resume, and idling the looper then runs anything those
            // steps posted.
            Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Showing: " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
        }

        private static void print(View view) {
            // An invisible view ends the walk for its whole subtree, its children included.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            // Any TextView subclass counts here, buttons and text fields too, and empty texts are
            // skipped.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
