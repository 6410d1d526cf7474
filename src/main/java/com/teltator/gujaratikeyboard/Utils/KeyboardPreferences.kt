package com.teltator.gujaratikeyboard.Utils

import android.content.Context

/**
 * Key sound and vibration of the system keyboard, shared by the settings screen and the keyboard
 * service. load reads them back from SharedPreferences; updateSettings saves them.
 */
object KeyboardPreferences {
    private const val prefsName = "keyboard_prefs"
    private const val soundKey = "sound"
    private const val vibrateKey = "vibrate"

    var soundState = true
        private set
    var vibrateState = false
        private set

    fun load(context: Context) {
        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        soundState = prefs.getBoolean(soundKey, true)
        vibrateState = prefs.getBoolean(vibrateKey, false)
    }

    fun updateSettings(context: Context, sound: Boolean, vibrate: Boolean) {
        soundState = sound
        vibrateState = vibrate
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
            .putBoolean(soundKey, sound).putBoolean(vibrateKey, vibrate).apply()
    }
}
