/*
 * Runs the translator screen. Text changes in gujEditText look up the letters before the cursor,
 * and the results fill four static candidate keys that the key listener classes reach through
 * Companion. Replies from the shared request queue also fill the keys while in Gujarati mode. The
 * translate button shows the preloaded interstitial when one is ready; translateInput then trims
 * the text and translates it on a worker thread, writing the result to translateText on the UI
 * thread. Copy and share listeners act on the input and the result.
 */
package com.teltator.gujaratikeyboard.Activitys;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.google.android.gms.ads.InterstitialAd;
import com.teltator.gujaratikeyboard.R;
import com.teltator.gujaratikeyboard.Utils.AppController;
import com.teltator.gujaratikeyboard.Utils.TranslationHelper;

import java.util.List;

import keyboard.dictionary.DictionaryDatabase;

/**
 * Translator screen: Gujarati text typed with four candidate keys, translated to English behind
 * an interstitial, with copy and share.
 */
public class Translator extends AppCompatActivity {
    public static final Companion Companion = new Companion();

    /**
     * Static and reassigned in each onCreate, so Companion returns the keys of the latest
     * Translator.
     */
    private static TextView[] keys = new TextView[4];

    private EditText gujEditText;
    private Button primaryButton;
    private TextView translateText;
    private InterstitialAd interstitialAd;
    private DictionaryDatabase database;
    /**
     * Stored by the key click listeners through setPendingKey; nothing in this class reads it.
     */
    private String pendingKey = "";
    private String pendingText = "";
    /**
     * Registered on the app-wide queue in onCreate and removed in onDestroy.
     */
    private final RequestQueue.RequestFinishedListener<Object> replyListener = request -> {
        if (isGujarati()) showKeys(TranslationHelper.INSTANCE.getResults());
    };

    public static final class Companion {
        private Companion() {
        }

        public TextView getKeyOne() {
            return keys[0];
        }

        public TextView getKeyTwo() {
            return keys[1];
        }

        public TextView getKeyThree() {
            return keys[2];
        }

        public TextView getKeyFour() {
            return keys[3];
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translator);
        gujEditText = findViewById(R.id.gujEditText);
        primaryButton = findViewById(R.id.primaryButton);
        translateText = findViewById(R.id.translateText);
        keys[0] = findViewById(R.id.keyOne);
        keys[1] = findViewById(R.id.keyTwo);
        keys[2] = findViewById(R.id.keyThree);
        keys[3] = findViewById(R.id.keyFour);

        database = new DictionaryDatabase(this);
        database.prepareDatabase();
        AppController.Companion.getInstance().getRequestQueue().addRequestFinishedListener(replyListener);
        interstitialAd = new InterstitialAd(this);
        // The listener is set once here and the ad is reloaded after each use in translateInput.
        interstitialAd.setAdListener(new TranslatorAdListener(this));
        interstitialAd.loadAd();

