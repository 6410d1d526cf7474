// Stand-in for the ad library's interstitial (play-services-ads is not served here); it shows no
// ad: loading reports loaded at once and showing reports closed at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private a_2 listener = new a_2() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad: it is ready at once and the listener hears d(). */
    public void loadAd() {
        loaded = true;
        listener.d();
    }

    /** Whether a loaded ad is waiting to be shown. */
    public boolean b() {
        return loaded;
    }

    /** Shows the loaded ad, which the user closes at once: the listener hears a(). */
    public void c() {
        loaded = false;
        listener.a();
    }
}
