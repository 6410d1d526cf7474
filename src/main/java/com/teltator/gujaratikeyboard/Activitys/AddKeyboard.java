/*
 * Offers two buttons that hand off to the system: one opens the input-method settings to enable
 * the keyboard, the other opens the picker to switch to it.
 */
package com.teltator.gujaratikeyboard.Activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;

import com.teltator.gujaratikeyboard.R;

/**
 * Guides the user to enable the keyboard in the system settings and to pick it.
 */
public class AddKeyboard extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_keyboard);
        // Opens the system list of input methods, where the user turns this keyboard on.
        findViewById(R.id.enableButton).setOnClickListener(view ->
                startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)));
        // The picker lists only enabled input methods, so enabling comes first.
        findViewById(R.id.chooseButton).setOnClickListener(view ->
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showInputMethodPicker());
    }
}
