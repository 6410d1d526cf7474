/*
 * Robolectric tests for MainActivity, reached through its companion's static views and its
 * getters, using startMain, setOnline, waitFor, follow and dialogMessage from TestSupport. Text is
 * typed through the activity's input connection, so it arrives as committed input, and the four
 * candidate views are read back by strip. The tests cover the Gujarati candidate strip offline and
 * online, the colour, size, font, reset and fullscreen controls, the drawer's screens and store
 * links, clearing, translating, and the exit rating prompt, whose answer AppPrefs keeps across
 * launches.
 */
package com.teltator.gujaratikeyboard.Activitys;

import static com.teltator.gujaratikeyboard.TestSupport.dialogMessage;
import static com.teltator.gujaratikeyboard.TestSupport.follow;
import static com.teltator.gujaratikeyboard.TestSupport.setOnline;
import static com.teltator.gujaratikeyboard.TestSupport.startMain;
import static com.teltator.gujaratikeyboard.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.GravityCompat;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.teltator.gujaratikeyboard.R;
import com.teltator.gujaratikeyboard.Utils.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Index 0 to 3 picks one of the four candidate views; any other index throws.
     */
    private static String strip(int index) {
        TextView[] views = {MainActivity.Companion.getTextView1(), MainActivity.Companion.getTextView2(),
                MainActivity.Companion.getTextView3(), MainActivity.Companion.getTextView4()};
        return views[index].getText().toString();
    }

    /** Frames are not drawn here: computeScroll is what a frame calls to move the drawer. */
    private static void settle(MainActivity main) {
        // Ten rounds of 100 ms each advance the main looper and step the drawer's scroll, so an
        // open or close animation reaches its end before the drawer is checked.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            main.getDrawer().computeScroll();
        }
    }

    /** Dialog buttons hand their click to the main looper. */
    private static void press(android.app.Dialog dialog, int button) {
        // Screens build either framework or support AlertDialogs, so the matching cast is chosen
        // to reach the button.
        View view = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(button)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(button);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Commits like a keyboard would, so the activity's candidate lookup sees the text as typed
     * input.
     */
    private static void type(MainActivity main, String text) {
        main.getInputConnection().commitText(text, 1);
    }

    @Test
    public void splashOpensMainScreenAndFinishes() {
        // A freshly started main screen is still open and keeps the candidate strip hidden until
        // there are candidates.
        MainActivity main = startMain();
        assertFalse(main.isFinishing());
        assertEquals(View.GONE, main.getGujLayout().getVisibility());
    }

    @Test
    public void offlineLatinLetterFillsStripAndClickReplacesIt() throws Exception {
        setOnline(false);
        MainActivity main = startMain();
        type(main, "k");
        // Offline, the single Latin letter "k" fills the first three slots from the local key map,
        // and the strip becomes visible.
        assertEquals("ક ખ ક્ત", strip(0) + " " + strip(1) + " " + strip(2));
        assertEquals(View.VISIBLE, main.getGujLayout().getVisibility());
        // Clicking the second slot replaces the typed "k" with its candidate, so the field holds
        // just that letter.
        MainActivity.Companion.getTextView2().performClick();
        assertEquals("ખ", MainActivity.Companion.getEditText().getText().toString());
        // the Gujarati letter before the cursor now lists words of the word list
        assertEquals("ખબર", strip(0));
        MainActivity.Companion.getTextView1().performClick();
        assertEquals("ખબર", MainActivity.Companion.getEditText().getText().toString());
    }

    @Test
    public void keyMapMissLeavesNoCandidates() throws Exception {
        setOnline(false);
        MainActivity main = startMain();
        // One letter "g" still has a match in the offline map, shown in the first slot.
        type(main, "g");
        assertEquals("ગ", strip(0));
        // After the second letter no candidate is found, and the first two slots are blank; trim
        // allows for padding spaces.
        type(main, "h");
        assertEquals("", strip(0).trim());
        assertEquals("", strip(1).trim());
    }

    @Test
    public void onlineReplyReachesStripAndClickReplacesWord() throws Exception {
        // Online, candidates come from the network reply, so each check waits until the strip
        // changes.
        setOnline(true);
        MainActivity main = startMain();
        type(main, "ghar");
        // The whole word "ghar" is sent, and clicking the first candidate replaces the whole typed
        // word.
        waitFor(() -> strip(0).equals("ઘર"));
        MainActivity.Companion.getTextView1().performClick();
        assertEquals("ઘર", MainActivity.Companion.getEditText().getText().toString());
        MainActivity.Companion.getEditText().setText("");
        // After a space only the last word is looked up, and the second slot carries another
        // spelling from the reply.
        type(main, "a kem");
        waitFor(() -> strip(0).equals("કેમ"));
        assertEquals("કેમ્", strip(1));
        MainActivity.Companion.getTextView1().performClick();
        assertEquals("aકેમ", MainActivity.Companion.getEditText().getText().toString());
    }

    @Test
    public void stripOnlyInGujaratiAndLongClickHidesIt() throws Exception {
        setOnline(false);
        MainActivity main = startMain();
        type(main, "k");
        // A long click on the strip hides it even though candidates were just shown.
        main.getGujLayout().performLongClick();
        assertEquals(View.GONE, main.getGujLayout().getVisibility());
        // New Gujarati text shows the strip again, with word-list candidates for the Gujarati
        // letter.
        type(main, " ક");
        assertEquals(View.VISIBLE, main.getGujLayout().getVisibility());
        assertEquals("કપડાં", strip(0));
        // The language button switches to English, shown by the R.string.eng label, hides the
        // strip, and keeps it hidden while Latin text is typed.
        main.getButton().performClick();
        assertEquals(main.getString(R.string.eng), main.getButton().getText().toString());
        assertEquals(View.GONE, main.getGujLayout().getVisibility());
        type(main, " m");
        assertEquals(View.GONE, main.getGujLayout().getVisibility());
    }

    @Test
    public void colourPickerColoursSelection() {
        MainActivity main = startMain();
        EditText editText = MainActivity.Companion.getEditText();
        editText.setText("abcd");
        // Selects "bc", characters 1 to 3 of "abcd".
        editText.setSelection(1, 3);
        main.findViewById(R.id.colorButton).performClick();
        AlertDialog picker = MainActivity.getColorPicker(main).getDialog();
        assertTrue(picker.isShowing());
        // Accepting the picker without choosing applies its starting colour, red, as one span over
        // exactly the selection.
        press(picker, DialogInterface.BUTTON_POSITIVE);
        ForegroundColorSpan[] spans = editText.getText().getSpans(0, 4, ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Color.RED, spans[0].getForegroundColor());
        assertEquals(1, editText.getText().getSpanStart(spans[0]));
        assertEquals(3, editText.getText().getSpanEnd(spans[0]));
    }

    @Test
    public void sizeAndFontPopupsThenResetRestoresDefaults() {
        MainActivity main = startMain();
        EditText editText = MainActivity.Companion.getEditText();
        float defaultSize = editText.getTextSize();
        editText.setText("abc");
        editText.getText().setSpan(new ForegroundColorSpan(Color.BLUE), 0, 2, 0);
        main.findViewById(R.id.sizeButton).performClick();
        PopupMenu sizes = ShadowPopupMenu.getLatestPopupMenu();
        // Menu item 6 sets 42 sp; getTextSize reports pixels, so the expected value is 42 times
        // scaledDensity.
        shadowOf(sizes).getOnMenuItemClickListener().onMenuItemClick(sizes.getMenu().getItem(6));
        assertEquals(42 * main.getResources().getDisplayMetrics().scaledDensity, editText.getTextSize(), 0.01);
        main.findViewById(R.id.fontButton).performClick();
        PopupMenu fonts = ShadowPopupMenu.getLatestPopupMenu();
        // Item 3 of the font menu is Monospace, and choosing it sets Typeface.MONOSPACE.
        assertEquals("Monospace", fonts.getMenu().getItem(3).getTitle().toString());
        shadowOf(fonts).getOnMenuItemClickListener().onMenuItemClick(fonts.getMenu().getItem(3));
        assertEquals(Typeface.MONOSPACE, editText.getTypeface());

        // Reset brings back the starting size, drops the chosen typeface and removes every colour
        // span, including the blue one set above; an interstitial ad is also expected to be loaded
        // by then.
        main.findViewById(R.id.resetButton).performClick();
        assertEquals(defaultSize, editText.getTextSize(), 0.01);
        assertNotEquals(Typeface.MONOSPACE, editText.getTypeface());
        assertEquals(0, editText.getText().getSpans(0, 3, ForegroundColorSpan.class).length);
        assertTrue(main.getInterstitialAd().isLoaded());
    }

    @Test
    public void fullscreenEntersAndLeaves() {
        MainActivity main = startMain();
        // Fullscreen hides the top and bottom bars and sets FLAG_FULLSCREEN on the window.
        main.findViewById(R.id.fullscreenButton).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.topBar).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bottomBar).getVisibility());
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The exit button reverses all three and hides itself.
        main.findViewById(R.id.exitFullscreenButton).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.topBar).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottomBar).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.exitFullscreenButton).getVisibility());
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void drawerOpensEachScreen() {
        MainActivity main = startMain();
        // The menu button opens the drawer at the start edge; settle lets the animation finish.
        main.findViewById(R.id.menuButton).performClick();
        settle(main);
        assertTrue(main.getDrawer().isDrawerOpen(GravityCompat.START));
        // Each drawer item and the translator button start a screen, checked with follow.
        main.findViewById(R.id.addKeyboardItem).performClick();
        follow(main, AddKeyboard.class);
        main.findViewById(R.id.keyboardSettingItem).performClick();
        follow(main, KeyboardSetting.class);
        main.findViewById(R.id.translatorItem).performClick();
        follow(main, Translator.class);
        main.findViewById(R.id.aboutItem).performClick();
        follow(main, AboutUS.class);
        main.findViewById(R.id.translatorButton).performClick();
        follow(main, Translator.class);
        // The rate and wallpaper items open market: links to store pages.
        main.findViewById(R.id.rateItem).performClick();
        assertEquals("market://details?id=com.teltator.gujaratikeyboard",
                shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.wallpaperItem).performClick();
        assertEquals("market://details?id=com.example.hdwallpaper",
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void clearAsksOnlyWhenThereIsText() {
        MainActivity main = startMain();
        // Text made only of spaces counts as empty: only a toast shows and no dialog is made.
        MainActivity.Companion.getEditText().setText("  ");
        main.findViewById(R.id.clearButton).performClick();
        assertEquals("Oops write Something", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
        MainActivity.Companion.getEditText().setText("કેમ");
        main.findViewById(R.id.clearButton).performClick();
        // With real text a confirm dialog appears, and its positive button empties the field.
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("", MainActivity.Companion.getEditText().getText().toString());
    }

    @Test
    public void translateShowsServiceTranslation() throws Exception {
        setOnline(true);
        MainActivity main = startMain();
        // The leading and trailing spaces are trimmed from the field, and the service's Latin
        // reply is shown in a dialog.
        MainActivity.Companion.getEditText().setText(" કેમ છો ");
        main.findViewById(R.id.translateButton).performClick();
        waitFor(() -> "kem chho".equals(dialogMessage()));
        assertEquals("કેમ છો", MainActivity.Companion.getEditText().getText().toString());
        // TranslationHelper marks its dialog as active once the reply is shown.
        assertTrue(com.teltator.gujaratikeyboard.Utils.TranslationHelper.INSTANCE.isDialogActive());
    }

    @Test
    public void translateNeedsTextAndNetwork() throws Exception {
        MainActivity main = startMain();
        // Empty text is refused with a toast before the network is checked.
        main.findViewById(R.id.translateButton).performClick();
        assertEquals("Please Enter the text", ShadowToast.getTextOfLatestToast());
        setOnline(false);
        MainActivity.Companion.getEditText().setText("કેમ");
        // With text but no network, a different toast refuses the request.
        main.findViewById(R.id.translateButton).performClick();
        assertEquals("Check your network connection..!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesDrawerThenPromptsOnceAndNoThanksIsRemembered() {
        MainActivity main = startMain();
        main.getDrawer().openDrawer(GravityCompat.START, false);
        // While the drawer is open, back only closes it and the activity stays.
        main.onBackPressed();
        settle(main);
        assertFalse(main.getDrawer().isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());
        // The next back shows the rating prompt, and its negative button finishes and records the
        // answer in AppPrefs.
        main.onBackPressed();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
        assertTrue(AppPrefs.INSTANCE.isPromptHandled(main));

        MainActivity again = startMain();
        // Clears the recorded dialogs, so an empty result proves the second launch made no prompt.
        ShadowAlertDialog.reset();
        again.onBackPressed();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(again.isFinishing());
    }

    @Test
    public void promptRateOpensStoreAndLaterLeavesWithoutRemembering() {
        MainActivity main = startMain();
        main.onBackPressed();
        // The positive button opens the store page without finishing; the next back then finishes
        // with no second prompt.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.teltator.gujaratikeyboard", store.getDataString());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        MainActivity again = startMain();
        again.onBackPressed();
        // The neutral button finishes but leaves the answer unrecorded, so the prompt can come
        // back on a later launch.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
        assertTrue(again.isFinishing());
        assertFalse(AppPrefs.INSTANCE.isPromptHandled(again));
    }
}
