/*
 * Checks dictionary lookups against the bundled SQLite words and the parsing of transliteration
 * replies. Both DictionaryDatabase and WordsResponseListener leave their results in the shared
 * TranslationHelper singleton instead of returning them, so each assertion reads the state that
 * the previous call left behind.
 */
package keyboard.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.teltator.gujaratikeyboard.TestSupport;
import com.teltator.gujaratikeyboard.Utils.TranslationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
    private final TranslationHelper helper = TranslationHelper.INSTANCE;

    @Test
    public void wordListFindsPrefixesInOrderAndClearsOnNoMatch() {
        // The database needs a Context; the MainActivity started by TestSupport supplies one.
        DictionaryDatabase database = new DictionaryDatabase(TestSupport.startMain());
        database.searchWordsLimit8("ક");
        // Limit8 returns up to eight prefix matches in this order, with their ids as strings in
        // the same order; limit6 caps the list at six.
        assertEquals(List.of("કપડાં", "કમળ", "કલમ", "કવિ", "કાગળ", "કામ", "કિતાબ", "કુટુંબ"), helper.getRecentWords());
        assertEquals(List.of("5", "1", "6", "7", "4", "3", "8", "9"), helper.getWordIds());
        database.searchWordsLimit6("ક");
        assertEquals(6, helper.getRecentWords().size());
        // A prefix with no words still returns true but empties both lists, so stale suggestions
        // don't survive.
        assertTrue(database.searchWordsLimit8("ઋ"));
        assertTrue(helper.getRecentWords().isEmpty());
        assertTrue(helper.getWordIds().isEmpty());
        database.searchWordsLimit6("ક");
        database.searchWordsLimit6("ઋ");
        assertTrue(helper.getRecentWords().isEmpty());
    }

    @Test
    public void missingWordTableReportsFailure() {
        Context context = TestSupport.startMain();
        // With guj.sqlite deleted before the database is built, both searches return false and
        // leave no words.
        context.deleteDatabase("guj.sqlite");
        DictionaryDatabase database = new DictionaryDatabase(context);
        assertFalse(database.searchWordsLimit8("ક"));
        assertFalse(database.searchWordsLimit6("ક"));
        assertTrue(helper.getRecentWords().isEmpty());
    }

    @Test
    public void replyKeepsLastObjectsCandidatesAndMalformedReplyLeavesNone() {
        // Only the last object's hws list is kept; text that isn't JSON, or objects missing ew or
        // hws, leave the results empty.
        WordsResponseListener.INSTANCE.onResponse("[{\"ew\":\"ka\",\"hws\":[\"ક\"]},{\"ew\":\"kem\",\"hws\":[\"કેમ\",\"ખેમ\"]}]");
        assertEquals(List.of("કેમ", "ખેમ"), helper.getResults());
        WordsResponseListener.INSTANCE.onResponse("<html>busy</html>");
        assertTrue(helper.getResults().isEmpty());
        WordsResponseListener.INSTANCE.onResponse("[{\"hws\":[\"કેમ\"]},{\"ew\":\"x\"}]");
        assertTrue(helper.getResults().isEmpty());
    }
}
