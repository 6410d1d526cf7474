/*
 * Draws small digit hints over the stock key rendering, turns a long press on the cancel key into
 * a settings key event, and keeps the custom negative key codes that listeners compare against.
 * onDraw lets KeyboardView paint the keys first, then writes one hint per matching label on top.
 * Long presses on other keys fall through to the default KeyboardView handling.
 */
package com.teltator.gujaratikeyboard.Keyboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet
import android.view.inputmethod.InputMethodSubtype

class LatinKeyboardView : KeyboardView {

    /**
     * Two-argument form used when the view is inflated from a layout XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {}

    /**
     * Runs on every redraw and scans all keys of the current keyboard. Each of twenty fixed labels
     * (the ten top-row Latin letters and ten labels of the Gujarati layout) gets a digit drawn
     * near its top-right corner.
     */
    override fun onDraw(canvas: Canvas) {
        // The default drawing must come first so the hints land on top of the key backgrounds;
        // reversed, the keys would paint over them.
        super.onDraw(canvas)
        val fPaint = Paint()
        fPaint.textAlign = Paint.Align.CENTER
        // Text size is in raw pixels with no density scaling, so the hint's apparent size differs
        // between screens.
        fPaint.textSize = 28f
        fPaint.color = Color.LTGRAY
        // A keyboard must already be set on this view; reading keys from a missing keyboard
        // throws.
        val keyboard = getKeyboard()
        var x: Float
        var y: Float
        var keyList: MutableList<Keyboard.Key>

        // Draw the digit hint in the corner of each top-row key
        keyList = keyboard.keys
        for (key in keyList) {
            // Keys shown only as an icon have no label and get no hint.
            if (key.label == null) continue
            if (key.label == "q") {
                // The hint is centred 25 px left of the key's right edge with its baseline 40 px
                // below the key top. For a key at x=100, y=0, width=80: x = 100 + 55 = 155, y =
                // 40.
                x = (key.x + (key.width - 25)).toFloat()
                y = (key.y + 40).toFloat()
                canvas.drawText("1", x, y, fPaint)
            } else if (key.label == "w") {
                x = (key.x + (key.width - 25)).toFloat()
                y = (key.y + 40).toFloat()
                canvas.drawText("2", x, y, fPaint)
            } else if (key.label == "e") {
                x = (key.x + (key.width - 25)).toFloat()
                y = (key.y + 40).toFloat()
                canvas.drawText("3", x, y, fPaint)
            } else if (key.label == "r") {
                x = (key.x + (key.width - 25)).toFloat()
                y = (key.y + 40).toFloat()
                canvas.drawText("4", x, y, fPaint)
            } else if (key.label == "t") {
                x = (key.x + (key.width - 25)).toFloat()
                y = (key.y + 40).toFloat()
                canvas.drawText("5", x, y, fPaint)
            } else if (key.label == "y") {
                x = (key.x + (key.width - 25)).toFloat()
                y = (key.y + 40).toFloat()
                canvas.drawText("6", x, y, fPaint)
            } else if (key.label == "u") {
                x = (key.x + (key.width - 25)).toFloat()
                y = (key.y + 40).toFloat()
                canvas.drawText("7", x, y, fPaint)
            } else if (key.label == "i") {
                x = (key.x + (key.width - 25)).toFloat()
                y = (key.y + 40).toFloat()
                canvas.drawText("8", x, y, fPaint)
            } else if (key.label == "o") {
                x = (key.x + (key.width - 25)).toFloat()
                y = (key.y + 40).toFloat()
                canvas.drawText("9", x, y, fPaint)
            } else if (key.label == "p") {
                x = (key.x + (key.width - 25)).toFloat()
                y = (key.y + 40).toFloat()
                canvas.drawText("0", x, y, fPaint)
            } else if (key.label == "\u0AC8") {
                x = (key.x + (key.width - 25)).toFloat()
                y = (key.y + 40).toFloat()
                canvas.drawText("૧", x, y, fPaint)
            } else if (key.label == "ા") {
                x = (key.x + (key.width - 25)).toFloat()
                y = (key.y + 40).toFloat()
                canvas.drawText("૨", x, y, fPaint)
            } else if (key.label == "\u0AC0") {
                x = (key.x + (key.width - 25)).toFloat()
                y = (key.y + 40).toFloat()
                canvas.drawText("૩", x, y, fPaint)
            } else if (key.label == "\u0AC2") {
                x = (key.x + (key.width - 25)).toFloat()
                y = (key.y + 40).toFloat()
                canvas.drawText("૪", x, y, fPaint)
            } else if (key.label == "બ") {
                x = (key.x + (key.width - 25)).toFloat()
                y = (key.y + 40).toFloat()
                canvas.drawText("૫", x, y, fPaint)
            } else if (key.label == "હ") {
                x = (key.x + (key.width - 25)).toFloat()
                y = (key.y + 40).toFloat()
                canvas.drawText("૬", x, y, fPaint)
            } else if (key.label == "ગ") {
                x = (key.x + (key.width - 25)).toFloat()
                y = (key.y + 40).toFloat()
                canvas.drawText("૭", x, y, fPaint)
            } else if (key.label == "દ") {
                x = (key.x + (key.width - 25)).toFloat()
                y = (key.y + 40).toFloat()
                canvas.drawText("૮", x, y, fPaint)
            } else if (key.label == "જ") {
                x = (key.x + (key.width - 25)).toFloat()
                y = (key.y + 40).toFloat()
                canvas.drawText("૯", x, y, fPaint)
            } else if (key.label == "ડ") {
                x = (key.x + (key.width - 25)).toFloat()
                y = (key.y + 40).toFloat()
                canvas.drawText("૦", x, y, fPaint)
            }
        }
    }

    /**
     * Only the first code of the key is checked.
     */
    override fun onLongPress(key: Keyboard.Key): Boolean {
        return if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
            // The settings code goes to the listener with a null keyCodes array, so the listener's
            // onKey must accept null. Returning true consumes the press, so no popup keyboard
            // opens.
            getOnKeyboardActionListener().onKey(LatinKeyboardView.settingsKeyCode, null)
            true
        } else {
            super.onLongPress(key)
        }
    }

    /**
     * Requires the current keyboard to be a LatinKeyboard, since the cast throws otherwise.
     * invalidateAllKeys makes every key redraw on the next frame.
     */
    internal fun setSubtypeOnSpaceKey(subtype: InputMethodSubtype) {
        val latinKeyboard = getKeyboard() as LatinKeyboard
        invalidateAllKeys()
    }

    /**
     * All codes are negative, so they can't clash with character codes. They also avoid the
     * framework's Keyboard constants from -1 to -6. The public ones are var, so a reassignment
     * changes what every later comparison and onKey call sees.
     */
    companion object {
        var languageKeyCode = -101
        var spaceKeyCode = -11
        var modeKeyCode = -22
        private val shiftKeyCode = -102
        private val enterKeyCode = -10
        var settingsKeyCode = -100
    }
}
