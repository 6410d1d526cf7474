package com.teltator.gujaratikeyboard.Activitys;

import android.view.View;
import android.view.inputmethod.InputConnection;

import com.teltator.gujaratikeyboard.R;
import com.teltator.gujaratikeyboard.Utils.TranslationHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Listener for key three click
 * Processes key selection in the translator screen
 */
final class TranslatorKeyThreeClickListener implements View.OnClickListener{

    final Translator translator;


    TranslatorKeyThreeClickListener(Translator translator) {
        this.translator = translator;
    }

    /**
     * The network is only checked when the primary button shows the Gujarati resource string,
     * since && short-circuits.
     */
    @Override
    public final void onClick(View view) {
        // If selected language Gujarati and no Internet connection delete one character and commit the input text
        if ((Intrinsics.areEqual(translator.getPrimaryButton().getText(), translator.getResources().getString(R.string.guj)))
                && !TranslationHelper.INSTANCE.isNetworkAvailable(translator)) {
            translator.setPendingKey(Translator.Companion.getKeyThree().getText().toString());
            InputConnection ic = translator.getInputConnection();
            // One character before the cursor is removed, none after it.
            ic.deleteSurroundingText(1, 0);
            ic = translator.getInputConnection();
            // Cursor position 1 places the cursor after the committed input text.
            ic.commitText(translator.getPendingKey(), 1);
        } else {
            // Otherwise delete the pending text plus one character and commit the input text
            translator.setPendingKey(Translator.Companion.getKeyThree().getText().toString());
            InputConnection ic = translator.getInputConnection();
            // The pending text length plus one is deleted. The key text set just above is
            // not used for the count. A three-character pending text removes four.
            ic.deleteSurroundingText(translator.getPendingText().length() + 1, 0);
            ic = translator.getInputConnection();
            ic.commitText(translator.getPendingKey(), 1);
        }
    }

}
