/*
 * Runs the main editing screen. Each text change in the static editText triggers a dictionary
 * lookup of the letters before the cursor, and the results fill a ten-slot candidate strip.
 * Separate click listener classes read the strip through Companion to replace those letters. Mode
 * is the button label: lookups run, and replies from the shared request queue are shown, only
 * while it shows the guj string. Colour, size and font change editText's style, and resetThroughAd
 * shows the interstitial loaded in onResume, whose close restores the defaults saved in onCreate.
 * Two drawer items open screens after an interstitial whose listener openThroughAd swaps in.
 */
package com.teltator.gujaratikeyboard.Activitys;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.teltator.gujaratikeyboard.R;
import com.teltator.gujaratikeyboard.Utils.AppController;
import com.teltator.gujaratikeyboard.Utils.AppPrefs;
import com.teltator.gujaratikeyboard.Utils.TranslationHelper;

import java.util.List;

import b.c.a.f.RatingPrompt;
import keyboard.dictionary.DictionaryDatabase;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Main screen: a text field with a Gujarati candidate strip, text styling, translation and a
 * drawer with the app's other screens.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Static holder so listener classes can reach editText and the strip without an activity
     * reference.
     */
    public static final Companion Companion = new Companion();

    /**
     * Each value is in sp and also serves as its popup item's id, so a size must not repeat;
     * picking "22" sets 22 sp.
     */
    static final int[] TEXT_SIZES = {14, 18, 22, 26, 30, 36, 42};
    /**
     * Parallel to FONTS: the popup item id is the index into both, so the two arrays must stay the
     * same length and order.
     */
    static final String[] FONT_NAMES = {"Default", "Sans serif", "Serif", "Monospace"};
    static final Typeface[] FONTS = {Typeface.DEFAULT, Typeface.SANS_SERIF, Typeface.SERIF, Typeface.MONOSPACE};

    /**
     * Static and replaced in each onCreate, so Companion always returns the field of the latest
     * created MainActivity.
     */
    private static EditText editText;
    /**
     * Ten slots, filled in onCreate in the order textView1 to textView10; index i backs
     * getTextView(i + 1).
     */
    private static TextView[] strip = new TextView[10];

    private Button button;
    private LinearLayout gujLayout;
    private DrawerLayout drawer;
    private View topBar;
    private View bottomBar;
    private View exitFullscreenButton;
    /**
     * Shared by Reset and the drawer items; whichever listener was set last receives its
     * callbacks.
     */
    private InterstitialAd interstitialAd;
    private AmbilWarnaDialog colorPicker;
    private DictionaryDatabase database;
    // The letters before the cursor that the strip's candidates stand for, and the clicked candidate.
    private String pendingText = "";
    private String typedText = "";
    /**
     * Range for the colour picker's span; set from outside through the static setters, and the
     * order of start and end may be reversed.
     */
    private int selectionStart;
    private int selectionEnd;
    /**
     * Defaults saved before any styling so resetTextStyle can restore them; the size is in pixels.
     */
    private int defaultTextColor;
    private float defaultTextSize;
    private Typeface defaultTypeface;
    /**
     * Per-instance flag, so the rating prompt shows at most once while this activity lives.
     */
    private boolean ratingPromptShown;
    // An online transliteration reply lands in TranslationHelper.results; it reaches the strip here.
    private final RequestQueue.RequestFinishedListener<Object> replyListener = request -> {
        if (isGujarati()) showCandidates(TranslationHelper.INSTANCE.getResults());
    };

    /**
     * Getters 1 to 10 return strip[0] to strip[9]; each returns null before onCreate fills the
     * array.
     */
    public static final class Companion {
        private Companion() {
        }

        public EditText getEditText() {
            return editText;
        }

        public TextView getTextView1() {
            return strip[0];
        }

        public TextView getTextView2() {
            return strip[1];
        }

        public TextView getTextView3() {
            return strip[2];
        }

        public TextView getTextView4() {
            return strip[3];
        }

        public TextView getTextView5() {
            return strip[4];
        }

        public TextView getTextView6() {
            return strip[5];
        }

        public TextView getTextView7() {
            return strip[6];
        }

        public TextView getTextView8() {
            return strip[7];
        }

        public TextView getTextView9() {
            return strip[8];
        }

        public TextView getTextView10() {
            return strip[9];
        }

        /** Hides the soft keyboard before a popup opens over the text. */
        public void hideSoftKeyboard(View view) {
            MainActivity.hideSoftKeyboard(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Assigned before anything reads Companion.getEditText, since the listeners below depend
        // on it.
        editText = findViewById(R.id.editText);
        button = findViewById(R.id.button);
        gujLayout = findViewById(R.id.gujLayout);
        drawer = findViewById(R.id.drawer);
        topBar = findViewById(R.id.topBar);
        bottomBar = findViewById(R.id.bottomBar);
        exitFullscreenButton = findViewById(R.id.exitFullscreenButton);
        // Order matters: stripIds[i] fills strip[i], which the TextView(i+1)ClickListener set
        // below reads.
        int[] stripIds = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5,
                R.id.textView6, R.id.textView7, R.id.textView8, R.id.textView9, R.id.textView10};
        for (int i = 0; i < stripIds.length; i++) {
            strip[i] = findViewById(stripIds[i]);
        }
        // Read before any span, size or font is applied, so these are the layout's own values.
        defaultTextColor = editText.getCurrentTextColor();
        defaultTextSize = editText.getTextSize();
        defaultTypeface = editText.getTypeface();

        // prepareDatabase runs before openDatabase; the lookups in searchBeforeCursor use this
        // instance.
        database = new DictionaryDatabase(this);
        database.prepareDatabase();
        database.openDatabase();
        // Registered on the app-wide queue, so it must be removed in onDestroy to stop replies
        // reaching this activity.
        AppController.Companion.getInstance().getRequestQueue().addRequestFinishedListener(replyListener);
        interstitialAd = new InterstitialAd(this);
        // Red is the picker's starting colour; cancelling leaves the text as it is.
        colorPicker = new AmbilWarnaDialog(this, Color.RED, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                // min and max make a backwards selection work: start 7 and end 3 colour characters
                // 3 to 6; equal ends colour nothing.
                editText.getText().setSpan(new ForegroundColorSpan(color), Math.min(selectionStart, selectionEnd),
                        Math.max(selectionStart, selectionEnd), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        });

        // Flips the label: guj becomes eng and the reverse; after the flip, leaving Gujarati mode
        // also hides the strip.
        button.setOnClickListener(view -> {
            button.setText(isGujarati() ? R.string.eng : R.string.guj);
            if (!isGujarati()) gujLayout.setVisibility(View.GONE);
        });
        // searchBeforeCursor runs after every text change, including changes made by candidate
        // clicks.
        afterEachChange(editText, this::searchBeforeCursor);
        strip[0].setOnClickListener(new TextView1ClickListener(this));
        strip[1].setOnClickListener(new TextView2ClickListener(this));
        strip[2].setOnClickListener(new TextView3ClickListener(this));
        strip[3].setOnClickListener(new TextView4ClickListener(this));
        strip[4].setOnClickListener(new TextView5ClickListener(this));
        strip[5].setOnClickListener(new TextView6ClickListener(this));
        strip[6].setOnClickListener(new TextView7ClickListener(this));
        strip[7].setOnClickListener(new TextView8ClickListener(this));
        strip[8].setOnClickListener(new TextView9ClickListener(this));
        strip[9].setOnClickListener(new TextView10ClickListener(this));
        // A long press on the strip itself, not on a candidate, goes to this listener.
        gujLayout.setOnLongClickListener(new HideViewLongClickListener(this));

        findViewById(R.id.menuButton).setOnClickListener(new OpenDrawerClickListener(this));
        findViewById(R.id.translatorButton).setOnClickListener(new OpenTranslatorClickListener(this));
        findViewById(R.id.colorButton).setOnClickListener(new ColorPickerClickListener(this));
        findViewById(R.id.sizeButton).setOnClickListener(new TextSizeClickListener(this));
        findViewById(R.id.fontButton).setOnClickListener(new FontClickListener(this));
        findViewById(R.id.fullscreenButton).setOnClickListener(view -> enterFullscreen());
        exitFullscreenButton.setOnClickListener(new ClearFullscreenClickListener(this));
        findViewById(R.id.resetButton).setOnClickListener(new MainActivityResetClickListener(this));
        findViewById(R.id.clearButton).setOnClickListener(new ValidateTextClickListener(this));
        findViewById(R.id.translateButton).setOnClickListener(new TranslateClickListener(this));

        findViewById(R.id.addKeyboardItem).setOnClickListener(new OpenAddKeyboardClickListener(this));
        findViewById(R.id.keyboardSettingItem).setOnClickListener(new OpenKeyboardSettingClickListener(this));
        // Translator and About open only through the ad listener, so their opening depends on that
        // adapter's callbacks.
        findViewById(R.id.translatorItem).setOnClickListener(view -> openThroughAd(new OpenTranslatorAdAdapter(this)));
        findViewById(R.id.aboutItem).setOnClickListener(view -> openThroughAd(new OpenAboutUsAdAdapter(this)));
        findViewById(R.id.rateItem).setOnClickListener(new RateAppClickListener(this));
        findViewById(R.id.wallpaperItem).setOnClickListener(new OpenWallpaperAppClickListener(this));
    }

    /** Each return to this screen preloads the interstitial that Reset shows. */
    @Override
    protected void onResume() {
        super.onResume();
        // Set again here because openThroughAd may have swapped in another listener before the
        // user left the screen.
        interstitialAd.setAdListener(new ResetAdAdapter(this));
        interstitialAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Removed before the database closes and before super, undoing the registration made in
        // onCreate.
        AppController.Companion.getInstance().getRequestQueue().removeRequestFinishedListener(replyListener);
        database.close();
        super.onDestroy();
    }

    /** Closes an open drawer; else asks for a rating once, unless that was answered for good. */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (!ratingPromptShown && !AppPrefs.INSTANCE.isPromptHandled(this)) {
            // Set before showing, so a second back press while or after the prompt shows falls
            // through to the normal back action.
            ratingPromptShown = true;
            RatingPrompt.show(this, new BackPressListener(this));
        } else {
            super.onBackPressed();
        }
    }

    public Button getButton() {
        return button;
    }

    public LinearLayout getGujLayout() {
        return gujLayout;
    }

    public DrawerLayout getDrawer() {
        return drawer;
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public String getPendingText() {
        return pendingText;
    }

    /** A fresh connection to editText, as the keyboard would hold, for replacing typed text. */
    public InputConnection getInputConnection() {
        return editText.onCreateInputConnection(new EditorInfo());
    }

    public void showConfirmDialog() {
        // Yes runs the shared ClearTextClickListener; No passes null, so it only dismisses the
        // dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.clear)
                .setMessage("Do you want to clear the text?")
                .setPositiveButton("Yes", ClearTextClickListener.INSTANCE)
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * The setters only store values; the candidate click listeners read typedText, and onOk reads
     * the selection range.
     */
    static void setTypedText(MainActivity activity, String text) {
        activity.typedText = text;
    }

    static String getTypedText(MainActivity activity) {
        return activity.typedText;
    }

    static void setSelectionStart(MainActivity activity, int start) {
        activity.selectionStart = start;
    }

    static void setSelectionEnd(MainActivity activity, int end) {
        activity.selectionEnd = end;
    }

    static AmbilWarnaDialog getColorPicker(MainActivity activity) {
        return activity.colorPicker;
    }

    /**
     * Called by TextSizeClickListener after it hides the keyboard; the popup anchors to the
     * clicked button.
     */
    static void showTextSizePopup(MainActivity activity, View anchor) {
        PopupMenu popup = new PopupMenu(activity, anchor);
        for (int size : TEXT_SIZES) {
            popup.getMenu().add(0, size, 0, String.valueOf(size));
        }
        popup.setOnMenuItemClickListener(item -> {
            // The item id is the size itself, applied in sp.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getItemId());
            return true;
        });
        popup.show();
    }

    /**
     * The item ids 0 to 3 are indexes into FONT_NAMES and FONTS.
     */
    static void showFontPopup(MainActivity activity, View anchor) {
        PopupMenu popup = new PopupMenu(activity, anchor);
        for (int i = 0; i < FONT_NAMES.length; i++) {
            popup.getMenu().add(0, i, 0, FONT_NAMES[i]);
        }
        popup.setOnMenuItemClickListener(item -> {
            // Applies the typeface to the whole field, unlike colour, which affects only the
            // selected span.
            editText.setTypeface(FONTS[item.getItemId()]);
            return true;
        });
        popup.show();
    }

    /**
     * Only hides the exit button; restoreViews brings the bars back.
     */
    static void exitFullscreen(MainActivity activity) {
        activity.exitFullscreenButton.setVisibility(View.GONE);
    }

    /**
     * Shows both bars that enterFullscreen hid.
     */
    static void restoreViews(MainActivity activity) {
        activity.topBar.setVisibility(View.VISIBLE);
        activity.bottomBar.setVisibility(View.VISIBLE);
    }

    /**
     * When an ad is loaded, the reset waits for ResetAdAdapter's onAdClosed; otherwise the text
     * style resets at once.
     */
    static void resetThroughAd(MainActivity activity) {
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else {
            resetTextStyle(activity);
        }
    }

    /** Gives editText back its default colour, size and typeface, and loads the next ad. */
    static void resetTextStyle(MainActivity activity) {
        // Only foreground colour spans are removed; other span types stay in the text.
        Editable text = editText.getText();
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            text.removeSpan(span);
        }
        editText.setTextColor(activity.defaultTextColor);
        // PX matches the pixel value read by getTextSize in onCreate; using SP here would scale it
        // again.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.defaultTextSize);
        editText.setTypeface(activity.defaultTypeface);
        // Loads the next ad so a later reset can show one again.
        activity.interstitialAd.loadAd();
    }

    static void hideSoftKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Runs action after each change of the field's text, as typing or a candidate click makes. */
    static void afterEachChange(EditText field, Runnable action) {
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                action.run();
            }
        });
    }

    /**
     * The run of letters just before the cursor: Latin letters when latin is set, else Gujarati
     * ones (U+0A80 to U+0AFF).
     */
    static String lettersBeforeCursor(EditText field, boolean latin) {
        CharSequence text = field.getText();
        // max guards against a negative selection start, which would otherwise make charAt go out
        // of range.
        int end = Math.max(field.getSelectionStart(), 0);
        int start = end;
        while (start > 0) {
            char c = text.charAt(start - 1);
            // Latin means ASCII letters only, so a digit, space or accented letter ends the run;
            // "hi wor" with the cursor at the end gives "wor".
            boolean match = latin ? (c < 128 && Character.isLetter(c)) : (c >= '\u0A80' && c <= '\u0AFF');
            if (!match) break;
            start--;
        }
        return text.subSequence(start, end).toString();
    }

    private boolean isGujarati() {
        // The mode is read from the label, so any change to the label strings changes the mode
        // test.
        return button.getText().toString().equals(getString(R.string.guj));
    }

    private void searchBeforeCursor() {
        if (!isGujarati()) return;
        // Latin letters are searched first; the Gujarati search runs only when there are none.
        String latin = lettersBeforeCursor(editText, true);
        if (!latin.isEmpty()) {
            pendingText = latin;
            showCandidates(database.searchSuggestions(latin));
            return;
        }
        // If both runs are empty, pendingText and the strip keep their earlier values.
        String gujarati = lettersBeforeCursor(editText, false);
        if (!gujarati.isEmpty()) {
            pendingText = gujarati;
            // This call returns nothing here; its words are read back from TranslationHelper's
            // recent list just after.
            database.searchWordsLimit6(gujarati);
            showCandidates(TranslationHelper.INSTANCE.getRecentWords());
        }
    }

    private void showCandidates(List<String> candidates) {
        // Fills at most ten slots; with 3 candidates, slots 0 to 2 change and slots 3 to 9 keep
        // their old text.
        for (int i = 0; i < candidates.size() && i < strip.length; i++) {
            strip[i].setText(candidates.get(i));
        }
        // Only ever shows the strip; hiding is left to the mode button and the long-press
        // listener.
        if (!candidates.isEmpty()) gujLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The keyboard is hidden first because editText stays on screen while the bars disappear.
     */
    private void enterFullscreen() {
        hideSoftKeyboard(editText);
        topBar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        exitFullscreenButton.setVisibility(View.VISIBLE);
    }

    /**
     * The drawer closes before the ad loads, so it is not open behind the ad.
     */
    private void openThroughAd(AdListener adapter) {
        drawer.closeDrawer(GravityCompat.START);
        // Replaces the Reset listener until the next onResume sets it again.
        interstitialAd.setAdListener(adapter);
        interstitialAd.loadAd();
    }

    /** Translates the text in the background behind the progress dialog, then shows the result. */
    final class TranslateTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            TranslationHelper.INSTANCE.initProgressDialog(MainActivity.this);
            TranslationHelper.INSTANCE.showProgressDialog();
        }

        @Override
        protected String doInBackground(String... texts) {
            return TranslationHelper.INSTANCE.translate(texts[0]);
        }

        @Override
        protected void onPostExecute(String translation) {
            // Runs on the main thread, so the dialog and toasts can be touched here.
            TranslationHelper.INSTANCE.dismissProgressDialog();
            TranslationHelper.INSTANCE.setTranslating(false);
            // Failure is read from TranslationHelper's flag, not from the returned string.
            if (!TranslationHelper.INSTANCE.isTranslated()) {
                Toast.makeText(getApplicationContext(), "Translation failed, try again", Toast.LENGTH_SHORT).show();
                return;
            }
            // Marked active for as long as the dialog is open; the dismiss listener clears it.
            TranslationHelper.INSTANCE.setDialogActive(true);
            new AlertDialog.Builder(MainActivity.this)
                    .setTitle(R.string.translate)
                    .setMessage(translation)
                    .setPositiveButton("OK", null)
                    .setOnDismissListener(dialog -> TranslationHelper.INSTANCE.setDialogActive(false))
                    .show();
        }
    }
}
