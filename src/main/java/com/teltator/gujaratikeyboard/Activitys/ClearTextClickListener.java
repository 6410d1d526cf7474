/*
 * A stateless dialog button handler, shared through INSTANCE, that empties MainActivity's shared
 * edit text whatever dialog or button fired it.
 */
package com.teltator.gujaratikeyboard.Activitys;

import android.content.DialogInterface;

final class ClearTextClickListener implements DialogInterface.OnClickListener {
   public static final ClearTextClickListener INSTANCE = new ClearTextClickListener();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      MainActivity.Companion.getEditText().setText("");
   }
}
