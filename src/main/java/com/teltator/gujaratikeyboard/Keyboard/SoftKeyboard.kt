/*
 * An input method service that shows a LatinKeyboardView with one of three lazily built layouts
 * and turns each key code into an edit on the current input connection. letterKeyboard remembers
 * the chosen letter layout, and null stands for qwerty, so a new input view and the mode key both
 * return to it. KeyboardPreferences is reloaded on create and again each time input starts, so
 * sound and vibration changes from the settings screen apply from the next field on.
 */
package com.teltator.gujaratikeyboard.Keyboard

import android.content.Context
import android.content.Intent
import android.inputmethodservice.InputMethodService
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.media.AudioManager
import android.os.Vibrator
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.view.inputmethod.InputMethodSubtype
import com.teltator.gujaratikeyboard.Activitys.KeyboardSetting
import com.teltator.gujaratikeyboard.R
import com.teltator.gujaratikeyboard.Utils.KeyboardPreferences

/**
 * The system keyboard: Latin qwerty and Gujarati InScript layouts, swapped by the language key,
 * and a symbols layout behind the mode key.
 */
class SoftKeyboard : InputMethodService(), KeyboardView.OnKeyboardActionListener {
    /**
     * Set only in onCreateInputView; onStartInputView and onKey use it unguarded, so they rely on
     * the framework making the view first.
     */
    private lateinit var inputView: LatinKeyboardView
    private val qwertyKeyboard by lazy { LatinKeyboard(this, R.xml.qwerty) }
    private val gujaratiKeyboard by lazy { LatinKeyboard(this, R.xml.gujarati) }
    private val symbolsKeyboard by lazy { LatinKeyboard(this, R.xml.symbols) }
    /** The letter layout in use; the mode key comes back to it from the symbols. */
    private var letterKeyboard: LatinKeyboard? = null

    override fun onCreate() {
        super.onCreate()
        KeyboardPreferences.load(this)
    }

    override fun onCreateInputView(): View {
        inputView = layoutInflater.inflate(R.layout.input, null) as LatinKeyboardView
        inputView.setOnKeyboardActionListener(this)
        // Before the language key is ever pressed, letterKeyboard is null and qwerty is shown.
        inputView.keyboard = letterKeyboard ?: qwertyKeyboard
        currentSubtype()?.let { inputView.setSubtypeOnSpaceKey(it) }
        return inputView
    }

    override fun onStartInputView(info: EditorInfo, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        KeyboardPreferences.load(this)
        inputView.keyboard = letterKeyboard ?: qwertyKeyboard
        // closing() on KeyboardView dismisses any open key popup left from the previous field.
        inputView.closing()
        currentSubtype()?.let { inputView.setSubtypeOnSpaceKey(it) }
    }

    /** The subtype can change before the keyboard was ever shown, with no view made yet. */
    override fun onCurrentInputMethodSubtypeChanged(subtype: InputMethodSubtype) {
        if (::inputView.isInitialized) inputView.setSubtypeOnSpaceKey(subtype)
    }

    /**
     * May be null, so callers set the space key label only when a subtype is returned.
     */
    private fun currentSubtype(): InputMethodSubtype? =
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).currentInputMethodSubtype

    /**
     * connection can be null when no field is bound; then the ?. calls skip the edit, but shift,
     * layout switching and hiding still run.
     */
    override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
        val connection = currentInputConnection
        when (primaryCode) {
            Keyboard.KEYCODE_DELETE -> connection?.deleteSurroundingText(1, 0)
            Keyboard.KEYCODE_SHIFT -> inputView.isShifted = !inputView.isShifted
            Keyboard.KEYCODE_CANCEL -> requestHideSelf(0)
            // From symbols it goes back to the remembered letter layout; from either letter layout
            // it goes to symbols.
            LatinKeyboardView.modeKeyCode -> inputView.keyboard =
                if (inputView.keyboard === symbolsKeyboard) letterKeyboard ?: qwertyKeyboard else symbolsKeyboard
            LatinKeyboardView.languageKeyCode -> {
                // Gujarati switches to qwerty; qwerty or symbols switch to Gujarati. The choice is
                // also stored as the new letter layout.
                letterKeyboard = if (inputView.keyboard === gujaratiKeyboard) qwertyKeyboard else gujaratiKeyboard
                inputView.keyboard = letterKeyboard
            }
            LatinKeyboardView.settingsKeyCode -> startActivity(
                Intent(this, KeyboardSetting::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            LatinKeyboardView.spaceKeyCode -> connection?.commitText(" ", 1)
            // ENTER is 10, the newline code point, and sendKeyChar lets the framework turn '\n'
            // into the editor's action or Enter key events instead of committing it as text.
            ENTER -> sendKeyChar('\n')
            else -> {
                // The key code is used as the character itself, e.g. 97 gives "a".
                var text = primaryCode.toChar().toString()
                // Shift applies to one character only: after shift, key 97 commits "A" and clears
                // shift, so the next key is lower case.
                if (inputView.isShifted) {
                    text = text.uppercase()
                    inputView.isShifted = false
                }
                connection?.commitText(text, 1)
            }
        }
    }

    override fun onText(text: CharSequence?) {
        currentInputConnection?.commitText(text, 1)
    }

    /** Key feedback as the keyboard settings say: a click sound, a short vibration. */
    override fun onPress(primaryCode: Int) {
        // Reads the cached flags, not SharedPreferences, so it relies on the last load or
        // updateSettings.
        if (KeyboardPreferences.soundState) {
            (getSystemService(Context.AUDIO_SERVICE) as AudioManager).playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD)
        }
        if (KeyboardPreferences.vibrateState) {
            @Suppress("DEPRECATION")
            (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(VIBRATE_MS)
        }
    }

    override fun onRelease(primaryCode: Int) {}

    override fun swipeLeft() {}

    override fun swipeRight() {}

    override fun swipeDown() {}

    override fun swipeUp() {}

    companion object {
        private const val ENTER = 10
        /**
         * Vibration length in milliseconds for each key press.
         */
        private const val VIBRATE_MS = 40L
    }
}
