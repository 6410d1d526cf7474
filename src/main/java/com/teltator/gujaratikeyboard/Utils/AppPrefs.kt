package com.teltator.gujaratikeyboard.Utils

import android.content.Context

/**
 * Small app-wide flags kept in SharedPreferences.
 */
object AppPrefs {
    private const val prefsName = "app_prefs"
    private const val promptHandledKey = "prompt_handled"

    /** Whether the rating prompt was answered for good, so it is not shown again. */
    fun isPromptHandled(context: Context): Boolean =
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(promptHandledKey, false)

    fun setPromptHandled(context: Context, handled: Boolean) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
            .putBoolean(promptHandledKey, handled).apply()
    }
}
