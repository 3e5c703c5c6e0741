/*
 * Checks the share screen and the creations list against real files in the ShayriOnPhoto folder of
 * external storage. Each test starts from TestSupport.reset and a 40 by 30 bitmap in
 * constant.bmpMain, the picture ShareActivity shows and saves. The share tests grant or withhold
 * the two storage permissions to choose between saving and asking. The creation test writes files
 * into the folder before building MyCreationActivity, so the list has something to read.
 */
package com.example.shayrionphoto.Activity;

import static com.example.shayrionphoto.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.shayrionphoto.Constant.Utils;
import com.example.shayrionphoto.Constant.constant;
import com.example.shayrionphoto.R;
import com.example.shayrionphoto.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareAndCreationTest {

    /**
     * Both storage permissions are granted together where a save should succeed, and denied
     * together in the permission test.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    File folder;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        constant.bmpMain = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The folder is not created here; the denial test relies on it staying absent.
        folder = new File(Environment.getExternalStorageDirectory(), "ShayriOnPhoto");
    }

    @Test
    public void eachShareButtonSavesPngAndSendsItThroughTheProvider() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        int[] buttons = {R.id.ivWhatsapp, R.id.ivInsta, R.id.ivFb, R.id.ivShare};
        String[] packages = {"com.whatsapp", "com.instagram.android", "com.facebook.katana", null};
        // A fresh activity is built for each button, because getNextStartedActivity consumes the
        // one recorded start and each click should be checked alone.
        for (int i = 0; i < buttons.length; i++) {
            ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
            // assertSame means the screen shows the very bitmap the editor left in
            // constant.bmpMain.
            assertSame(constant.bmpMain, ((BitmapDrawable) ((ImageView) share.findViewById(R.id.ivShow)).getDrawable()).getBitmap());
            share.findViewById(buttons[i]).performClick();
            waitFor(() -> shadowOf(share).peekNextStartedActivity() != null);
            // The started intent is a chooser that wraps the ACTION_SEND in EXTRA_INTENT; a null
            // entry in packages means the last button sends without picking an app.
            Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(packages[i], send.getPackage());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("com.example.shayrionphoto.provider", stream.getAuthority());
            // The URI's last segment is the saved file's name, so it is looked up in folder. The
            // pattern asks for IMG, eight digits, an underscore, six digits and .png, and a
            // non-zero length shows the PNG was written.
            File saved = new File(folder, stream.getLastPathSegment());
            assertTrue(saved.getName().matches("IMG\\d{8}_\\d{6}\\.png"));
            assertTrue(saved.length() > 0);
        }
    }

    @Test
    public void failedSaveSharesNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // With no bitmap the save cannot succeed, so a toast is expected and no chooser.
        constant.bmpMain = null;
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        share.findViewById(R.id.ivShare).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).getNextStartedActivity());
    }

    @Test
    public void deniedStoragePermissionShowsToast() {
        // No permission is granted in this test, so the click asks for it with request code 102
        // instead of saving.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        share.findViewById(R.id.ivShare).performClick();
        assertEquals(102, shadowOf(share).getLastRequestedPermission().requestCode);
        share.onRequestPermissionsResult(102, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Oops you just denied the permission", ShadowToast.getTextOfLatestToast());
        // listFiles returns null for a folder that does not exist, so nothing was saved and the
        // folder was never made.
        assertNull(folder.listFiles());
    }

    @Test
    public void myCreationListsSavedFilesAndTapStoresPath() throws Exception {
        // Before the folder exists the list is empty and the no-data text shows.
        MyCreationActivity empty = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txt_no_data).getVisibility());

        folder.mkdirs();
        // Two empty files are enough here; the assertions check only the count and the stored
        // paths.
        File first = new File(folder, "IMG20261217_101500.png");
        first.createNewFile();
        new File(folder, "IMG20261217_101600.png").createNewFile();
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(View.GONE, creations.findViewById(R.id.txt_no_data).getVisibility());
        RecyclerView grid = creations.findViewById(R.id.recycler);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The test waits until the second row is bound, so both rows can be tapped.
        waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null);
        for (int i = 0; i < 2; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.img_creation).performClick();
            // Each tap must store in Utils.img a path that lies directly inside folder.
            assertTrue(new File(Utils.img).getParentFile().equals(folder));
        }
    }

    @Test
    public void testActivityShowsSelectedImage() throws Exception {
        // A file path rather than a URL under Utils.image_path, so the image is loaded from disk.
        Utils.selectedimage = new File("stubs/server/data/photos/photo2.png").getAbsolutePath();
        ImageView shown = Robolectric.buildActivity(TestActivity.class).setup().get().findViewById(R.id.img_test);
        waitFor(() -> shown.getDrawable() != null);
    }
}
