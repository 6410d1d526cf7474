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
      // Both onAdClosed() and onAdFailedToLoad(int) open Translator, so the screen opens on either callback.
      this.activity.startActivity(new Intent(this.activity, Translator.class));
   }

   @Override
   public void onAdFailedToLoad(int errorCode) {
      // The error code is ignored; the same screen opens as in onAdClosed().
      this.activity.startActivity(new Intent(this.activity, Translator.class));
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
