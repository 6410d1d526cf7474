/*
 * Sends each touch to Translator.handleTouch and returns true, consuming the event so the view's
 * own touch and click handling do not run.
 */
package com.teltator.gujaratikeyboard.Activitys;

import android.view.MotionEvent;
import android.view.View;

final class TranslatorTouchListener implements View.OnTouchListener {
   final Translator translator;

   TranslatorTouchListener(Translator translator) {
      this.translator = translator;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      Translator.handleTouch(this.translator);
      return true;
   }
}
