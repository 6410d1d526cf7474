package com.teltator.gujaratikeyboard.Activitys;

import android.view.View;
import android.view.inputmethod.InputConnection;

import com.teltator.gujaratikeyboard.R;
import com.teltator.gujaratikeyboard.Utils.TranslationHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Listener for key two click
 * Processes key selection in the translator screen
 */
final class TranslatorKeyTwoClickListener implements View.OnClickListener {

    final Translator translator;

    TranslatorKeyTwoClickListener(Translator translator) {
        this.translator = translator;
    }

    /**
     * The network check is skipped unless the primary button text matches the Gujarati string.
     */
    @Override
    public final void onClick(View view) {
        // if selected language Gujarati and Internet not connected than delete one character and commit the input text
        if ((Intrinsics.areEqual(translator.getPrimaryButton().getText(), translator.getResources().getString(R.string.guj)))
                && !TranslationHelper.INSTANCE.isNetworkAvailable(translator)) {
            translator.setPendingKey(Translator.Companion.getKeyTwo().getText().toString());
            InputConnection ic = translator.getInputConnection();
            // Deletes one character before the cursor, keeping text after it.
            ic.deleteSurroundingText(1, 0);
            ic = translator.getInputConnection();
            // With 1, the cursor ends up after the inserted input text.
            ic.commitText(translator.getPendingKey(), 1);
        } else {
            // Else delete the pending text plus one character and commit the input text
            translator.setPendingKey(Translator.Companion.getKeyTwo().getText().toString());
            InputConnection ic = translator.getInputConnection();
            // The delete count comes from the pending text length plus one. The key text
            // stored above does not affect it. A four-character pending text removes five.
            ic.deleteSurroundingText(translator.getPendingText().length() + 1, 0);
            ic = translator.getInputConnection();
            ic.commitText(translator.getPendingKey(), 1);
        }
    }

}
