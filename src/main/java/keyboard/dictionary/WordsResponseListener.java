/*
 * Turns a transliteration reply into the shared results list that searchSuggestions returned
 * earlier. The reply is parsed as a JSON array of objects, each holding an "hws" array of
 * candidate words. For example, [{"hws":["a","b"]}] leaves results as [a, b].
 */
package keyboard.dictionary;

import android.util.Log;

import com.android.volley.Response;

import com.teltator.gujaratikeyboard.Utils.TranslationHelper;

import org.json.JSONArray;
import org.json.JSONObject;

final class WordsResponseListener implements Response.Listener<String> {
    public static final WordsResponseListener INSTANCE = new WordsResponseListener();

    @Override
    public final void onResponse(String response) {
        // A null reply is rejected before any logging or clearing, so results keeps its previous
        // contents.
        if (response == null) {
            throw new NullPointerException();
        }
        Log.d(TranslationHelper.INSTANCE.getLogTag()+"response", response + "");
        Log.d(TranslationHelper.INSTANCE.getLogTag()+"response", "Enter2");

        // Clearing before parsing means a malformed reply leaves results empty rather than stale.
        TranslationHelper.INSTANCE.getResults().clear();
        try {
            if (response.length() > 0) {
                JSONArray replies = new JSONArray(response);
                JSONArray candidates = null;

                int replyCount = replies.length();
                int i = 0;
                    // Each pass overwrites candidates, so with several reply objects only the last
                    // one's "hws" words are kept.
                    for(i = 0; i< replyCount; i++){
                    JSONObject reply = replies.getJSONObject(i);
                    candidates = reply.getJSONArray("hws");
                   Log.d("tester", candidates.toString());
                }
                TranslationHelper.INSTANCE.getResults().clear();
                // Checked only when Java assertions are enabled.
                assert candidates != null : "Assertion failed";
                // An empty response leaves candidates null; the resulting exception is logged below.
                int candidateCount = candidates.length();
                for (i = 0; i < candidateCount; ++i) {
                    TranslationHelper.INSTANCE.getResults().add(candidates.get(i).toString());
                    Log.d(TranslationHelper.INSTANCE.getLogTag()+"response", "   " + i + "    " + TranslationHelper.INSTANCE.getResults());
                }

            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
