/*
 * Drives the dashboard under Robolectric: its photo grid, the camera and gallery pick dialog, and
 * the rate prompt. The helpers build on each other: openGrid builds the activity and waits until
 * the grid is bound, openPickDialog then taps the first tile, and rateAfterGoingOn taps a photo
 * and then pauses and resumes. Gallery and CloudGallery are registered under MediaStore's
 * authority so that each test controls what a picked URI resolves to.
 */
package com.example.shayrionphoto.Activity;

import static com.example.shayrionphoto.TestSupport.assertOpened;
import static com.example.shayrionphoto.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.app_advertise.AddUtils_1.Datas;
import com.example.shayrionphoto.Constant.Utils;
import com.example.shayrionphoto.R;
import com.example.shayrionphoto.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Paths;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    ActivityController<DashboardActivity> controller;
    DashboardActivity dashboard;
    RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // No pick produces this value, so the cancelled-pick test can tell that nothing overwrote
        // it.
        Utils.selectedimage = "before";
    }

    void openGrid() throws Exception {
        // setup() takes the activity through create, start and resume, so the server fetch has
        // been started.
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        dashboard = controller.get();
        grid = dashboard.findViewById(R.id.rv_dashboard);
        // Position 3 is the last of the four items (the camera tile plus three photos), so once it
        // is bound the server's answer has arrived.
        waitFor(() -> grid.findViewHolderForAdapterPosition(3) != null);
    }

    void tap(int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void gridListsServerPhotosAfterCameraTileAndTapOpensShayariScreen() throws Exception {
        openGrid();
        assertEquals(4, grid.getAdapter().getItemCount());
        // Index 0 is always the camera tile, so photos start at position 1.
        assertTrue(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_camera) != null);
        tap(2);
        // Tapping a photo sets selectedimage to image_path followed by that photo's name.
        assertEquals(Utils.image_path + "photo2.png", Utils.selectedimage);
        assertOpened(dashboard, EnterSayriActivity.class);
    }

    @Test
    public void serverFailureShowsToast() throws Exception {
        // The server is started and then stopped, so the dashboard's fetch to its port fails.
        ContentServer stopped = new ContentServer(0, Paths.get("stubs/server/data"));
        stopped.stop();
        TestSupport.pointAt("http://localhost:" + stopped.port() + "/");
        DashboardActivity failed = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // On failure no adapter is set, and the toast is the only feedback.
        assertNull(((RecyclerView) failed.findViewById(R.id.rv_dashboard)).getAdapter());
    }

    /**
     * The gallery's answer: the picked image's row, with its file path in the DATA column.
     */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The single-value row fits only a one-column projection, which here is the DATA path
            // column; MatrixCursor rejects a row whose length differs from the column count.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/storage/emulated/0/Pictures/picked.jpg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * A gallery that finds no row for the picked image, as for one kept only in the cloud.
     */
    public static class CloudGallery extends Gallery {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Same columns but no rows, so the screen has to fall back to the content URI itself,
            // as the test below asserts.
            return new MatrixCursor(projection);
        }
    }

    Dialog openPickDialog() throws Exception {
        openGrid();
        // Tile 0 is the camera tile, and tapping it opens the pick dialog instead of selecting a
        // photo.
        tap(0);
        Dialog pick = ShadowDialog.getLatestDialog();
        assertTrue(pick.isShowing());
        return pick;
    }

    @Test
    public void galleryPickSelectsThePickedFile() throws Exception {
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Dialog pick = openPickDialog();
        pick.findViewById(R.id.ll_gallery).performClick();
        // This takes the intent the pick button launched, so that the result can be routed back to
        // that request.
        Intent request = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, request.getAction());
        shadowOf(dashboard).receiveResult(request, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The path comes from Gallery's DATA row, not from the URI that was delivered.
        assertEquals("/storage/emulated/0/Pictures/picked.jpg", Utils.selectedimage);
        assertFalse(pick.isShowing());
        assertOpened(dashboard, EnterSayriActivity.class);
    }

    @Test
    public void galleryPickWithoutFilePathSelectsTheContentUri() throws Exception {
        Robolectric.setupContentProvider(CloudGallery.class, MediaStore.AUTHORITY);
        Dialog pick = openPickDialog();
        pick.findViewById(R.id.ll_gallery).performClick();
        shadowOf(dashboard).receiveResult(shadowOf(dashboard).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        // With no row to read, the content URI string itself is stored.
        assertEquals("content://media/external/images/media/8", Utils.selectedimage);
        assertOpened(dashboard, EnterSayriActivity.class);
    }

    @Test
    public void cameraPickSavesJpegInDcimAndSelectsIt() throws Exception {
        Dialog pick = openPickDialog();
        pick.findViewById(R.id.ll_camera).performClick();
        Intent request = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        // The camera result carries only a small bitmap in the "data" extra, and the test expects
        // it to be written as a .jpg in the public DCIM folder.
        shadowOf(dashboard).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        File saved = new File(Utils.selectedimage);
        assertTrue(saved.isFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), saved.getParentFile());
        assertFalse(pick.isShowing());
        assertOpened(dashboard, EnterSayriActivity.class);
    }

    @Test
    public void cancelledPickChangesNothingAndCancelClosesDialog() throws Exception {
        Dialog pick = openPickDialog();
        pick.findViewById(R.id.ll_camera).performClick();
        Intent request = shadowOf(dashboard).getNextStartedActivity();
        // A cancelled result with null data leaves selectedimage as the sentinel, starts nothing
        // and keeps the dialog open for another choice.
        shadowOf(dashboard).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals("before", Utils.selectedimage);
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        assertTrue(pick.isShowing());
        pick.findViewById(R.id.ll_cancle).performClick();
        assertFalse(pick.isShowing());
    }

    AlertDialog rateAfterGoingOn() throws Exception {
        openGrid();
        // Tapping photo tile 1 goes on to the next screen, and the pause and resume below is the
        // return that lets the rate prompt show.
        tap(1);
        controller.pause().resume();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        return rate;
    }

    @Test
    public void rateDialogAfterComingBackSendsStoreIntent() throws Exception {
        AlertDialog rate = rateAfterGoingOn();
        assertNotNull(((ImageView) rate.findViewById(android.R.id.icon)).getDrawable());
        assertEquals("Rate " + dashboard.getString(R.string.app_name), shadowOf(rate).getTitle().toString());
        // Removes the intent left by the photo tap, so that the next one taken is the store
        // intent.
        shadowOf(dashboard).getNextStartedActivity();
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so that the click handler and the dialog's dismissal run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the app's package name.
        assertEquals("market://details?id=com.example.shayrionphoto", store.getDataString());
    }

    @Test
    public void rateDialogNotShownAgainAfterNoThanksAndHomeExitDismissesIt() throws Exception {
        AlertDialog rate = rateAfterGoingOn();
        // No thanks stores the don't-show flag.
        rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(1);
        controller.pause().resume();
        // The latest dialog is still the first one, so no second prompt was built after going on
        // and returning.
        assertSame(rate, ShadowDialog.getLatestDialog());

        // Clearing the apprater preferences removes that flag; commit writes synchronously, so the
        // next going on and return prompts again.
        dashboard.getSharedPreferences("apprater", 0).edit().clear().commit();
        tap(1);
        controller.pause().resume();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        ActivityController<StartActivity> home = Robolectric.buildActivity(StartActivity.class).setup();
        // The exit dialog's Yes is set by hand. On resume, the asserts below expect StartActivity
        // to finish and to close the rate prompt still showing from the dashboard.
        Datas.is_from_dialog_back = true;
        home.pause().resume();
        assertFalse(again.isShowing());
        assertTrue(home.get().isFinishing());
    }
}
