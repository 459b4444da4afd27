/*
 * Robolectric tests of the frame-picker screen. The first test seeds Erase's static output bitmap,
 * taps a frame in the list and follows the started intent into Edit_Activity. It then checks the
 * picture that Next leaves in Glob.bmpedit. The second test checks that Up returns to
 * MainActivity. Static fields carry the data between screens, so each one is set before the screen
 * that reads it is built.
 */
package com.welbevex.gardenphotoframe.photoedior;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevex.gardenphotoframe.Erase;
import com.welbevex.gardenphotoframe.MainActivity;
import com.welbevex.gardenphotoframe.R;
import com.welbevex.gardenphotoframe.helper.Glob;
import com.welbevex.gardenphotoframe.helper.Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GridView_Activity_Photo_ActivityTest {

    /** Erase's save leaves a cut-out, clear around a red middle; frame 3 is tapped, then Next. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void frameTapOpensEditorAndNextHandsOnTheComposedPicture() {
        Bitmap cut = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        int[] red = new int[100];
        Arrays.fill(red, Color.RED);
        // Stride 10 with x, y, width and height of 10 paints pixels 10 to 19 on both axes, a red
        // square centred in the 30 by 30 bitmap; the rest stays transparent.
        cut.setPixels(red, 0, 10, 10, 10, 10, 10);
        Erase.highResolutionOutput = cut;
        // Cleared so that the later check reads what Next wrote, not a bitmap left from another
        // test.
        Glob.bmpedit = null;

        GridView_Activity_Photo_Activity list = Robolectric.buildActivity(GridView_Activity_Photo_Activity.class).setup().get();
        // Runs pending main-thread work so the list lays out; before that, no view holder exists
        // for position 2.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, Helper.frameposition);
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(Edit_Activity.class.getName(), edit.getComponent().getClassName());

        Edit_Activity editor = Robolectric.buildActivity(Edit_Activity.class, edit).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.btn_next).performClick();
        Bitmap shown = Glob.bmpedit;
        // The corner lies outside the red square and is expected in the frame's colour, while the
        // centre keeps the cut-out's red.
        assertEquals(0xFF8E24AA, shown.getPixel(1, 1)); // frm3's colour
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        assertEquals(Add_Text_Activity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void upStartsMainActivity() {
        GridView_Activity_Photo_Activity list = Robolectric.buildActivity(GridView_Activity_Photo_Activity.class).setup().get();
        // Clicking android.R.id.home simulates the action bar's Up button.
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
