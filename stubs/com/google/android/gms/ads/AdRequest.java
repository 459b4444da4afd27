/*
 * A stand-in for the ads SDK's AdRequest, which no registry serves: a request carries nothing,
 * since there is no ad server to send it to.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
