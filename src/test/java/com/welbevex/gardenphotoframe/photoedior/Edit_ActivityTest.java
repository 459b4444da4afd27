/*
 * Checks the filter strip in Edit_Activity, built on an 8x8 Erase.highResolutionOutput. After
 * layout the strip must hold 21 items, use the editor as its callback and highlight item 0. The
 * callback is then swapped for a recorder, and tapping item 3 must pass key 3 once and move the
 * border from item 0 to item 3.
 */
package com.welbevex.gardenphotoframe.photoedior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevex.gardenphotoframe.Erase;
import com.welbevex.gardenphotoframe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Edit_ActivityTest {

    @Test
    public void filterTapMovesHighlightAndAppliesThatKey() {
        // The editor reads this static bitmap on creation, so it is set first.
        Erase.highResolutionOutput = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Edit_Activity editor = Robolectric.buildActivity(Edit_Activity.class).setup().get();
        // Idling lets the RecyclerView lay out, so view holders exist for the lookups by position.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = editor.findViewById(R.id.rv_filter);
        FilterAdapter adapter = (FilterAdapter) rv.getAdapter();
        assertEquals(21, adapter.getItemCount());
        assertSame(editor, adapter.filterCallback);
        assertEquals(View.VISIBLE, border(rv, 0));
        // GPUImage draws only through EGL, which this host lacks: record the key instead.
        List<Integer> applied = new ArrayList<>();
        // Any single-method callback that takes the key fits here, so a list's add records each
        // applied key.
        adapter.filterCallback = applied::add;

        rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.imgFilter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(3), applied);
        assertEquals(View.VISIBLE, border(rv, 3));
        assertEquals(View.INVISIBLE, border(rv, 0));
    }

    /**
     * Reads the border visibility of a row that is laid out; the lookup returns no holder for a
     * row that is not.
     */
    private static int border(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.border).getVisibility();
    }
}
