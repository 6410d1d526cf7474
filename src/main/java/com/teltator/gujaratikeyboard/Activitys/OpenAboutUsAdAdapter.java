package com.teltator.gujaratikeyboard.Activitys;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

public final class OpenAboutUsAdAdapter extends AdListener {
   final MainActivity activity;

   OpenAboutUsAdAdapter(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAdClosed() {
      // Both onAdClosed() and onAdFailedToLoad(int) open AboutUS, so the screen opens on either callback.
      this.activity.startActivity(new Intent(this.activity, AboutUS.class));
   }

   @Override
   public void onAdFailedToLoad(int errorCode) {
      // The error code is ignored; the same screen opens as in onAdClosed().
      this.activity.startActivity(new Intent(this.activity, AboutUS.class));
   }

   @Override
   public void onAdLeftApplication() {
   }

   @Override
   public void onAdLoaded() {
      // The interstitial is shown only when isLoaded() returns true; otherwise nothing happens.
      if(this.activity.getInterstitialAd().isLoaded()) {
         this.activity.getInterstitialAd().show();
      }

   }

   @Override
   public void onAdOpened() {
   }

   @Override
   public void onAdClicked() {
   }
}
