/*
 * Holds the keyboard's translation and connectivity helpers and their shared state as one global
 * object. translate issues a blocking HTTP request to a translation service and leaves its outcome
 * in translatedText, isTranslated and statusCode for any caller to read. A progress dialog is
 * created by initProgressDialog and then shown or dismissed by the other two dialog methods, so
 * init must come first. The character maps, word lists and letter-to-Gujarati JSON are plain
 * mutable globals shared by all callers.
 */
package com.teltator.gujaratikeyboard.Utils

import android.app.ProgressDialog
import android.content.Context
import android.net.ConnectivityManager
import android.util.SparseArray
import android.util.Log
import android.widget.Toast
import org.json.JSONArray
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

object TranslationHelper {
    val logTag = "GujaratiStatus"
    val candidates = ArrayList<String>()

    private var lastInput: String = ""
    private var pendingText: String = ""
    var translatedText: String = ""
    val targetLanguage: String = "gu"
    val recentWords = ArrayList<String>()
    var results = ArrayList<String>()
    val wordIds = ArrayList<String>()
    private val translateUrl = "http://translator.example/translate_me/index.php/HomeController/translate_direct?"
    /**
     * A getter, so serviceBase is read again on each access and a property set later applies to
     * the next request. The string ends in '&' so query parameters can be appended directly.
     */
    private val googleTranslateUrl get() = serviceBase("http://translate.googleapis.com") + "/translate_a/single?client=gtx&ie=UTF-8&oe=UTF-8&"

    /**
     * Scheme and host of the transliteration and translation services: the system property
     * gujarati.service when set (such as http://127.0.0.1:8089), else the given default.
     */
    fun serviceBase(default: String): String = System.getProperty("gujarati.service") ?: default

    /**
     * Each is an Int-keyed SparseArray, which stores its keys as primitive ints.
     */
    val primaryCharMap = SparseArray<String>()
    val shiftCharMap = SparseArray<String>()
    val altCharMap = SparseArray<String>()
    val numberCharMap = SparseArray<String>()
    val symbolCharMap = SparseArray<String>()
    val punctuationCharMap = SparseArray<String>()

    var lastTranslation= ""
    var sourceText = ""
    var isTranslating = false
    var isTranslated = false
    /**
     * Holds the last HTTP response code, or 0 before any response. A request that fails before a
     * response leaves the previous value in place.
     */
    var statusCode = 0
    var isDialogActive = false
    private var progressDialog : ProgressDialog? = null

    /**
     * A JSON object mapping each lowercase Latin letter a–z to an array of Gujarati strings. The
     * tabs and newlines are only whitespace to a JSON parser.
     */
    val keyMapJson = "{\n" +
            "\t\"a\": [\"ા\", \"અ\", \"આ\"],\n" +
            "\t\"b\": [\"બ\", \"ભ\"],\n" +
            "\t\"c\": [\"ચ\", \"છ\", \"ક્ષ\"],\n" +
            "\t\"d\": [\"દ\", \"ધ\", \"ડ\", \"ઢ\", \"દ્ધ\", \"દ્વ\", \"દ્ય\", \"દ્દ\", \"દ્ન\", \"દ્મ\"],\n" +
            "\t\"e\": [\"ે\", \"ૈ\", \"એ\", \"ૅ\", \"ઍ\"],\n" +
            "\t\"f\": [\"ફ\"],\n" +
            "\t\"g\": [\"ગ\", \"ઘ\", \"ઙ\"],\n" +
            "\t\"h\": [\"હ\", \"હ્મ\", \"હ્ય\", \"હ્લ\", \"હ્ન\", \"હ્વ\"],\n" +
            "\t\"i\": [\"િ\", \"ી\", \"ઇ\", \"ઈ\"],\n" +
            "\t\"j\": [\"જ\", \"ઝ\", \"જ્ઞ\", \"ઞ\"],\n" +
            "\t\"k\": [\"ક\", \"ખ\", \"ક્ત\"],\n" +
            "\t\"l\": [\"લ\", \"ળ\", \"ૢ\", \"ૢ\", \"ઌ\", \"ૡ\"],\n" +
            "\t\"m\": [\"મ\"],\n" +
            "\t\"n\": [\"ન\", \"ણ\"],\n" +
            "\t\"o\": [\"ો\", \"ૌ\", \"ઓ\", \"ઔ\", \"ૉ\", \"ઑ\"],\n" +
            "\t\"p\": [\"પ\"],\n" +
            "\t\"q\": [\"ક\"],\n" +
            "\t\"r\": [\"ર\", \"્ર\", \"ૃ\", \"ર્\", \"ૄ\", \"ઋ\", \"ૠ\"],\n" +
            "\t\"s\": [\"સ\", \"શ\", \"ષ\", \"શ્ર\"],\n" +
            "\t\"t\": [\"ત\", \"થ\", \"ટ\", \"ઠ\", \"ત્ર\"],\n" +
            "\t\"u\": [\"ુ\", \"ૂ\", \"ઉ\", \"ઊ\"],\n" +
            "\t\"v\": [\"વ\"],\n" +
            "\t\"w\": [\"વ\"],\n" +
            "\t\"x\": [\"્\"],\n" +
            "\t\"y\": [\"ય\", \"ઞ\"],\n" +
            "\t\"z\": [\"ં\", \"઼\", \"ઁ\", \"ઃ\", \"ઽ\", \"ૐ\", \"૱\"]\n" +
            "\n" +
            "}"

