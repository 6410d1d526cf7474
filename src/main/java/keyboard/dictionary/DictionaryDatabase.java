/*
 * Manages a word database that ships as an app asset and is copied into the app's database folder,
 * and answers prefix searches and suggestion lookups. Results are not returned as cursors but
 * written into lists shared through TranslationHelper (results, recentWords, wordIds), which other
 * code reads. Suggestions come either synchronously from a JSON key map or later from an
 * asynchronous transliteration request whose reply WordsResponseListener writes into the same
 * results list. Since onCreate builds no tables, the search methods find GujaratiWords only after
 * prepareDatabase has copied the asset; openDatabase keeps a separate read-write handle that close
 * also releases.
 */
package keyboard.dictionary;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;

import com.android.volley.Request;
import com.teltator.gujaratikeyboard.Activitys.MainActivity;
import com.teltator.gujaratikeyboard.Utils.AppController;
import com.teltator.gujaratikeyboard.Utils.TranslationHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DictionaryDatabase extends SQLiteOpenHelper {
    /**
     * Serves as both the asset name and the file name, so the copied file keeps the asset's name.
     */
    private static String databaseName = "guj.sqlite";
    /**
     * Static and reset by every constructor call; it ends with "/", so appending databaseName
     * gives the full file path.
     */
    private static String databasePath;
    /**
     * Raising this above the version stored in an existing file makes SQLiteOpenHelper call
     * onUpgrade, which deletes the file.
     */
    private static int databaseVersion = 1;
    private final Context context;
    /**
     * Handle owned by openDatabase and kept apart from the connections SQLiteOpenHelper manages
     * itself.
     */
    private SQLiteDatabase database;

    public final void openDatabase() {
        // Closes any earlier handle first, so calling openDatabase again does not leave a second
        // connection open.
        if (database != null) database.close();
        String path = databasePath + databaseName;
        // OPEN_READWRITE is used without the create flag, so the file must already exist or
        // SQLiteDatabase throws.
        database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);

        if (database.isOpen())
            Log.d("Gujarati : ", "database is open");

        else
            Log.d("Gujarati : ", "database is not open");
    }
    public DictionaryDatabase(Context myContext) {
        super(myContext, databaseName, null, databaseVersion);
        this.context = myContext;
        // For example, a database path ending in databases/guj.sqlite gives the folder path ending
        // in databases/.
        databasePath = myContext.getDatabasePath(databaseName).getParent() + "/";
        Log.d("Gujarati : pakeg", myContext.getPackageName());
        Log.e("Gujarati : pakeg", myContext.getPackageName());
    }

    /**
     * Only checks that the file is present; it does not check whether the file holds the copied
     * tables.
     */
    private final boolean databaseExists() {
        boolean result = false;
        try {
            String path = databasePath + databaseName;
           File db = new File(path);
            if (!db.exists())
                result = false;
            else
                result = true;
        } catch (SQLiteException e) {
        }

        return result;
    }

    // Copies the bundled word database from the assets into the database folder.
    private final void copyDatabase() throws IOException {
        String path = databasePath + databaseName;
        FileOutputStream databaseOutputStream = new FileOutputStream(path);
        InputStream databaseInputStream = context.getAssets().open(databaseName);
        byte[] buffer = new byte[1024];
        int bytesRead = -1;

        // read returns -1 at end of stream, which ends the loop; data is copied 1024 bytes at a
        // time.
        while ((bytesRead = databaseInputStream.read(buffer)) > 0) {

            databaseOutputStream.write(buffer, 0, bytesRead);
        }

        databaseInputStream.close();
        databaseOutputStream.flush();
        databaseOutputStream.close();
    }

    /**
     * Clears the ten suggestion views, with the first three set to spaces and the rest emptied,
     * then picks a source based on network state. The returned list is the shared results object.
     * Offline it is already filled; online it comes back empty and WordsResponseListener fills the
     * same object later.
     */
    public final ArrayList<String> searchSuggestions(String str) {
        Log.d(TranslationHelper.INSTANCE.getLogTag(),"Entry Search "+ str);
        MainActivity.Companion.getTextView1().setText("              ");
        MainActivity.Companion.getTextView2().setText("              ");
        MainActivity.Companion.getTextView3().setText("              ");
        MainActivity.Companion.getTextView4().setText("");
        MainActivity.Companion.getTextView5().setText("");
        MainActivity.Companion.getTextView6().setText("");
        MainActivity.Companion.getTextView7().setText("");
        MainActivity.Companion.getTextView8().setText("");
        MainActivity.Companion.getTextView9().setText("");
        MainActivity.Companion.getTextView10().setText("");


        // Offline: look the word up in the bundled key map; online: ask the transliteration service.
        if(!TranslationHelper.INSTANCE.isNetworkAvailable(context))
        {



            try {

               // getJSONArray throws JSONException when str is not a key in the map. Results are
               // cleared first, so a miss leaves none.
                TranslationHelper.INSTANCE.getResults().clear();
               // For example, if the key map is {"ab":["x","y"]} and str is "ab", the loop adds x
               // and y.
               final JSONArray jsonArray = new JSONObject(TranslationHelper.INSTANCE.getKeyMapJson()).getJSONArray(str);
                Log.d("Gujatati", "jsonarray" + jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {

                    // toString lets entries that are not strings, such as numbers, still be stored
                    // as text.
                    TranslationHelper.INSTANCE.getResults().add(jsonArray.get(i).toString());
                    Log.d(TranslationHelper.INSTANCE.getLogTag()+" ",TranslationHelper.INSTANCE.getResults().get(i));


                }

            }
            catch (JSONException e) {
                e.printStackTrace();
            }

        }
        else{
            Log.d(TranslationHelper.INSTANCE.getLogTag(),"Entry Search  else         "+ str+ "         search word");

            TranslationHelper.INSTANCE.getResults().clear();

            // Asks for English-to-target-language transliteration of str. The word is URL-encoded
            // and followed by an encoded comma.
            TransliterateRequest request = new TransliterateRequest(str, Request.Method.GET,
                    TranslationHelper.INSTANCE.serviceBase("https://www.google.com") + "/transliterate/indic?tlqt=1&langpair=en|"+TranslationHelper.INSTANCE.getTargetLanguage()+"&text=" + Uri.encode(str) + "%2C", WordsResponseListener.INSTANCE, ErrorResponseListener.INSTANCE);
            // Queued for asynchronous delivery: replies go to WordsResponseListener.INSTANCE and
            // failures to ErrorResponseListener.INSTANCE.
            AppController.Companion.getInstance().addToRequestQueue(request);
            Log.d(TranslationHelper.INSTANCE.getLogTag(),"Exit before logOutRequest" + request);

        }

        return TranslationHelper.INSTANCE.getResults();

    }


    public final void prepareDatabase() {


        if (databaseExists()) {
            Log.v("DB Exists", "db exists");
        }

        if (!databaseExists()) {

            // getReadableDatabase creates the database folder and an empty file, so the
            // FileOutputStream has a folder to write into. close then releases that connection
            // before the file is overwritten.
            this.getReadableDatabase();

            try {
                this.close();
                this.copyDatabase();
            } catch (IOException e) {

                // The IOException is turned into an unchecked Error that propagates to the caller.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Removes only the main database file, by the path built from databasePath.
     */
    public final void deleteDatabase() {
        File file = new File(databasePath + databaseName);
        if (file.exists()) {
            file.delete();
            System.out.println("delete database file.");
        }
    }



    /**
     * Fills wordIds with ids and recentWords with words, at most 8 entries in ascending order.
     * Both lists are cleared first and stay index-aligned.
     */
    public final boolean searchWordsLimit8(String str) {
        // Matches words starting with str, so "ab" becomes the pattern "ab%"; a % or _ inside str
        // also acts as a LIKE wildcard. If no rows match, the first getString throws and the
        // exception is caught. Both lists then stay empty, and the method still returns true
        // because a cursor exists.
        SQLiteDatabase myDataBase = getReadableDatabase();

        Cursor c = null;
        try {
            TranslationHelper.INSTANCE.getRecentWords().clear();
            TranslationHelper.INSTANCE.getWordIds().clear();

            c = myDataBase.rawQuery("SELECT id, words FROM GujaratiWords where words like ? Order by words ASC limit 8 ",
                    new String[]{str + "%"});

            if (c != null) {
                c.getCount();
                c.moveToFirst();
            }

            do {
                TranslationHelper.INSTANCE.getWordIds().add(c.getString(c.getColumnIndex("id")));
                TranslationHelper.INSTANCE.getRecentWords().add(c.getString(c.getColumnIndex("words")));
                Log.d("Gujarati: nm_search", TranslationHelper.INSTANCE.getRecentWords().toString());
                Log.d("Gujarati: ID_search", TranslationHelper.INSTANCE.getWordIds().toString());
            } while (c.moveToNext());

        } catch (Exception e) {

        }
        // No cursor means the query itself failed.
        if (c == null) return false;
        c.close();
        return true;
    }

    /**
     * Works like searchWordsLimit8 but keeps at most 6 rows and first blanks all ten suggestion
     * views.
     */
    public final boolean searchWordsLimit6(String str) {
        SQLiteDatabase myDataBase = getReadableDatabase();

        Cursor c = null;
        try {
            TranslationHelper.INSTANCE.getRecentWords().clear();
            TranslationHelper.INSTANCE.getWordIds().clear();

            MainActivity.Companion.getTextView1().setText("");
            MainActivity.Companion.getTextView2().setText("");
            MainActivity.Companion.getTextView3().setText("");
            MainActivity.Companion.getTextView4().setText("");
            MainActivity.Companion.getTextView5().setText("");
            MainActivity.Companion.getTextView6().setText("");
            MainActivity.Companion.getTextView7().setText("");
            MainActivity.Companion.getTextView8().setText("");
            MainActivity.Companion.getTextView9().setText("");
            MainActivity.Companion.getTextView10().setText("");

            c = myDataBase.rawQuery("SELECT id, words FROM GujaratiWords where words like ? Order by words ASC limit 6 ",
                    new String[]{str + "%"});

            if (c != null) {
                c.getCount();
                c.moveToFirst();
            }

            do {
                TranslationHelper.INSTANCE.getWordIds().add(c.getString(c.getColumnIndex("id")));
                TranslationHelper.INSTANCE.getRecentWords().add(c.getString(c.getColumnIndex("words")));
                Log.d("Gujarati: nm_search", TranslationHelper.INSTANCE.getRecentWords().toString());
                Log.d("Gujarati: ID_search", TranslationHelper.INSTANCE.getWordIds().toString());
            } while (c.moveToNext());

        } catch (Exception e) {

        }
        // No cursor means the query itself failed.
        if (c == null) return false;
        c.close();
        return true;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    /** Also closes the connection that openDatabase opened. */
    @Override
    public synchronized void close() {
        // Releases the handle from openDatabase before the helper closes its own connections.
        if (database != null) database.close();
        super.close();
    }

    /**
     * Left empty because the tables come from the copied asset file rather than being created
     * here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Deletes the file only when the version goes up, so a later prepareDatabase copies the
        // asset again.
        if (newVersion > oldVersion) {
            Log.v("Database Upgrade", "Database version higher than old.");
            this.deleteDatabase();
        }
    }

}
