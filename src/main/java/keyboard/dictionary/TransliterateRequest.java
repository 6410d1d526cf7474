/*
 * Volley string request for the transliteration lookup. It keeps the typed query and decodes the
 * reply body itself instead of relying on the response's declared charset.
 */
package keyboard.dictionary;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import com.teltator.gujaratikeyboard.Utils.TranslationHelper;

import java.io.UnsupportedEncodingException;

public final class TransliterateRequest extends StringRequest {
    TransliterateRequest(String q, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.query = q;
    }

    final String query;

    // Decodes the response body as UTF-8 regardless of the response headers.
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String strUTF8 = null;
        try {
            // UTF-8 is a charset every Java platform must support, so the catch below does not run
            // in practice.
            strUTF8 = new String(response.data, "UTF-8");

            Log.d(TranslationHelper.INSTANCE.getLogTag()+" strUTF8", "" + strUTF8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // parseCacheHeaders builds a cache entry from the response headers so Volley can cache the
        // reply. If decoding failed, a null string is delivered as success.
        return Response.success(strUTF8, HttpHeaderParser.parseCacheHeaders(response));
    }
}