        // Only flips the label; unlike MainActivity, no candidate area is hidden.
        primaryButton.setOnClickListener(view -> primaryButton.setText(isGujarati() ? R.string.eng : R.string.guj));
        MainActivity.afterEachChange(gujEditText, this::searchBeforeCursor);
        keys[0].setOnClickListener(new TranslatorKeyOneClickListener(this));
        keys[1].setOnClickListener(new TranslatorKeyTwoClickListener(this));
        keys[2].setOnClickListener(new TranslatorKeyThreeClickListener(this));
        keys[3].setOnClickListener(new TranslatorKeyFourClickListener(this));
        // With no ad ready, the translation runs at once instead of waiting for an ad to close.
        findViewById(R.id.translateButton).setOnClickListener(view -> {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                translateInput(this);
            }
        });
        findViewById(R.id.copyButton).setOnClickListener(new CopyTranslatorTextListener(this));
        findViewById(R.id.shareInputButton).setOnClickListener(new ShareEditTextListener(this));
        findViewById(R.id.shareTranslationButton).setOnClickListener(new ShareTextViewListener(this));
        // A touch on the root goes to TranslatorTouchListener, which can call handleTouch to hide
        // the keyboard.
        findViewById(R.id.translatorRoot).setOnTouchListener(new TranslatorTouchListener(this));
    }

    @Override
    protected void onDestroy() {
        // Stops queue replies from reaching this activity after it is gone.
        AppController.Companion.getInstance().getRequestQueue().removeRequestFinishedListener(replyListener);
        super.onDestroy();
    }

    public EditText getGujEditText() {
        return gujEditText;
    }

    public TextView getTranslateText() {
        return translateText;
    }

    public Button getPrimaryButton() {
        return primaryButton;
    }

    /** A fresh connection to gujEditText, for replacing the typed word with a key's text. */
    public InputConnection getInputConnection() {
        return gujEditText.onCreateInputConnection(new EditorInfo());
    }

    public void setPendingKey(String key) {
        pendingKey = key;
    }

    public String getPendingKey() {
        return pendingKey;
    }

    /** The word before the cursor that the candidate keys stand for. */
    public String getPendingText() {
        return pendingText;
    }

    /**
     * The clip label "translation" is a description only; the pasted content is the text.
     */
    static void copyToClipboard(Translator translator, String text) {
        ClipboardManager clipboard = (ClipboardManager) translator.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("translation", text));
    }

    static void handleTouch(Translator translator) {
        MainActivity.hideSoftKeyboard(translator.gujEditText);
    }

    /** Runs once the interstitial closes: translates gujEditText into translateText. */
    static void translateInput(Translator translator) {
        // Trimmed with String.trim, so any leading or trailing char with code 32 or below is
        // removed.
        String text = translator.gujEditText.getText().toString().trim();
        // Reloaded before the early return, so the next press can show an ad even when this one
        // translates nothing.
        translator.interstitialAd.loadAd();
        // Empty input or no network ends here without showing the progress dialog.
        if (text.isEmpty() || !TranslationHelper.INSTANCE.checkNetworkConnection(translator)) return;
        TranslationHelper.INSTANCE.initProgressDialog(translator);
        TranslationHelper.INSTANCE.showProgressDialog();
        // translate runs off the main thread so the progress dialog stays responsive.
        new Thread(() -> {
            String translation = TranslationHelper.INSTANCE.translate(text);
            // The views may only be changed on the UI thread, so the result is posted back there.
            translator.runOnUiThread(() -> {
                TranslationHelper.INSTANCE.dismissProgressDialog();
                translator.translateText.setText(translation);
            });
        }).start();
    }

    private boolean isGujarati() {
        // Same test as in MainActivity, against this screen's primaryButton.
        return primaryButton.getText().toString().equals(getString(R.string.guj));
    }

    private void searchBeforeCursor() {
        if (!isGujarati()) return;
        // Shares MainActivity's letter scan; Latin letters are searched first, as there.
        String latin = MainActivity.lettersBeforeCursor(gujEditText, true);
        if (!latin.isEmpty()) {
            pendingText = latin;
            showKeys(database.searchSuggestions(latin));
            return;
        }
        String gujarati = MainActivity.lettersBeforeCursor(gujEditText, false);
        if (!gujarati.isEmpty()) {
            pendingText = gujarati;
            // The Limit8 lookup is read back from TranslationHelper's recent words, but only the
            // first four reach the keys.
            database.searchWordsLimit8(gujarati);
            showKeys(TranslationHelper.INSTANCE.getRecentWords());
        }
    }

    private void showKeys(List<String> candidates) {
        // Every key is rewritten: with 2 candidates, keys 0 and 1 get them and keys 2 and 3 become
        // empty.
        for (int i = 0; i < keys.length; i++) {
            keys[i].setText(i < candidates.size() ? candidates.get(i) : "");
        }
    }
}
