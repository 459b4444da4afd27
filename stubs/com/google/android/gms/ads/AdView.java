/*
 * A stand-in for the ads SDK's banner view, which no registry serves: a plain view that layouts
 * can hold. There is no ad server, so no banner ever loads and the view keeps the visibility its
 * layout gives it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No ad server: the request is dropped and no ad arrives.
     */
    public void loadAd(AdRequest request) {
    }

    /**
     * No ad ever loads, so the listener is never called and need not be kept.
     */
    public void setAdListener(AdListener listener) {
    }
}
