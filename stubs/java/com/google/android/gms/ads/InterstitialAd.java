// Stand-in for the ad library's interstitial (play-services-ads is not served here); it shows no
// ad: loading reports loaded at once and showing reports closed at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad: it is ready at once and the listener hears onAdLoaded(). */
    public void loadAd() {
        loaded = true;
        listener.onAdLoaded();
    }

    /** Whether a loaded ad is waiting to be shown. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad, which the user closes at once: the listener hears onAdClosed(). */
    public void show() {
        loaded = false;
        listener.onAdClosed();
    }
}
