/*
 * A stand-in for the ads SDK's full-screen ad, which no registry serves. There is no ad server:
 * a load never finishes with an ad, so isLoaded() stays false and each screen takes its "no ad
 * ready" branch at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /**
     * There is no ad server to ask for this unit, so the id is not kept.
     */
    public void setAdUnitId(String adUnitId) {
    }

    /**
     * No ad ever loads or closes, so the listener is never called and need not be kept.
     */
    public void setAdListener(AdListener listener) {
    }

    /**
     * No ad server: the request is dropped, so nothing is loading afterwards and nothing loaded.
     */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoading() {
        return false;
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Only called when isLoaded() is true, which the stand-in never is: there is nothing to show.
     */
    public void show() {
    }
}
