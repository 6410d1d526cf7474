package com.teltator.gujaratikeyboard.Activitys;

import android.content.DialogInterface;
import android.widget.EditText;

final class ClearTextClickListener implements DialogInterface.OnClickListener {
   /**
    * The listener holds no state, so one shared instance serves every dialog.
    */
   public static final ClearTextClickListener INSTANCE;

   static {
      ClearTextClickListener instance = new ClearTextClickListener();
      INSTANCE = instance;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      EditText editText = MainActivity.Companion.getEditText();
      // Clears the shared edit text whichever button was pressed, since which is ignored.
      editText.setText("");
   }
}
