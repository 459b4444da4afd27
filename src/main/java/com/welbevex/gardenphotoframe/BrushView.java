package com.welbevex.gardenphotoframe;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class BrushView extends View {
    public float centerx, centery, width, offset;
    public Path lessoLineDrawingPath = new Path();

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(int mode) {
    }

    public void resetLessoLineDrawingPath(float x, float y) {
    }

    public void addLineToLessoLineDrawingPath(float x, float y) {
    }
}
