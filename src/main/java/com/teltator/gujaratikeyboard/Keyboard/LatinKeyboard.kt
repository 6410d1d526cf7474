package com.teltator.gujaratikeyboard.Keyboard

import android.content.Context
import android.inputmethodservice.Keyboard

/**
 * A keyboard layout read from one of the XML files in res/xml.
 */
class LatinKeyboard(context: Context, xmlLayoutResId: Int) : Keyboard(context, xmlLayoutResId)
