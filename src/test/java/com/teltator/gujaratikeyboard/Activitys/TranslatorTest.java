/*
 * Exercises the Translator screen under Robolectric: each test reaches it from the main screen
 * through the translator button, then drives its input connection, its four suggestion keys and
 * its buttons. The suggestion keys are read through static accessors on Translator's companion, so
 * keys() shows whatever the last built Translator put there. Online tests need
 * TestSupport.setOnline(true), which starts the local service and sets the gujarati.service
 * property to its address. Offline tests rely on the connectivity service reporting no active
 * network.
 */
package com.teltator.gujaratikeyboard.Activitys;

import static com.teltator.gujaratikeyboard.TestSupport.follow;
import static com.teltator.gujaratikeyboard.TestSupport.setOnline;
import static com.teltator.gujaratikeyboard.TestSupport.startMain;
import static com.teltator.gujaratikeyboard.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.teltator.gujaratikeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {

    /**
     * Goes through the splash screen to MainActivity, clicks the translator button, then builds
     * the Translator from the intent that click started; follow fails the test if any other
     * activity was started.
     */
    private static Translator open() {
        MainActivity main = startMain();
        main.findViewById(R.id.translatorButton).performClick();
        return follow(main, Translator.class);
    }

    /**
     * Joins the four key texts with single spaces, so an empty key still leaves its separator:
     * three letters and an empty fourth key give "ક ખ ક્ત " with a trailing space.
     */
    private static String keys() {
        return Translator.Companion.getKeyOne().getText() + " " + Translator.Companion.getKeyTwo().getText() + " "
                + Translator.Companion.getKeyThree().getText() + " " + Translator.Companion.getKeyFour().getText();
    }

    /**
     * The share buttons start a chooser whose EXTRA_INTENT wraps the real send intent carrying
     * EXTRA_TEXT; each call consumes the next started activity, so it must follow exactly one
     * share click.
     */
    private static String sharedText(Translator translator) {
        Intent chooser = shadowOf(translator).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void offlineKeysReplaceTypedLetterThenOfferWords() throws Exception {
        setOnline(false);
        Translator translator = open();
        translator.getInputConnection().commitText("k", 1);
        assertEquals("ક ખ ક્ત ", keys());
        // The second key holds ખ; choosing it replaces the typed "k", so the field holds only that
        // letter, and the keys then offer words that start with it.
        Translator.Companion.getKeyTwo().performClick();
        assertEquals("ખ", translator.getGujEditText().getText().toString());
        assertEquals("ખબર ખાવું ખુશી ખેતર", keys());
    }

    @Test
    public void onlineKeyReplacesWordAndTranslateFillsTranslation() throws Exception {
        setOnline(true);
        Translator translator = open();
        translator.getInputConnection().commitText("a kem", 1);
        // The reply comes back over a socket on another thread, so the test polls; only the first
        // two candidates are checked, in the order the service returned them.
        waitFor(() -> keys().startsWith("કેમ કેમ્"));
        Translator.Companion.getKeyOne().performClick();
        assertEquals("aકેમ", translator.getGujEditText().getText().toString());
        // The field is set directly so that the translation request carries exactly this Gujarati
        // text; the local service answers with its Latin reading.
        translator.getGujEditText().setText("કેમ છો");
        translator.findViewById(R.id.translateButton).performClick();
        waitFor(() -> translator.getTranslateText().getText().toString().equals("kem chho"));
    }

    @Test
    public void copyAndShareNeedText() {
        Translator translator = open();
        translator.findViewById(R.id.copyButton).performClick();
        assertEquals("Oops write Something", ShadowToast.getTextOfLatestToast());
        translator.findViewById(R.id.shareInputButton).performClick();
        assertEquals("Oops write Something", ShadowToast.getTextOfLatestToast());
        translator.findViewById(R.id.shareTranslationButton).performClick();
        assertEquals("Oops Translate Something", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(translator).getNextStartedActivity());

        // The padding and newline show that copy and both shares trim their text; copy takes the
        // translation field, not the input.
        translator.getGujEditText().setText(" કેમ છો ");
        translator.getTranslateText().setText("\n kem chho  ");
        translator.findViewById(R.id.copyButton).performClick();
        ClipboardManager clipboard = (ClipboardManager) translator.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("kem chho", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        translator.findViewById(R.id.shareInputButton).performClick();
        assertEquals("Word :- કેમ છો", sharedText(translator));
        translator.findViewById(R.id.shareTranslationButton).performClick();
        assertEquals("Word :- kem chho", sharedText(translator));
    }

    @Test
    public void touchOnBackgroundHidesSoftKeyboard() {
        Translator translator = open();
        InputMethodManager manager = (InputMethodManager) translator.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(translator.getGujEditText(), 0);
        assertTrue(shadowOf(manager).isSoftInputVisible());
        // A single ACTION_DOWN at (1, 1) on the screen's root view is enough to hide the soft
        // input that was shown just before.
        long now = SystemClock.uptimeMillis();
        translator.findViewById(R.id.translatorRoot)
                .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(shadowOf(manager).isSoftInputVisible());
    }
}
