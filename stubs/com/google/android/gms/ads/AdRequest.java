package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' request (an ad service is not rebuilt). */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
