// Stand-in for the ad library's listener (play-services-ads is not served here); no real ads.
package com.google.android.gms.ads;

/**
 * Ad listener whose callbacks the app's adapters override: a() the ad was closed, a(int) it failed
 * to load, c() it left the app, d() it was loaded, e() it was opened, x() it was clicked.
 */
public abstract class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void x() {
    }
}
