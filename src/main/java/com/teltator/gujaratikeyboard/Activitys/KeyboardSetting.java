/*
 * Shows and edits the keyboard's key-sound and vibration options, and reports whether the system
 * has this app's input method enabled. onCreate loads KeyboardPreferences, then copies both states
 * into fields and ticks the boxes. The checkbox listeners get this activity, and the package
 * reaches the fields through the setters and getters below. onResume works out the enabled flag
 * again each time the screen comes back.
 */
package com.teltator.gujaratikeyboard.Activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.teltator.gujaratikeyboard.R;
import com.teltator.gujaratikeyboard.Utils.KeyboardPreferences;

/**
 * Settings of the system keyboard: key sound and vibration, and whether it is enabled.
 */
public class KeyboardSetting extends AppCompatActivity {
    /**
     * Set from preferences in onCreate, then changed only through setSoundEnabled.
     */
    private boolean soundSetting;
    private boolean vibrateSetting;
    /**
     * Recomputed in every onResume; false until the first onResume runs.
     */
    private boolean keyboardEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard_setting);
        // load must run before the getters below, or they would return whatever state the
        // singleton held before.
        KeyboardPreferences.INSTANCE.load(this);
        soundSetting = KeyboardPreferences.INSTANCE.getSoundState();
        vibrateSetting = KeyboardPreferences.INSTANCE.getVibrateState();
        CheckBox sound = findViewById(R.id.checkBoxSound);
        // The box is ticked before its listener is attached, so restoring the saved state fires no
        // change callback.
        sound.setChecked(soundSetting);
        sound.setOnCheckedChangeListener(new SoundCheckChangeListener(this));
        CheckBox vibrate = findViewById(R.id.checkBoxVibrate);
        vibrate.setChecked(vibrateSetting);
        vibrate.setOnCheckedChangeListener(new VibrateCheckChangeListener(this));
        // Both the status text and the button get their own click listeners, and each listener
        // holds this activity.
        findViewById(R.id.statusText).setOnClickListener(new LogSettingClickListener(this));
        findViewById(R.id.enableKeyboardButton).setOnClickListener(new OpenInputSettingsClickListener(this));
    }

    /** Reads the state again on return, as the user may have just enabled the keyboard. */
    @Override
    protected void onResume() {
        super.onResume();
        // Reset first, so a keyboard disabled since the last visit shows as disabled.
        keyboardEnabled = false;
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        for (InputMethodInfo method : manager.getEnabledInputMethodList()) {
            // A match on package name alone counts, so any input method from this app marks it
            // enabled.
            if (method.getPackageName().equals(getPackageName())) keyboardEnabled = true;
        }
        ((TextView) findViewById(R.id.statusText)).setText(keyboardEnabled ? R.string.keyboard_enabled : R.string.keyboard_disabled);
    }

    /**
     * Static access for listener classes in this package; the result holds the value from the last
     * onResume.
     */
    static boolean isKeyboardEnabled(KeyboardSetting settings) {
        return settings.keyboardEnabled;
    }

    /**
     * Only updates the field; nothing here writes it back to KeyboardPreferences.
     */
    void setSoundEnabled(boolean enabled) {
        soundSetting = enabled;
    }

    void setVibrateEnabled(boolean enabled) {
        vibrateSetting = enabled;
    }

    /**
     * Returns the in-memory value, which may differ from the stored preference after a checkbox
     * change.
     */
    boolean getSoundSetting() {
        return soundSetting;
    }

    boolean getVibrateSetting() {
        return vibrateSetting;
    }
}
