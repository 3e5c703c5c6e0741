/*
 * Drives ShayriEditActivity over a local photo with the text "Hello": editing the text, colour and
 * shade picks, fonts, opacity, shadow, border, dragging, Done and the discard question. Styling is
 * read back from the CustomTextView tvName, partly through reflection on its package-private
 * outerShadows, strokeWidth and strokeColor, so renaming those fields breaks these tests. Done is
 * expected to capture the picture into constant.bmpMain, which setUp clears first.
 */
package com.example.shayrionphoto.Activity;

import static com.example.shayrionphoto.TestSupport.assertOpened;
import static com.example.shayrionphoto.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shayrionphoto.Constant.CustomTextView;
import com.example.shayrionphoto.Constant.Utils;
import com.example.shayrionphoto.Constant.constant;
import com.example.shayrionphoto.ModelClass.ColorModel;
import com.example.shayrionphoto.R;
import com.example.shayrionphoto.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShayriEditActivityTest {

    ShayriEditActivity editor;
    CustomTextView text;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        Utils.selectedimage = new File("stubs/server/data/photos/photo1.png").getAbsolutePath();
        Utils.selected_shayri = "Hello";
        // Cleared so that the assertNotNull after Done proves the editor made the capture.
        constant.bmpMain = null;
        editor = Robolectric.buildActivity(ShayriEditActivity.class).setup().get();
        text = editor.findViewById(R.id.tvName);
    }

    void tap(int id) {
        editor.findViewById(id).performClick();
    }

    /**
     * Scrolls first because RecyclerView binds only rows near the visible window; a row far down
     * has no view holder until it is scrolled in.
     */
    View item(int list, int position) throws Exception {
        RecyclerView recycler = editor.findViewById(list);
        recycler.scrollToPosition(position);
        waitFor(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * getDeclaredField looks only at the object's own class, which for CustomTextView is where the
     * shadow and stroke fields are declared.
     */
    static Object field(Object of, String name) throws Exception {
        java.lang.reflect.Field field = of.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(of);
    }

    /**
     * Sends one pointer event at view-local x and y, with the same down time and event time.
     */
    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void stylesTextOverPhotoAndDoneOpensShare() throws Exception {
        assertEquals("Hello", text.getText().toString());
        tap(R.id.llText);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rlAddText).getVisibility());
        ((EditText) editor.findViewById(R.id.etName)).setText("Dil se");
        tap(R.id.ivDone);
        assertEquals(View.GONE, editor.findViewById(R.id.rlAddText).getVisibility());
        assertEquals("Dil se", text.getText().toString());

        tap(R.id.llFont);
        // Palette entry 8 is pure blue, 0xFF0000FF; shade 2 in the strip below it is the lighter
        // 0xFF8080FF.
        item(R.id.recyclerView, 8).findViewById(R.id.image).performClick();
        assertEquals(0xFF0000FF, text.getCurrentTextColor());
        item(R.id.circlerecyclerView, 2).findViewById(R.id.image1).performClick();
        assertEquals(0xFF8080FF, text.getCurrentTextColor());

        tap(R.id.llFontStyle);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rlAddFontStyle).getVisibility());
        Typeface before = text.getTypeface();
        item(R.id.recyclerFont, 13).findViewById(R.id.tvFont).performClick();
        assertNotEquals(before, text.getTypeface());
        ((SeekBar) editor.findViewById(R.id.seekFont)).setProgress(50);
        assertEquals(0.5f, text.getAlpha(), 0.001f);

        tap(R.id.llShadow);
        ((SeekBar) editor.findViewById(R.id.seekShadow)).setProgress(8);
        item(R.id.recyclerShadow, 3).performClick();
        assertEquals(List.of(4f, 0f, 3f, (float) constant.COLORS[3]), floats(field(text, "outerShadows")));
        tap(R.id.llBorder);
        ((SeekBar) editor.findViewById(R.id.seekBorder)).setProgress(5);
        item(R.id.recyclerBorder, 4).performClick();
        assertEquals(5f, field(text, "strokeWidth"));
        assertEquals(constant.COLORS[4], field(text, "strokeColor"));

        // The view follows the finger by its delta: a down at (10, 10) and a move to (60, 40) add
        // 50 and 30 to the translation, and the up adds nothing.
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 60, 40);
        touch(MotionEvent.ACTION_UP, 60, 40);
        assertEquals(50f, text.getTranslationX(), 0.001f);
        assertEquals(30f, text.getTranslationY(), 0.001f);

        tap(R.id.rlDone);
        assertNotNull(constant.bmpMain);
        assertTrue(editor.isFinishing());
        assertOpened(editor, ShareActivity.class);
    }

    /**
     * Flattens each {radius, dx, dy, colour} array in order, so a list of four values means
     * exactly one shadow.
     */
    static List<Float> floats(Object shadows) {
        List<Float> values = new ArrayList<>();
        for (float[] shadow : (List<float[]>) shadows) {
            for (float value : shadow) {
                values.add(value);
            }
        }
        return values;
    }

    @Test
    public void paletteHasSixteenDistinctColoursAndShadesFollowThePick() throws Exception {
        List<ColorModel> palette = ShayriEditActivity.HSVColors();
        HashSet<Integer> colours = new HashSet<>();
        for (ColorModel colour : palette) {
            colours.add(colour.getColor());
        }
        assertEquals(16, palette.size());
        assertEquals(16, colours.size());

        tap(R.id.llFont);
        item(R.id.recyclerView, 8).findViewById(R.id.image).performClick();
        // Picking a palette colour rebuilds the 11-entry shade strip around it, from the light
        // 0xFF8080FF at index 2 to the dark 0xFF000080 at index 10.
        assertEquals(11, editor.SelectColors.size());
        assertEquals(0xFF8080FF, editor.SelectColors.get(2).getColor());
        assertEquals(0xFF000080, editor.SelectColors.get(10).getColor());
        // Only one shade is marked selected at a time, and its row shows the image_select mark.
        item(R.id.circlerecyclerView, 10).findViewById(R.id.image1).performClick();
        assertTrue(editor.SelectColors.get(10).isSelected());
        assertFalse(editor.SelectColors.get(2).isSelected());
        assertEquals(View.VISIBLE, item(R.id.circlerecyclerView, 10).findViewById(R.id.image_select).getVisibility());
    }

    @Test
    public void shadowReplacesTheLastAndZeroBorderTakesTextColour() throws Exception {
        tap(R.id.llShadow);
        SeekBar shadow = editor.findViewById(R.id.seekShadow);
        // Two settings in a row leave a single shadow with radius 11 / 2 = 5, so each change
        // replaces the shadow instead of adding one; its colour stays black until a swatch is
        // picked.
        shadow.setProgress(6);
        shadow.setProgress(11);
        assertEquals(List.of(5f, 0f, 3f, (float) 0xFF000000), floats(field(text, "outerShadows")));

        tap(R.id.llFont);
        // Palette entry 0 is red, 0xFFFF0000.
        item(R.id.recyclerView, 0).findViewById(R.id.image).performClick();
        tap(R.id.llBorder);
        ((SeekBar) editor.findViewById(R.id.seekBorder)).setProgress(0);
        assertEquals(0f, field(text, "strokeWidth"));
        assertEquals(0xFFFF0000, field(text, "strokeColor"));
        item(R.id.recyclerBorder, 5).performClick();
        assertEquals(0xFFFF0000, field(text, "strokeColor"));
    }

    @Test
    public void backAsksToDiscard() {
        // Back shows an AlertDialog instead of closing, and its negative button only dismisses it.
        editor.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work posted to the main looper, so the dismissal and any finish have happened
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertFalse(editor.isFinishing());

        editor.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }
}
