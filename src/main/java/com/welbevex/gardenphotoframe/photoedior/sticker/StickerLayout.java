package com.welbevex.gardenphotoframe.photoedior.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class StickerLayout extends FrameLayout {
    public StickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoomRes(int res) {
    }

    public void setRemoveRes(int res) {
    }

    public void setRotateRes(int res) {
    }

    public void addSticker(int res) {
    }

    public void addSticker(Bitmap bitmap) {
    }

    public void getPreview() {
    }
}
