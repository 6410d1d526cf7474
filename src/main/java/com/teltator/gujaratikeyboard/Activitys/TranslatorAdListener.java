package com.teltator.gujaratikeyboard.Activitys;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener for the translator screen
 */
public final class TranslatorAdListener extends AdListener {

    final Translator translator;

    TranslatorAdListener(Translator translator) {
        this.translator = translator;
    }

    /**
     * Each call to onAdClosed() is forwarded to Translator.translateInput for the stored screen.
     */
    @Override
    public void onAdClosed() {
        Translator.translateInput(translator);
    }

}
