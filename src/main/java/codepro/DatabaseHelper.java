/*
 * Opens the app's SQLite database through SQLiteOpenHelper and runs the seed script from assets
 * when the file is first created. It also runs queries on the categories, words and grammar
 * tables. The query methods return open Cursors that the caller closes. readWords consumes such a
 * cursor into Word objects. closeDatabase closes the helper, and a later query opens it again.
 */
package codepro;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syvemex.learnukrainian.utils.DecodeUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The app's word database. Its schema and seed rows come from the assets file on first open.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "learnukrainian.db";
    public static final String SEED_ASSET = "learnukrainian.sql";
    /**
     * Every word query selects these columns, so readWords finds the same named columns whichever
     * query made the cursor.
     */
    public static final String WORD_COLUMNS = "_id, english, trans_p_female, trans_n_female, voice, favorite";
    public final Context context;

    public DatabaseHelper(Context context) {
        // Version 1; onCreate runs only when the database file does not exist yet.
        super(context, DATABASE_NAME, null, 1);
        // The helper keeps the application context rather than the Activity that callers pass in,
        // so it holds on to no screen.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Statements in the seed file end with a semicolon at the end of a line.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(SEED_ASSET), StandardCharsets.UTF_8))) {
            StringBuilder statement = new StringBuilder();
            // Lines build up until one ends in ";", and the whole block then runs as one
            // statement; for example, "CREATE TABLE t (" followed by "id INTEGER);" runs as one
            // statement. Text after the last such line is never executed.
            for (String line; (line = reader.readLine()) != null; ) {
                statement.append(line).append('\n');
                if (line.trim().endsWith(";")) {
                    db.execSQL(statement.toString());
                    statement.setLength(0);
                }
            }
        } catch (IOException e) {
            // A missing or unreadable seed file makes opening the database fail with this
            // exception.
            throw new IllegalStateException("Cannot read " + SEED_ASSET, e);
        }
    }

    /**
     * Nothing runs on a version change, so the tables stay as onCreate made them.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor getCategories() {
        return getReadableDatabase().rawQuery("SELECT _id, english, thumbnail FROM categories ORDER BY _id", null);
    }

    public Cursor getWords() {
        return getReadableDatabase().rawQuery("SELECT " + WORD_COLUMNS + " FROM words ORDER BY _id", null);
    }

    public Cursor getWordsByCategory(String categoryId) {
        return getReadableDatabase().rawQuery("SELECT " + WORD_COLUMNS + " FROM words WHERE category_id = ? ORDER BY _id", new String[]{categoryId});
    }

    /** The favourite words. */
    public Cursor getLeftMenuWords() {
        return getReadableDatabase().rawQuery("SELECT " + WORD_COLUMNS + " FROM words WHERE favorite = 1 ORDER BY _id", null);
    }

    /** Words whose English, Ukrainian or transliteration contains the query. */
    public Cursor searchWords(String query) {
        String pattern = "%" + query + "%";
        // The arguments are bound, so quotes in the query need no escaping, but a % or _ that the
        // user types still acts as a LIKE wildcard; for example, "at" becomes "%at%" and matches
        // "cat".
        return getReadableDatabase().rawQuery("SELECT " + WORD_COLUMNS + " FROM words WHERE english LIKE ? OR trans_n_female LIKE ? OR trans_p_female LIKE ? ORDER BY _id",
                new String[]{pattern, pattern, pattern});
    }

    public void setFavorite(int wordId, boolean favorite) {
        // Stores 1 or 0, the value that getLeftMenuWords filters on.
        getWritableDatabase().execSQL("UPDATE words SET favorite = ? WHERE _id = ?", new Object[]{favorite ? 1 : 0, wordId});
    }

    public Cursor getGrammarTitles() {
        return getReadableDatabase().rawQuery("SELECT _id, title FROM grammar ORDER BY _id", null);
    }

    /** The text of one grammar topic, or null for an unknown id. */
    public String getGrammarText(String grammarId) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT content FROM grammar WHERE _id = ?", new String[]{grammarId})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** The cursor's words, their translation columns decoded; the cursor is closed. */
    public static ArrayList<Word> readWords(Cursor cursor) {
        ArrayList<Word> words = new ArrayList<>();
        DecodeUtil decodeUtil = new DecodeUtil();
        // The existing cursor is named as the resource, so it is closed after the loop even if
        // reading a row throws.
        try (cursor) {
            while (cursor.moveToNext()) {
                // Columns are found by name, not by position; english and voice are taken as
                // stored, while the two translation columns pass through decrypt first.
                words.add(new Word(cursor.getString(cursor.getColumnIndex("english")),
                        cursor.getString(cursor.getColumnIndex("voice")),
                        decodeUtil.decrypt(cursor.getString(cursor.getColumnIndex("trans_n_female"))),
                        decodeUtil.decrypt(cursor.getString(cursor.getColumnIndex("trans_p_female"))),
                        cursor.getInt(cursor.getColumnIndex("favorite")),
                        cursor.getInt(cursor.getColumnIndex("_id"))));
            }
        }
        return words;
    }

    public void closeDatabase() {
        close();
    }
}
