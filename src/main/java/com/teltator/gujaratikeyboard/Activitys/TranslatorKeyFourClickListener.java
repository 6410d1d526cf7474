package com.teltator.gujaratikeyboard.Activitys;

import android.view.View;
import android.view.inputmethod.InputConnection;

import com.teltator.gujaratikeyboard.R;
import com.teltator.gujaratikeyboard.Utils.TranslationHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Listener for key four click
 * Processes key selection in the translator screen
 */

final class TranslatorKeyFourClickListener implements View.OnClickListener {

    final Translator translator;

    TranslatorKeyFourClickListener(Translator translator) {
        this.translator = translator;
    }

    /**
     * && short-circuits, so network availability is only queried while the primary button matches
     * the Gujarati string.
     */
    @Override
    public final void onClick(View view) {
        //if selected language is Gujarati and no Internet connection delete one character and commit the input text
        if ((Intrinsics.areEqual(translator.getPrimaryButton().getText(), translator.getResources().getString(R.string.guj)))
                && !TranslationHelper.INSTANCE.isNetworkAvailable(translator)) {
            translator.setPendingKey(Translator.Companion.getKeyFour().getText().toString());
            InputConnection ic = translator.getInputConnection();
            // A single character before the cursor is removed, and nothing after it.
            ic.deleteSurroundingText(1, 0);
            ic = translator.getInputConnection();
            // Passing 1 leaves the cursor directly after the committed text.
            ic.commitText(translator.getPendingKey(), 1);
        } else {
            // Otherwise delete the pending text plus one character and commit the input text
            translator.setPendingKey(Translator.Companion.getKeyFour().getText().toString());
            InputConnection ic = translator.getInputConnection();
            // The count is the pending text length plus one, independent of the key text set
            // above. A two-character pending text removes three.
            ic.deleteSurroundingText(translator.getPendingText().length() + 1, 0);
            ic = translator.getInputConnection();
            ic.commitText(translator.getPendingKey(), 1);
        }
    }

}
