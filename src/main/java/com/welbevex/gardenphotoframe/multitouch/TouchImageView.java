package com.welbevex.gardenphotoframe.multitouch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows its image through a matrix that two fingers zoom and move, and one finger drags while
 * panning is on. getCurrentZoom and getTransForm read that same matrix, so a touch at x maps to
 * the image pixel (x - translation) / zoom.
 */
public class TouchImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private boolean pan;
    /**
     * The gesture as last seen: how many fingers, their midpoint and their spread.
     */
    private int lastCount;
    private float lastX, lastY, lastSpan;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Whether one finger drags the image; two fingers always zoom and move it.
     */
    public void setPan(boolean pan) {
        this.pan = pan;
    }

    /**
     * Fits the whole image in the view, centred.
     */
    public void resetZoom() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float w = d.getIntrinsicWidth(), h = d.getIntrinsicHeight();
        float scale = Math.min(getWidth() / w, getHeight() / h);
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - w * scale) / 2, (getHeight() - h * scale) / 2);
        setImageMatrix(matrix);
    }

    public float getCurrentZoom() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public PointF getTransForm() {
        matrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // The finger that is lifting no longer counts.
        int up = action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
                ? event.getActionIndex() : -1;
        int count = 0;
        float x = 0, y = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != up) {
                x += event.getX(i);
                y += event.getY(i);
                count++;
            }
        }
        x /= Math.max(count, 1);
        y /= Math.max(count, 1);
        float span = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != up) {
                span += Math.hypot(event.getX(i) - x, event.getY(i) - y);
            }
        }

        // A move with the same fingers as before changes the matrix; any other event only
        // starts a new baseline.
        if (action == MotionEvent.ACTION_MOVE && count == lastCount) {
            if (count >= 2 && lastSpan > 0) {
                // The point under the old midpoint is scaled by the change in spread and follows
                // the midpoint.
                float scale = span / lastSpan;
                matrix.postScale(scale, scale, lastX, lastY);
                matrix.postTranslate(x - lastX, y - lastY);
                setImageMatrix(matrix);
            } else if (count == 1 && pan) {
                matrix.postTranslate(x - lastX, y - lastY);
                setImageMatrix(matrix);
            }
        }
        lastCount = count;
        lastX = x;
        lastY = y;
        lastSpan = span;
        return true;
    }
}
