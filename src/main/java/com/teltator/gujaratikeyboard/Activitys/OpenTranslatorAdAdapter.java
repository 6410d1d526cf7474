package com.teltator.gujaratikeyboard.Activitys;

import android.content.Intent;

public final class OpenTranslatorAdAdapter extends com.google.android.gms.ads.a_2 {
   final MainActivity activity;

   OpenTranslatorAdAdapter(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void a() {
      MainActivity activity = this.activity;
      // Both a() and a(int) open Translator, so the screen opens on either callback.
      Intent intent = new Intent(activity, Translator.class);
      activity.startActivity(intent);
   }

   @Override
   public void a(int errorCode) {
      MainActivity activity = this.activity;
      // The error code is ignored; the same screen opens as in a().
      Intent intent = new Intent(activity, Translator.class);
      activity.startActivity(intent);
   }

   @Override
   public void c() {
   }

   @Override
   public void d() {
      // The interstitial is acted on only when b() returns true; otherwise d() does nothing.
      if(this.activity.getInterstitialAd().b()) {
         this.activity.getInterstitialAd().c();
      }

   }

   @Override
   public void e() {
   }

   @Override
   public void x() {
   }
}
