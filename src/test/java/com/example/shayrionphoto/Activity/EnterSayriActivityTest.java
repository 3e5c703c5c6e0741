/*
 * Drives the shayari entry screen. Categories load from the server into rv_category, and tapping a
 * category row toggles its own rv_shayri holding that category's shayri. Tapping a shayri copies
 * it into et_name, and Done stores the box's text in Utils.selected_shayri, finishes the screen
 * and opens the editor. setUp builds a fresh, fully resumed screen for each test.
 */
package com.example.shayrionphoto.Activity;

import static com.example.shayrionphoto.TestSupport.assertOpened;
import static com.example.shayrionphoto.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.shayrionphoto.Constant.Utils;
import com.example.shayrionphoto.R;
import com.example.shayrionphoto.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnterSayriActivityTest {

    EnterSayriActivity screen;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        screen = Robolectric.buildActivity(EnterSayriActivity.class).setup().get();
    }

    static View item(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void categoryShowsOnlyItsShayariAndDoneOpensEditor() throws Exception {
        RecyclerView categories = screen.findViewById(R.id.rv_category);
        // There are three categories, so position 2 being bound means the list has loaded.
        waitFor(() -> categories.findViewHolderForAdapterPosition(2) != null);
        assertEquals(3, categories.getAdapter().getItemCount());
        View friendship = item(categories, 1);
        assertEquals("Friendship", ((TextView) friendship.findViewById(R.id.txt_category)).getText().toString());

        // The first tap shows the row's list; the second tap further down hides it again.
        friendship.performClick();
        RecyclerView shayari = friendship.findViewById(R.id.rv_shayri);
        assertEquals(View.VISIBLE, shayari.getVisibility());
        waitFor(() -> shayari.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, shayari.getAdapter().getItemCount());
        TextView second = item(shayari, 1).findViewById(R.id.txt_shayri);
        assertEquals("Yaar saath ho to har raasta aasaan lagta hai.", second.getText().toString());

        // Tapping a shayri copies its text into the edit box.
        second.performClick();
        EditText box = screen.findViewById(R.id.et_name);
        assertEquals(second.getText().toString(), box.getText().toString());
        friendship.performClick();
        assertEquals(View.GONE, shayari.getVisibility());

        screen.findViewById(R.id.btn_done).performClick();
        assertEquals(second.getText().toString(), Utils.selected_shayri);
        // Done both finishes this screen and opens the editor.
        assertTrue(screen.isFinishing());
        assertOpened(screen, ShayriEditActivity.class);
    }

    /**
     * Both fetches are in flight at once, and each expanded list must hold its own category's
     * answer (3 for Love, 2 for Friendship), not whichever reply came last.
     */
    @Test
    public void twoCategoriesTappedBeforeEitherAnswersEachShowOnlyTheirOwn() throws Exception {
        RecyclerView categories = screen.findViewById(R.id.rv_category);
        waitFor(() -> categories.findViewHolderForAdapterPosition(1) != null);
        View love = item(categories, 0), friendship = item(categories, 1);
        love.performClick();
        friendship.performClick();
        RecyclerView loveList = love.findViewById(R.id.rv_shayri), friendshipList = friendship.findViewById(R.id.rv_shayri);
        assertEquals(View.VISIBLE, loveList.getVisibility());
        assertEquals(View.VISIBLE, friendshipList.getVisibility());
        // Waits for both adapters, because the replies can arrive in either order.
        waitFor(() -> loveList.getAdapter() != null && friendshipList.getAdapter() != null);
        assertEquals(3, loveList.getAdapter().getItemCount());
        assertEquals(2, friendshipList.getAdapter().getItemCount());
    }

    @Test
    public void loneSpaceIsStoredEmptyAndBackArrowLeaves() {
        ((EditText) screen.findViewById(R.id.et_name)).setText(" ");
        screen.findViewById(R.id.btn_done).performClick();
        // A lone space is stored as empty text.
        assertEquals("", Utils.selected_shayri);

        // A second instance is used because the first one is finishing after Done.
        EnterSayriActivity other = Robolectric.buildActivity(EnterSayriActivity.class).setup().get();
        other.findViewById(R.id.ivBack).performClick();
        assertTrue(other.isFinishing());
    }
}
