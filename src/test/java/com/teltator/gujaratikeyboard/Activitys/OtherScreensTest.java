/*
 * Robolectric tests for the screens reached from MainActivity's drawer: keyboard settings, add
 * keyboard, about and the Webview page. Each test starts the main screen, clicks a drawer item and
 * follows it into the screen started. PickerRecordingShadow replaces InputMethodManager's shadow
 * for the whole class, so a call that shows the input method picker can be checked as a flag.
 */
package com.teltator.gujaratikeyboard.Activitys;

import static com.teltator.gujaratikeyboard.TestSupport.follow;
import static com.teltator.gujaratikeyboard.TestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.TextView;

import com.teltator.gujaratikeyboard.R;
import com.teltator.gujaratikeyboard.Utils.KeyboardPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = OtherScreensTest.PickerRecordingShadow.class)
public class OtherScreensTest {

    /** Records the input method picker, which the stock shadow leaves out. */
    @Implements(InputMethodManager.class)
    public static class PickerRecordingShadow extends ShadowInputMethodManager {
        /**
         * Static and never reset here, so it stays true for any later test in the same run once
         * set.
         */
        static boolean pickerShown;

        @Implementation
        protected void showInputMethodPicker() {
            pickerShown = true;
        }
    }

    /**
     * Idling the looper runs any work the click posted before follow looks for the started screen.
     */
    private static <T extends android.app.Activity> T openFromDrawer(int item, Class<T> screen) {
        MainActivity main = startMain();
        main.findViewById(item).performClick();
        ShadowLooper.idleMainLooper();
        return follow(main, screen);
    }

    @Test
    public void keyboardSettingKeepsSoundAndVibrateAndOpensInputSettings() {
        MainActivity main = startMain();
        main.findViewById(R.id.keyboardSettingItem).performClick();
        KeyboardSetting settings = follow(main, KeyboardSetting.class);
        CheckBox sound = settings.findViewById(R.id.checkBoxSound);
        CheckBox vibrate = settings.findViewById(R.id.checkBoxVibrate);
        // A new settings screen starts with sound on and vibration off, the same defaults
        // KeyboardPreferences uses.
        assertTrue(sound.isChecked());
        assertFalse(vibrate.isChecked());
        sound.performClick();
        vibrate.performClick();
        // After finishing and reopening, the checkboxes show the toggled values, and the shared
        // KeyboardPreferences object holds them too.
        settings.finish();
        main.findViewById(R.id.keyboardSettingItem).performClick();
        KeyboardSetting again = follow(main, KeyboardSetting.class);
        assertFalse(((CheckBox) again.findViewById(R.id.checkBoxSound)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.checkBoxVibrate)).isChecked());
        assertFalse(KeyboardPreferences.INSTANCE.getSoundState());
        assertTrue(KeyboardPreferences.INSTANCE.getVibrateState());

        // The enable button opens the system input method settings.
        again.findViewById(R.id.enableKeyboardButton).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(again).getNextStartedActivity().getAction());
    }

    @Test
    public void keyboardEnabledFollowsEnabledKeyboards() {
        InputMethodManager manager = (InputMethodManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        KeyboardSetting settings = openFromDrawer(R.id.keyboardSettingItem, KeyboardSetting.class);
        // With no enabled input methods, the keyboard counts as not enabled.
        assertFalse(KeyboardSetting.isKeyboardEnabled(settings));
        // An entry with this package and the SoftKeyboard class name, followed by onResume, makes
        // the screen check again and show the keyboard_enabled status.
        shadowOf(manager).setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(
                settings.getPackageName(), "com.teltator.gujaratikeyboard.Keyboard.SoftKeyboard", "Gujarati", null)));
        settings.onResume();
        assertTrue(KeyboardSetting.isKeyboardEnabled(settings));
        assertEquals(settings.getString(R.string.keyboard_enabled),
                ((TextView) settings.findViewById(R.id.statusText)).getText().toString());
    }

    @Test
    public void addKeyboardEnablesAndChooses() {
        AddKeyboard add = openFromDrawer(R.id.addKeyboardItem, AddKeyboard.class);
        // The enable button opens input method settings, and the choose button asks for the system
        // picker, seen through the recording shadow.
        add.findViewById(R.id.enableButton).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(add).getNextStartedActivity().getAction());
        add.findViewById(R.id.chooseButton).performClick();
        assertTrue(PickerRecordingShadow.pickerShown);
    }

    @Test
    public void aboutOpensPrivacyPageInWebview() {
        AboutUS about = openFromDrawer(R.id.aboutItem, AboutUS.class);
        // The version label is expected to read exactly "Version 1.0".
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.versionText)).getText().toString());
        about.findViewById(R.id.privacyButton).performClick();
        // The privacy button opens Webview, which loads the privacy_url string and shows its
        // progress dialog until the page finishes.
        Webview page = follow(about, Webview.class);
        WebView webView = page.findViewById(R.id.webView);
        assertEquals(about.getString(R.string.privacy_url), shadowOf(webView).getLastLoadedUrl());
        ProgressDialog progress = Webview.getProgressDialog(page);
        assertTrue(progress.isShowing());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageFinished(webView, "x");
        assertFalse(progress.isShowing());
        // The client takes over link loading: it returns true and loads the new address in the
        // same WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.org/next"));
        assertEquals("https://example.org/next", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void webviewErrorShowsToastAndDialogThatEitherButtonHides() {
        AboutUS about = openFromDrawer(R.id.aboutItem, AboutUS.class);
        // Each pass opens a fresh Webview, so each button is tried on its own dialog.
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            about.findViewById(R.id.privacyButton).performClick();
            WebView webView = follow(about, Webview.class).findViewById(R.id.webView);
            // A load error with code -2 shows a toast that prefixes "Oh no! " to the description,
            // plus a dialog whose message is the bare description.
            shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", "x");
            assertEquals("Oh no! net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("net::ERR_NAME_NOT_RESOLVED",
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            ((AlertDialog) dialog).getButton(button).performClick();
            // The button click is handed to the main looper, so the dialog only hides after
            // idling.
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
        }
    }
}
