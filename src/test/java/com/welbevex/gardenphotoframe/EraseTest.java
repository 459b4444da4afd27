package com.welbevex.gardenphotoframe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.welbevex.gardenphotoframe.helper.Glob;
import com.welbevex.gardenphotoframe.multitouch.TouchImageView;
import com.welbevex.gardenphotoframe.photoedior.GridView_Activity_Photo_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraseTest {
    static final int RED = Color.rgb(200, 0, 0), RED2 = Color.rgb(240, 0, 0);
    ActivityController<Erase> controller;
    Erase erase;
    TouchImageView view;

    /**
     * Opens Erase as MainActivity does, on a 400x800 photo (downscaled to fit the 320x470
     * screen): stripes of RED, RED2 and blue from left to right. Fitted, the image fills x 70 to
     * 250 and y 0 to 360 of the 320x360 view.
     */
    @Before
    public void open() {
        Bitmap photo = Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(photo);
        c.drawColor(Color.BLUE);
        Paint p = new Paint();
        p.setColor(RED);
        c.drawRect(0, 0, 100, 800, p);
        p.setColor(RED2);
        c.drawRect(100, 0, 200, 800, p);
        open(photo);
    }

    void open(Bitmap photo) {
        Glob.bmp = photo;
        controller = Robolectric.buildActivity(Erase.class).setup();
        erase = controller.get();
        idle(0);
        view = erase.findViewById(R.id.drawingImageView);
    }

    /** The user leaves the screen (home, or the next screen opens) and comes back. */
    void leaveAndReturn() {
        controller.pause().stop().restart().start().resume();
        idle(0);
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void click(int id) {
        erase.findViewById(id).performClick();
        idle(0);
    }

    /** Sends one event; xy holds the x, y of each finger. */
    void touch(View v, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new MotionEvent.PointerProperties();
            pp[i].id = i;
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
        }
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** One finger down at the first point, moving through the rest and up at the last. */
    void stroke(float... xy) {
        int n = xy.length;
        touch(view, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        for (int i = 2; i < n; i += 2) {
            touch(view, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
        }
        touch(view, MotionEvent.ACTION_UP, xy[n - 2], xy[n - 1]);
    }

    /** The pixel of bitmapMaster that the image view shows at (x, y). */
    int at(float x, float y) {
        Matrix m = new Matrix();
        view.getImageMatrix().invert(m);
        float[] p = {x, y};
        m.mapPoints(p);
        return Erase.bitmapMaster.getPixel((int) p[0], (int) p[1]);
    }

    /** Erase clears under the brush, 250 px above the finger; restore, undo, redo, reset. */
    @Test
    public void eraseRestoreUndoRedoReset() {
        stroke(100, 300, 110, 300, 120, 300);
        assertEquals(0, at(110, 50));
        assertEquals(RED, at(110, 300));
        assertEquals(Color.BLUE, at(220, 50));
        // The brush ring is drawn where the stroke acts.
        BrushView brush = erase.findViewById(R.id.brushContainingView);
        Bitmap shown = Bitmap.createBitmap(brush.getWidth(), brush.getHeight(), Bitmap.Config.ARGB_8888);
        brush.draw(new Canvas(shown));
        assertNotEquals(0, shown.getPixel(120 + 35, 50));
        assertEquals(0, shown.getPixel(120, 50));

        click(R.id.restoreBtn);
        assertNotEquals(0, Color.green(at(110, 50)));
        stroke(100, 300, 110, 300, 120, 300);
        click(R.id.eraseBtn);
        assertEquals(RED, at(110, 50));

        click(R.id.undoBtn);
        assertEquals(0, at(110, 50));
        click(R.id.undoBtn);
        assertEquals(RED, at(110, 50));
        assertFalse(erase.findViewById(R.id.undoBtn).isEnabled());
        click(R.id.redoBtn);
        assertEquals(0, at(110, 50));

        click(R.id.resetBtn);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(RED, at(110, 50));
        assertFalse(erase.findViewById(R.id.redoBtn).isEnabled());
    }

    /** A target tap 66 px above the finger clears its colour region; more tolerance widens it. */
    @Test
    public void targetAreaAndTolerance() {
        click(R.id.targetAreaBtn);
        stroke(90, 200);
        idle(200);
        assertEquals(0, at(90, 134));
        assertEquals(0, at(70, 134)); // the image's first column
        assertEquals(RED2, at(140, 134));
        assertEquals(Color.BLUE, at(200, 134));

        View bar = erase.findViewById(R.id.thresholdSeekBar);
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, 5);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() - 1, 5);
        idle(200);
        assertEquals(0, at(90, 134));
        assertEquals(0, at(140, 134));
        assertEquals(Color.BLUE, at(200, 134));
        stroke(200, 200);
        idle(200);
        assertEquals(0, at(249.5f, 134)); // the image's last column
    }

    /** The lasso keeps what lies inside its outline, drawn 250 px above the finger. */
    @Test
    public void lassoKeepsInside() {
        click(R.id.lassoBtn);
        stroke(100, 280, 200, 280, 200, 340, 100, 340, 100, 285);
        assertEquals(RED2, at(150, 60));
        assertEquals(0, at(150, 10));
        assertEquals(0, at(220, 60));
        assertEquals(0, at(150, 310));
    }

    /** A lasso cut off by a second finger before 20 moves leaves no outline behind. */
    @Test
    public void cutOffLassoIsDropped() {
        click(R.id.lassoBtn);
        touch(view, MotionEvent.ACTION_DOWN, 100, 340);
        touch(view, MotionEvent.ACTION_MOVE, 200, 340);
        touch(view, MotionEvent.ACTION_MOVE, 200, 400);
        touch(view, MotionEvent.ACTION_MOVE, 100, 400);
        touch(view, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 400, 300, 400);
        touch(view, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 400, 300, 400);
        touch(view, MotionEvent.ACTION_UP, 100, 400);
        stroke(100, 280, 200, 280, 200, 320, 100, 320, 100, 285);
        assertEquals(RED2, at(150, 50));
        assertEquals(0, at(150, 120));
    }

    /** Two fingers zoom, one pans, strokes land where the zoomed image shows; fit undoes it. */
    @Test
    public void zoomPanFit() {
        float fit = view.getCurrentZoom();
        click(R.id.zoomBtn);
        touch(view, MotionEvent.ACTION_DOWN, 120, 180);
        touch(view, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 120, 180, 200, 180);
        touch(view, MotionEvent.ACTION_MOVE, 80, 180, 240, 180);
        assertEquals(2 * fit, view.getCurrentZoom(), 1e-3);
        touch(view, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 80, 180, 240, 180);
        float x = view.getTransForm().x;
        touch(view, MotionEvent.ACTION_MOVE, 50, 200);
        touch(view, MotionEvent.ACTION_UP, 50, 200);
        assertEquals(x - 30, view.getTransForm().x, 1e-3);

        click(R.id.eraseBtn);
        assertEquals(Color.BLUE, at(150, 80));
        stroke(140, 330, 150, 330);
        assertEquals(0, at(150, 80));

        click(R.id.fitBtn);
        assertEquals(fit, view.getCurrentZoom(), 1e-6);
        assertEquals(70, view.getTransForm().x, 1e-3);
    }

    /**
     * A photo that needs no downscaling is worked on as it is: after the app was in the
     * background, restore and reset still read it. Leaving restore with no history takes its
     * green overlay off the transparent parts.
     */
    @Test
    public void smallPhotoAfterBackgroundAndRestoreToggle() {
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(RED);
        photo.setPixel(50, 0, 0);
        open(photo);
        leaveAndReturn();
        click(R.id.restoreBtn);
        assertEquals(RED, Erase.bitmapMaster.getPixel(50, 50));
        assertNotEquals(0, Erase.bitmapMaster.getPixel(50, 0));
        click(R.id.eraseBtn);
        assertEquals(0, Erase.bitmapMaster.getPixel(50, 0));

        stroke(120, 300, 140, 300, 160, 300);
        assertEquals(0, at(140, 50));
        click(R.id.resetBtn);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(RED, at(140, 50));
    }

    /** Save hands the cut-out, at the photo's size, to the frame list, also after a return. */
    @Test
    public void saveOpensFrameList() throws InterruptedException {
        leaveAndReturn();
        stroke(100, 300, 110, 300, 120, 300);
        click(R.id.shareBtn);
        Intent next = null;
        // The save task starts the frame list from a background thread.
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            idle(0);
            next = shadowOf(erase).getNextStartedActivity();
        }
        assertEquals(GridView_Activity_Photo_Activity.class.getName(), next.getComponent().getClassName());
        Bitmap out = Erase.highResolutionOutput;
        assertEquals(400, out.getWidth());
        assertEquals(800, out.getHeight());
        assertEquals(0, Color.alpha(out.getPixel(90, 120)));
        assertEquals(Color.BLUE, out.getPixel(350, 120));
    }
}
