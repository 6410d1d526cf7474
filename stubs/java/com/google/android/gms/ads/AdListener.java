// Stand-in for the ad library's listener (play-services-ads is not served here); no real ads.
package com.google.android.gms.ads;

/** Ad listener whose callbacks the app's adapters override; each does nothing here. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}
