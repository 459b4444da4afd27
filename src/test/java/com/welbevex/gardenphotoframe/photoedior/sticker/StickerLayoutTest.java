package com.welbevex.gardenphotoframe.photoedior.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.welbevex.gardenphotoframe.R;
import com.welbevex.gardenphotoframe.helper.Glob;
import com.welbevex.gardenphotoframe.photoedior.Add_Text_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerLayoutTest {
    private StickerLayout layout;
    private View first, second;
    private float cx, cy;

    /** Two 64 px stickers in the layout of Add_Text_Activity: the first dragged up left. */
    @Before
    public void setUp() {
        Glob.bmpedit = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Robolectric.buildActivity(Add_Text_Activity.class).setup();
        layout = Add_Text_Activity.stickerLayout;
        layout.addSticker(R.drawable.love1);
        idle();
        first = layout.getChildAt(0);
        cx = layout.getWidth() / 2f;
        cy = layout.getHeight() / 2f;
        drag(cx, cy, cx - 80, cy - 100);
        layout.addSticker(R.drawable.magic_1);
        idle();
        second = layout.getChildAt(1);
    }

    @Test
    public void dragMovesZoomHandleScalesRotateHandleTurnsRemoveHandleRemoves() {
        assertAt(first, 32, 32, cx - 80, cy - 100);
        assertAt(second, 32, 32, cx, cy);
        // zoom handle (bottom right corner) dragged twice as far from the centre
        drag(cx + 32, cy + 32, cx + 64, cy + 64);
        assertAt(second, 64, 64, cx + 64, cy + 64);
        assertAt(second, 32, 32, cx, cy);
        // rotate handle (top right corner) dragged a quarter turn clockwise
        drag(cx + 64, cy - 64, cx + 64, cy + 64);
        assertAt(second, 64, 0, cx + 64, cy + 64);
        assertAt(second, 0, 0, cx + 64, cy - 64);
        // a tap on the remove handle (top left corner, now top right) removes that sticker only
        touch(MotionEvent.ACTION_DOWN, cx + 64, cy - 64);
        touch(MotionEvent.ACTION_UP, cx + 64, cy - 64);
        assertEquals(1, layout.getChildCount());
        assertSame(first, layout.getChildAt(0));
    }

    @Test
    public void handlesShowOnSelectedStickerOnlyAndPreviewHidesThem() {
        assertFalse(first.isSelected());
        assertEquals(0xFF1565C0, pixel(cx + 40, cy + 40));
        assertEquals(0, pixel(cx - 40, cy - 60));
        // an unselected sticker's handle corner is not a handle: no zoom
        drag(cx - 40, cy - 60, cx, cy);
        assertAt(first, 32, 32, cx - 80, cy - 100);
        // a tap on the first selects it: its handles show, the second's go
        drag(cx - 80, cy - 100, cx - 80, cy - 100);
        assertTrue(first.isSelected());
        assertFalse(second.isSelected());
        assertEquals(0xFF1565C0, pixel(cx - 40, cy - 60));
        assertEquals(0, pixel(cx + 40, cy + 40));
        layout.getPreview();
        assertEquals(0, pixel(cx - 40, cy - 60));
        assertEquals(0xFF9C27B0, pixel(cx, cy));
    }

    private int pixel(float x, float y) {
        Bitmap b = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(),
                Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(b));
        return b.getPixel((int) x, (int) y);
    }

    /** The bitmap point (bx, by) of the sticker lies at (x, y) of the layout. */
    private static void assertAt(View sticker, float bx, float by, float x, float y) {
        float[] p = {bx, by};
        ((ImageView) sticker).getImageMatrix().mapPoints(p);
        assertEquals(x, p[0], 0.5);
        assertEquals(y, p[1], 0.5);
    }

    private void drag(float x0, float y0, float x1, float y1) {
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        touch(MotionEvent.ACTION_MOVE, x1, y1);
        touch(MotionEvent.ACTION_UP, x1, y1);
    }

    private void touch(int action, float x, float y) {
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
