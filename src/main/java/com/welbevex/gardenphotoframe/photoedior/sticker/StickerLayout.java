package com.welbevex.gardenphotoframe.photoedior.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the stickers over a picture, each a StickerView child. The selected sticker shows three
 * handles: remove (top left), rotate (top right) and zoom (bottom right).
 */
public class StickerLayout extends FrameLayout {
    Bitmap zoomBitmap, removeBitmap, rotateBitmap;

    public StickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoomRes(int res) {
        zoomBitmap = BitmapFactory.decodeResource(getResources(), res);
    }

    public void setRemoveRes(int res) {
        removeBitmap = BitmapFactory.decodeResource(getResources(), res);
    }

    public void setRotateRes(int res) {
        rotateBitmap = BitmapFactory.decodeResource(getResources(), res);
    }

    public void addSticker(int res) {
        addSticker(BitmapFactory.decodeResource(getResources(), res));
    }

    /**
     * Adds the bitmap as a new sticker in the middle of the layout, selected.
     */
    public void addSticker(Bitmap bitmap) {
        StickerView sticker = new StickerView(getContext(), this, bitmap);
        addView(sticker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        select(sticker);
    }

    /**
     * Selects the given sticker and deselects the others; null deselects all.
     */
    void select(View sticker) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(getChildAt(i) == sticker);
        }
    }

    /**
     * Hides the handles, so that a capture of the layout shows the stickers alone.
     */
    public void getPreview() {
        select(null);
    }
}
