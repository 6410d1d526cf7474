/*
 * Logs failures of transliteration requests through one shared listener instance. It does not
 * touch results, so results stays as searchSuggestions cleared it.
 */
package keyboard.dictionary;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.teltator.gujaratikeyboard.Utils.TranslationHelper;

final class ErrorResponseListener implements Response.ErrorListener {
    public static final ErrorResponseListener INSTANCE = new ErrorResponseListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.d(TranslationHelper.INSTANCE.getLogTag()+"error", error.getLocalizedMessage() + "   ..  " + error.getStackTrace()[0]);
    }
}
