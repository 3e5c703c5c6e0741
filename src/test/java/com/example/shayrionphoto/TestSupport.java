package com.example.shayrionphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.example.app_advertise.AddUtils_1.Datas;
import com.example.app_advertise.AddUtils_1.advertise_constants;
import com.example.rate_lib.AppRater;
import com.example.shayrionphoto.Constant.Utils;
import com.example.shayrionphoto.Rest.ApiClient;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

/**
 * Shared by the tests: the content server stand-in, waiting on the main looper, and the static
 * state the screens share, which outlives one test.
 */
public final class TestSupport {

    private static ContentServer server;

    /**
     * Clears the flags screens leave behind and points the app at the content server stand-in.
     */
    public static void reset() throws Exception {
        for (String field : new String[]{"went", "dialog"}) {
            Field rater = AppRater.class.getDeclaredField(field);
            rater.setAccessible(true);
            rater.set(null, field.equals("went") ? (Object) false : null);
        }
        Datas.is_from_back = false;
        Datas.is_from_dialog_back = false;
        advertise_constants.is_activity_changed = false;
        if (server == null) {
            server = new ContentServer(0, Paths.get("stubs/server/data"));
        }
        pointAt("http://localhost:" + server.port() + "/");
    }

    public static void pointAt(String baseUrl) {
        ApiClient.BASE_URL = baseUrl;
        Utils.image_path = baseUrl + "photos/";
    }

    /**
     * Lets the main looper run, and time pass, until the condition holds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /**
     * The next screen the activity started is the given one.
     */
    public static void assertOpened(Activity from, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }
}
