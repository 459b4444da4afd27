package com.welbevex.gardenphotoframe.multitouch;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TouchImageView extends ImageView {
    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPan(boolean pan) {
    }

    public void resetZoom() {
    }

    public float getCurrentZoom() {
        return 1f;
    }

    public PointF getTransForm() {
        return new PointF();
    }
}
