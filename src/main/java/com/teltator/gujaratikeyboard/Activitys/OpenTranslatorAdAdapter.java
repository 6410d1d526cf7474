package com.teltator.gujaratikeyboard.Activitys;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

public final class OpenTranslatorAdAdapter extends AdListener {
   final MainActivity activity;

   OpenTranslatorAdAdapter(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAdClosed() {
      MainActivity activity = this.activity;
      // Both onAdClosed() and onAdFailedToLoad(int) open Translator, so the screen opens on either callback.
      Intent intent = new Intent(activity, Translator.class);
      activity.startActivity(intent);
   }

   @Override
   public void onAdFailedToLoad(int errorCode) {
      MainActivity activity = this.activity;
      // The error code is ignored; the same screen opens as in onAdClosed().
      Intent intent = new Intent(activity, Translator.class);
      activity.startActivity(intent);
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