    /**
     * "Connecting" also counts as available, so a request can still fail right after a true
     * result. Reading the active network requires the ACCESS_NETWORK_STATE permission.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    /**
     * Same test as isNetworkAvailable, but shows a short toast when false. That needs a thread
     * with a Looper, normally the main thread.
     */
    fun checkNetworkConnection(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        return if (netInfo != null && netInfo.isConnectedOrConnecting) {
            true
        } else {
            Toast.makeText(context, "Check your network connection..!", Toast.LENGTH_SHORT).show()
            false
        }

    }

    /**
     * Makes a new non-cancelable dialog on each call and replaces the previous reference without
     * dismissing it.
     */
    fun initProgressDialog(context: Context) {
        progressDialog = ProgressDialog(context)
        progressDialog!!.setMessage("Translating...")
        progressDialog!!.setCancelable(false)
    }

    fun dismissProgressDialog() {
        // Throws NullPointerException if initProgressDialog was never called.
        if (progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    fun showProgressDialog() {
        try{
            // Best-effort: a null dialog is skipped, and any exception from show, such as a window
            // that is no longer valid, is swallowed.
            if (progressDialog != null && !progressDialog!!.isShowing) {
                progressDialog!!.show()
            }
        }
        catch (e : Exception){
        }
    }

    /**
     * Translates Gujarati text to English through googleTranslateUrl. Blocks on the network, so it
     * runs off the main thread. The reply is a JSON array whose first element lists the translated
     * sentences, each an array starting with its translation.
     */
    fun translate(text: String): String {
        // Reset first so a failed or non-200 call returns "" with isTranslated false, rather than
        // the previous result.
        translatedText = ""
        isTranslated = false
        try {
            // Fixed direction, source gu and target en, with dt=t requesting translated text.
            // URLEncoder form-encodes the text, so spaces become '+' and non-ASCII characters
            // become %-escaped UTF-8 bytes.
            val url = googleTranslateUrl + "sl=gu&tl=en&dt=t&q=" + URLEncoder.encode(text, "UTF-8")
            val connection = URL(url).openConnection() as HttpURLConnection
            // Reading responseCode sends the request and blocks until the status line arrives.
            statusCode = connection.responseCode
            if (statusCode == HttpURLConnection.HTTP_OK) {
                // The whole body is read as text, and only its first element, the list of
                // sentences, is kept.
                val sentences = JSONArray(connection.inputStream.bufferedReader().use { it.readText() }).getJSONArray(0)
                val translation = StringBuilder()
                for (i in 0 until sentences.length()) {
                    // Pieces are joined with no separator. For example, [[["A.","…"],[" B.","…"]]]
                    // gives "A. B.".
                    translation.append(sentences.getJSONArray(i).getString(0))
                }
                translatedText = translation.toString()
                isTranslated = true
            }
            connection.disconnect()
        } catch (e: Exception) {
            // Network errors and malformed JSON are only logged at debug level. The caller then
            // sees "" and isTranslated false.
            Log.d(logTag, "translate failed: $e")
        }
        return translatedText
    }
}
