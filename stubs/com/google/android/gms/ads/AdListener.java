/*
 * A stand-in for the ads SDK's AdListener, which no registry serves: the callbacks a screen may
 * override. The stand-in ads never load, so none of them is called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
