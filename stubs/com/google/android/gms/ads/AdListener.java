package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' listener (an ad service is not rebuilt). */
public abstract class AdListener {

    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
