package com.teltator.gujaratikeyboard.Activitys;

/**
 * Ad listener for the translator screen
 */
public final class TranslatorAdListener extends com.google.android.gms.ads.a_2 {

    final Translator translator;

    TranslatorAdListener(Translator translator) {
        this.translator = translator;
    }

    /**
     * Each call to a() is forwarded to Translator.handleAdCallback for the stored screen.
     */
    @Override
    public void a() {
        Translator.handleAdCallback(translator);
    }

}
