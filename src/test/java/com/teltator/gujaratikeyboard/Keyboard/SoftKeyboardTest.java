/*
 * Drives the SoftKeyboard input method service directly, with no real input session: setup creates
 * the service and its input view, and puts an EditText's input connection into the service's
 * private field, so text that onKey commits lands in that field. Tests feed key codes to onKey and
 * onPress, then read back the field text, the first key of the current layout, the strings the
 * view draws, and the sound and vibration feedback.
 */
package com.teltator.gujaratikeyboard.Keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.teltator.gujaratikeyboard.Activitys.KeyboardSetting;
import com.teltator.gujaratikeyboard.Utils.KeyboardPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoftKeyboardTest.SoundRecordingShadow.class)
public class SoftKeyboardTest {
    private SoftKeyboard service;
    private LatinKeyboardView view;
    private EditText field;

    /** Records key sounds, which the stock shadow leaves out. */
    @Implements(AudioManager.class)
    public static class SoundRecordingShadow extends ShadowAudioManager {
        /**
         * Static, so the count is shared by every shadowed AudioManager and carries over between
         * tests; a test must reset it before counting.
         */
        static int sounds;

        @Implementation
        protected void playSoundEffect(int effectType) {
            sounds++;
        }
    }

    @Before
    public void bindToField() {
        service = Robolectric.setupService(SoftKeyboard.class);
        view = (LatinKeyboardView) service.onCreateInputView();
        field = new EditText(service);
        // Replaces the connection the service would get from a real input session, so the
        // assertions can read its commits from field.
        ReflectionHelpers.setField(service, "mStartedInputConnection", field.onCreateInputConnection(new EditorInfo()));
    }

    /**
     * Matches on codes[0] only and returns the first hit; a missing code fails with an
     * AssertionError that names it, instead of a null key.
     */
    private Keyboard.Key key(int code) {
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            if (key.codes[0] == code) return key;
        }
        throw new AssertionError("no key " + code);
    }

    /**
     * Lays out the view 480 px wide with unbounded height, then draws it onto a canvas whose
     * drawText(String, float, float, Paint) records the string instead of painting, so the list
     * holds, in draw order, only the text drawn through that overload.
     */
    private List<String> drawnHints() {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        List<String> hints = new ArrayList<>();
        view.draw(new Canvas(Bitmap.createBitmap(480, view.getMeasuredHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                hints.add(text);
            }
        });
        return hints;
    }

    @Test
    public void typesOnQwertyAndGujaratiAndDrawsDigitHints() {
        assertEquals("q", view.getKeyboard().getKeys().get(0).label.toString());
        service.onKey('q', null);
        service.onKey('e', null);
        // The delete removes the "e", so together with the space the field ends as "q ".
        service.onKey(Keyboard.KEYCODE_DELETE, null);
        service.onKey(LatinKeyboardView.Companion.getSpaceKeyCode(), null);
        assertEquals("q ", field.getText().toString());
        assertEquals(List.of("1", "2", "3", "4", "5", "6", "7", "8", "9", "0"), drawnHints());

        // The language key switches to the Gujarati layout: its first key is a vowel sign, and the
        // digit hints become Gujarati numerals; pressing it again restores QWERTY.
        service.onKey(LatinKeyboardView.Companion.getLanguageKeyCode(), null);
        Keyboard.Key first = view.getKeyboard().getKeys().get(0);
        assertEquals("ૈ", first.label.toString());
        service.onKey(first.codes[0], null);
        assertEquals("q ૈ", field.getText().toString());
        assertEquals(List.of("૧", "૨", "૩", "૪", "૫", "૬", "૭", "૮", "૯", "૦"), drawnHints());
        service.onKey(LatinKeyboardView.Companion.getLanguageKeyCode(), null);
        assertEquals("q", view.getKeyboard().getKeys().get(0).label.toString());
    }

    @Test
    public void shiftCapitalisesOneLetterAndModeKeyShowsSymbols() {
        // Shift applies to one letter only, giving "A" and then "b"; the mode key opens the symbol
        // layout, whose first key types "1", and pressing the mode key again brings back the
        // letters.
        service.onKey(Keyboard.KEYCODE_SHIFT, null);
        service.onKey('a', null);
        service.onKey('b', null);
        service.onKey(LatinKeyboardView.Companion.getModeKeyCode(), null);
        service.onKey(view.getKeyboard().getKeys().get(0).codes[0], null);
        assertEquals("Ab1", field.getText().toString());
        service.onKey(LatinKeyboardView.Companion.getModeKeyCode(), null);
        assertEquals("q", view.getKeyboard().getKeys().get(0).label.toString());
    }

    @Test
    public void longPressOnCancelOpensSettings() {
        // Long press on the cancel key is handled and starts KeyboardSetting; on an ordinary
        // letter key it returns false.
        assertTrue(view.onLongPress(key(Keyboard.KEYCODE_CANCEL)));
        Intent started = shadowOf(service).getNextStartedActivity();
        assertEquals(KeyboardSetting.class.getName(), started.getComponent().getClassName());
        assertFalse(view.onLongPress(key('q')));
    }

    @Test
    public void keyFeedbackFollowsPreferences() {
        Vibrator vibrator = (Vibrator) service.getSystemService(Context.VIBRATOR_SERVICE);
        // With both flags false, a key press makes neither sound nor vibration; with both true,
        // one press plays exactly one sound and starts the vibrator.
        KeyboardPreferences.INSTANCE.updateSettings(service, false, false);
        SoundRecordingShadow.sounds = 0;
        service.onPress('q');
        assertEquals(0, SoundRecordingShadow.sounds);
        assertFalse(shadowOf(vibrator).isVibrating());
        KeyboardPreferences.INSTANCE.updateSettings(service, true, true);
        service.onPress('q');
        assertEquals(1, SoundRecordingShadow.sounds);
        assertTrue(shadowOf(vibrator).isVibrating());
    }
}
