/*
 * Builds an SQLite word table from a tab-separated asset when the helper first creates its
 * database, then answers prefix lookups over a separate read-only connection. Callers must run
 * createDatabase, then openDatabase, before findWord or getSuggestions. findWord refills the
 * shared KeyMaps.urduSuggestions list, while getSuggestions returns a new list.
 */
package com.teltator.urdukeyboard.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.teltator.urdukeyboard.Utils.KeyMaps;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The word list shipped with the app: common Urdu words with their Roman spellings, built into an
 * SQLite database from the asset words.txt (one "urdu TAB roman" pair a line) on first run.
 */
public class WordDictionary extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "words.db";
    private static final String WORDS_ASSET = "words.txt";

    private final Context context;
    private SQLiteDatabase database;

    public WordDictionary(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    /** Builds the database file from the asset unless it is there already. */
    public void createDatabase() {
        // Opening for write makes SQLiteOpenHelper call onCreate while the file has no schema yet;
        // the connection is then closed so openDatabase can reopen the file read-only by path.
        getWritableDatabase();
        close();
    }

    public void openDatabase() throws SQLException {
        database = SQLiteDatabase.openDatabase(context.getDatabasePath(DATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    /** Closes the database that openDatabase opened, as well as the helper's own. */
    @Override
    public synchronized void close() {
        // This also closes the read-only connection, and createDatabase calls it, so
        // createDatabase must run before openDatabase.
        if (database != null) {
            database.close();
        }
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE words (urdu TEXT NOT NULL, roman TEXT NOT NULL)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(WORDS_ASSET), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines without exactly two tab-separated fields are skipped; split drops trailing
                // empty fields, so a line ending in a tab gives one field and is skipped too.
                String[] word = line.split("\t");
                if (word.length == 2) {
                    db.execSQL("INSERT INTO words (urdu, roman) VALUES (?, ?)", word);
                }
            }
        } catch (IOException e) {
            // Rethrowing makes database creation fail. SQLiteOpenHelper runs onCreate inside a
            // transaction, so the table is rolled back and creation is retried on the next open.
            throw new SQLException("Cannot read " + WORDS_ASSET, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Fills KeyMaps.urduSuggestions with the words that start with urduPrefix; true when any do. */
    public boolean findWord(String urduPrefix) {
        KeyMaps.urduSuggestions.clear();
        KeyMaps.urduSuggestions.addAll(wordsStartingWith("urdu", urduPrefix));
        return !KeyMaps.urduSuggestions.isEmpty();
    }

    /** The Urdu words whose Roman spelling starts with roman. */
    public ArrayList<String> getSuggestions(String roman) {
        // The Roman input is lowercased because the substr comparison below is case-sensitive.
        return wordsStartingWith("roman", roman.toLowerCase());
    }

    private ArrayList<String> wordsStartingWith(String column, String prefix) {
        ArrayList<String> words = new ArrayList<>();
        // substr(column, 1, length(prefix)) = prefix is a plain prefix test with no LIKE
        // wildcards: "ka" matches "kal" because its first two characters equal "ka". This needs
        // openDatabase to have run, since database is null before that.
        Cursor cursor = database.rawQuery("SELECT urdu FROM words WHERE substr(" + column + ", 1, length(?1)) = ?1", new String[]{prefix});
        try {
            while (cursor.moveToNext()) {
                words.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return words;
    }
}
