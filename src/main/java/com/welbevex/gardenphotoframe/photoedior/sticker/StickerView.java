/*
 * Turns one-finger drags into the sticker's move, zoom or rotate, and a release on the remove
 * handle into removing it from the layout. On ACTION_DOWN, hit() chooses the mode: first a handle
 * of the selected sticker, then the bitmap's own area. Each later drag changes x, y, scale or
 * angle, and update() rebuilds the matrix from them. That one matrix is shared by onDraw, which
 * places the handles at corners(), and by hit(), so it must be rebuilt after every change for
 * drawing and touch testing to agree.
 */
package com.welbevex.gardenphotoframe.photoedior.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.welbevex.gardenphotoframe.multitouch.Vector2D;

/**
 * One sticker of a StickerLayout, as large as the layout: its bitmap is drawn through a matrix
 * made from the centre, the scale and the angle. A touch that misses the sticker passes on to the
 * stickers below.
 */
class StickerView extends ImageView {
    /**
     * Gesture modes chosen on ACTION_DOWN; NONE refuses the gesture and REMOVE acts only on
     * ACTION_UP.
     */
    private static final int NONE = 0, MOVE = 1, ZOOM = 2, ROTATE = 3, REMOVE = 4;

    private final StickerLayout layout;
    private final Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    /**
     * (x, y) is where the bitmap's centre sits in view coordinates; scale 1 and angle 0 show the
     * bitmap at its own size and upright.
     */
    private float x, y, scale = 1, angle;
    private int mode;
    /**
     * For MOVE the down point is moved forward on each event, so motion is added step by step; for
     * ZOOM and ROTATE it stays fixed, so both are measured against the gesture's start.
     */
    private float downX, downY, downScale, downAngle;

    StickerView(Context context, StickerLayout layout, Bitmap bitmap) {
        super(context);
        this.layout = layout;
        this.bitmap = bitmap;
        setScaleType(ScaleType.MATRIX);
        setImageBitmap(bitmap);
    }

    /**
     * The first size the sticker gets puts it in the middle.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both old sizes are 0 only on the first layout, so later resizes keep where the user put
        // the sticker; a 320x360 view puts the centre at (160, 180).
        if (oldw == 0 && oldh == 0) {
            x = w / 2f;
            y = h / 2f;
            update();
        }
    }

    private void update() {
        // Order matters: the bitmap's centre goes to the origin, is scaled and rotated about
        // itself, then moved to (x, y). A 100x60 bitmap with scale 2, angle 0 and centre (160,
        // 180) maps its (0, 0) to (-50, -30), then (-100, -60), then (60, 120).
        matrix.setTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postScale(scale, scale);
        matrix.postRotate(angle);
        matrix.postTranslate(x, y);
        setImageMatrix(matrix);
    }

    /**
     * The top left (remove), top right (rotate) and bottom right (zoom) corners on screen.
     */
    private float[] corners() {
        // Pairs of x, y mapped in place through the current matrix, so the handles follow rotation
        // and scale.
        float[] p = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight()};
        matrix.mapPoints(p);
        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSelected()) {
            float[] p = corners();
            drawHandle(canvas, layout.removeBitmap, p[0], p[1]);
            drawHandle(canvas, layout.rotateBitmap, p[2], p[3]);
            drawHandle(canvas, layout.zoomBitmap, p[4], p[5]);
        }
    }

    private void drawHandle(Canvas canvas, Bitmap handle, float cx, float cy) {
        // Centres the handle bitmap on the corner point.
        canvas.drawBitmap(handle, cx - handle.getWidth() / 2f, cy - handle.getHeight() / 2f, null);
    }

    private boolean onHandle(Bitmap handle, float cx, float cy, float ex, float ey) {
        // An axis-aligned box the size of the handle bitmap, centred on the corner, with edges
        // included: a 40x40 handle at (60, 120) takes x 40 to 80 and y 100 to 140.
        return Math.abs(ex - cx) <= handle.getWidth() / 2f
                && Math.abs(ey - cy) <= handle.getHeight() / 2f;
    }

    /**
     * What a touch at (ex, ey) takes hold of: a handle of the selected sticker, else the sticker.
     */
    private int hit(float ex, float ey) {
        // Handles can reach beyond the bitmap, so they are tested before the body; where they
        // overlap on a small sticker, remove wins, then rotate.
        if (isSelected()) {
            float[] p = corners();
            if (onHandle(layout.removeBitmap, p[0], p[1], ex, ey)) {
                return REMOVE;
            }
            if (onHandle(layout.rotateBitmap, p[2], p[3], ex, ey)) {
                return ROTATE;
            }
            if (onHandle(layout.zoomBitmap, p[4], p[5], ex, ey)) {
                return ZOOM;
            }
        }
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] q = {ex, ey};
        // Maps the touch back into bitmap pixels, so the rectangle test below holds at any angle
        // and scale.
        inverse.mapPoints(q);
        if (q[0] >= 0 && q[1] >= 0 && q[0] <= bitmap.getWidth() && q[1] <= bitmap.getHeight()) {
            return MOVE;
        }
        return NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float ex = event.getX(), ey = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = hit(ex, ey);
                // Refusing ACTION_DOWN means this view gets none of the gesture's later events,
                // and the parent offers the touch to the next view.
                if (mode == NONE) {
                    return false;
                }
                layout.select(this);
                downX = ex;
                downY = ey;
                // Zoom and rotate are computed from these snapshots rather than step by step, so
                // small errors do not build up over a drag.
                downScale = scale;
                downAngle = angle;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    x += ex - downX;
                    y += ey - downY;
                    downX = ex;
                    downY = ey;
                } else if (mode == ZOOM) {
                    // Scale follows the ratio of the finger's distance from the centre now to its
                    // distance at the down point: starting at scale 1 and 50 px from the centre, a
                    // finger now 100 px away gives scale 2.
                    scale = downScale * (float) (Math.hypot(ex - x, ey - y)
                            / Math.hypot(downX - x, downY - y));
                } else if (mode == ROTATE) {
                    // Adds to the starting angle the angle Vector2D.getAngle gives between the
                    // centre-to-down and centre-to-finger vectors.
                    angle = downAngle + Vector2D.getAngle(new Vector2D(downX - x, downY - y),
                            new Vector2D(ex - x, ey - y));
                }
                update();
                break;
            case MotionEvent.ACTION_UP:
                // The sticker is removed on release even if the finger has left the remove handle.
                if (mode == REMOVE) {
                    layout.removeView(this);
                }
                break;
        }
        // Every event after an accepted down is consumed, so nothing below receives it.
        return true;
    }
}
