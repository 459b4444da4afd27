package com.welbevex.gardenphotoframe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Lies over Erase's image and shows where the current tool acts; it only draws, Erase does the
 * work. centerx and centery are the finger, in the same view coordinates as the image view's
 * touches.
 */
public class BrushView extends View {
    /**
     * Finger position; updateBrushOffset moves centery so the brush itself stays put.
     */
    public float centerx, centery;
    /**
     * Brush radius in screen pixels (half of Erase's BRUSH_SIZE).
     */
    public float width;
    /**
     * Distance the brush and the lasso are drawn above the finger, Erase's OFFSET.
     */
    public float offset;
    /**
     * Lasso outline as the finger drew it; drawn shifted up by offset, where Erase applies it.
     */
    public Path lessoLineDrawingPath = new Path();

    /**
     * 0 nothing (panning), 1 round brush (erase, restore), 2 target (fill), 3 lasso.
     */
    private int mode;
    /**
     * Erase maps a fill tap this far above the finger: its TARGET_OFFSET, 66 times the whole
     * density.
     */
    private final float targetOffset;
    private final Paint paint = new Paint();

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        targetOffset = 66 * (int) getResources().getDisplayMetrics().density;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Starts a new lasso outline at the finger.
     */
    public void resetLessoLineDrawingPath(float x, float y) {
        lessoLineDrawingPath.reset();
        lessoLineDrawingPath.moveTo(x, y);
        invalidate();
    }

    public void addLineToLessoLineDrawingPath(float x, float y) {
        lessoLineDrawingPath.lineTo(x, y);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mode == 0) {
            return;
        }
        if (mode == 2) {
            // Cross hairs in a ring where the fill will start.
            float y = centery - targetOffset;
            paint.setColor(Color.RED);
            canvas.drawCircle(centerx, y, 20, paint);
            canvas.drawLine(centerx - 30, y, centerx + 30, y, paint);
            canvas.drawLine(centerx, y - 30, centerx, y + 30, paint);
            return;
        }
        float y = centery - offset;
        // The brush (or the lasso's tip) above the finger, and a dot on the finger.
        paint.setColor(Color.RED);
        canvas.drawCircle(centerx, y, mode == 1 ? width : 6, paint);
        paint.setColor(Color.YELLOW);
        canvas.drawCircle(centerx, centery, 6, paint);
        if (mode == 3) {
            canvas.save();
            canvas.translate(0, -offset);
            paint.setColor(Color.RED);
            canvas.drawPath(lessoLineDrawingPath, paint);
            canvas.restore();
        }
    }
}
