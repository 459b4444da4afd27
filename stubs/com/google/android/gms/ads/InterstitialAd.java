/*
 * A stand-in for the ads SDK's full-screen ad, which no registry serves. There is no ad server:
 * a load never finishes with an ad, so isLoaded() stays false and each screen takes its "no ad
 * ready" branch at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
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
