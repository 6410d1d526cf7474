package com.teltator.gujaratikeyboard.Activitys;

import android.view.View;
import android.view.inputmethod.InputConnection;

import com.teltator.gujaratikeyboard.R;
import com.teltator.gujaratikeyboard.Utils.TranslationHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Listener for key one click
 * Processes key selection in the translator screen
 */
final class TranslatorKeyOneClickListener implements View.OnClickListener {

    final Translator translator;


    TranslatorKeyOneClickListener(Translator translator) {
        this.translator = translator;
    }

    /**
     * This checks the translator's primary button. The network is only queried when its text
     * equals the Gujarati string.
     */
    @Override
    public final void onClick(View view) {
        // if selected language Gujarati and Internet not connected than delete one character and commit the input text
        if ((Intrinsics.areEqual(translator.getPrimaryButton().getText(), translator.getResources().getString(R.string.guj)))
                && !TranslationHelper.INSTANCE.isNetworkAvailable(translator)) {
            translator.setPendingKey(Translator.Companion.getKeyOne().getText().toString());
            InputConnection ic = translator.getInputConnection();
            // Exactly one character before the cursor is deleted.
            ic.deleteSurroundingText(1, 0);
            ic = translator.getInputConnection();
            // Position 1 moves the cursor to the end of the committed input text.
            ic.commitText(translator.getPendingKey(), 1);
        } else {
            // Otherwise delete the pending text plus one character and commit the input text
            translator.setPendingKey(Translator.Companion.getKeyOne().getText().toString());
            InputConnection ic = translator.getInputConnection();
            // The count uses the pending text length, not the key text set above, plus one.
            // A six-character pending text removes seven.
            ic.deleteSurroundingText(translator.getPendingText().length() + 1, 0);
            ic = translator.getInputConnection();
            ic.commitText(translator.getPendingKey(), 1);
        }
    }

}
