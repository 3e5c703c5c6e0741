/*
 * Walks the splash, home and exit-dialog screens, online and offline, and checks which activity
 * each action starts. The screens hand over through static flags, and the splash and home finish
 * only on a later resume after a flag is set. The tests therefore drive pause().resume() on the
 * controller and check isFinishing both before and after it.
 */
package com.example.shayrionphoto.Activity;

import static com.example.shayrionphoto.TestSupport.assertOpened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.DialogActivity;
import com.example.shayrionphoto.R;
import com.example.shayrionphoto.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashAndHomeTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /**
     * Removes the active network so the connection check answers false and the screens take their
     * offline path; the assert confirms this before any action is taken.
     */
    static void offline(Activity activity) {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(new ConnectionDetector(activity).isConnectingToInternet());
    }

    @Test
    public void skipOpensHomeAndSplashClosesWhenResumed() {
        ActivityController<Splash_sc_ad> splash = Robolectric.buildActivity(Splash_sc_ad.class).setup();
        // Both ad containers are still empty after setup.
        assertEquals(0, ((ViewGroup) splash.get().findViewById(R.id.rl_ad)).getChildCount());
        assertEquals(0, ((ViewGroup) splash.get().findViewById(R.id.rl_b_ad)).getChildCount());
        splash.get().findViewById(R.id.btn_skip).performClick();
        assertOpened(splash.get(), StartActivity.class);
        // Skip opens home, but the splash stays until it resumes, when
        // advertise_constants.is_activity_changed makes it finish.
        assertFalse(splash.get().isFinishing());
        splash.pause().resume();
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void backOnSplashOfflineOpensHomeDirectly() {
        Splash_sc_ad splash = Robolectric.buildActivity(Splash_sc_ad.class).setup().get();
        offline(splash);
        splash.onBackPressed();
        assertOpened(splash, StartActivity.class);
    }

    @Test
    public void homeOpensGridAndCreationsAndExitDialogClosesIt() {
        ActivityController<StartActivity> home = Robolectric.buildActivity(StartActivity.class).setup();
        home.get().findViewById(R.id.ll_start).performClick();
        assertOpened(home.get(), DashboardActivity.class);
        home.get().findViewById(R.id.ll_creation).performClick();
        assertOpened(home.get(), MyCreationActivity.class);

        home.get().onBackPressed();
        Intent exit = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), exit.getComponent().getClassName());
        assertFalse(home.get().isFinishing());
        // The dialog is built from the recorded intent; Yes sets Datas.is_from_dialog_back, which
        // home reads on its next resume.
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, exit).setup().get();
        dialog.findViewById(R.id.btn_yes).performClick();
        assertTrue(dialog.isFinishing());
        home.pause().resume();
        assertTrue(home.get().isFinishing());
    }

    @Test
    public void homeOfflineOpensScreensDirectly() {
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        offline(home);
        home.findViewById(R.id.ll_start).performClick();
        assertOpened(home, DashboardActivity.class);
        home.findViewById(R.id.ll_creation).performClick();
        assertOpened(home, MyCreationActivity.class);
    }

    @Test
    public void exitDialogNoKeepsHomeOpenAndBackClosesIt() {
        ActivityController<StartActivity> home = Robolectric.buildActivity(StartActivity.class).setup();
        // The dialog is built on its own here; only the static Datas flags tie it to home, so home
        // does not need to launch it.
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class).setup().get();
        dialog.findViewById(R.id.btn_no).performClick();
        assertTrue(dialog.isFinishing());
        home.pause().resume();
        assertFalse(home.get().isFinishing());

        dialog = Robolectric.buildActivity(DialogActivity.class).setup().get();
        // Back sets Datas.is_from_back, which also makes home finish on its next resume.
        dialog.onBackPressed();
        home.pause().resume();
        assertTrue(home.get().isFinishing());
    }
}
