/*
 * Checks DatabaseHelper against a Robolectric application. History rows are inserted, read by
 * month key and by _id, updated, summed and deleted. A first copy must open with write-ahead
 * logging on, and onUpgrade must leave an empty history. Words are looked up by exact word and by
 * prefix. Every test opens its helper by createDataBase followed by openDataBase, directly or
 * through MainActivityTest.database.
 */
package com.melrilix.jomakhoroch;

import static com.melrilix.jomakhoroch.MainActivityTest.TODAY;
import static com.melrilix.jomakhoroch.MainActivityTest.database;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private static String first(Cursor cursor, String column) {
        cursor.moveToFirst();
        return cursor.getString(cursor.getColumnIndex(column));
    }

    @Test
    public void historyRowsInAndOutByMonthAndId() throws IOException {
        DatabaseHelper db = database();
        db.insertDetails(TODAY, "expense", 120, "food", "");
        db.insertDetails(TODAY, "income", 500, "salary", "pay");
        db.insertDetails("15-01-2020", "expense", 70, "food", "");
        // TODAY.substring(3) drops the day and its dash, leaving the MM-yyyy key, so the 2020 row
        // is outside this month.
        Cursor month = db.getDetails(TODAY.substring(3));
        assertEquals(2, month.getCount());
        String id = first(month, "_id");
        // The asserts need the first row to be the 120 expense. Once it becomes a 650 income, this
        // month holds incomes of 500 and 650, summing to 1150, and no expense, so SQL sum gives
        // null. The 70 expense from January 2020 is not counted, so both sums must cover only the
        // current month.
        db.updateDetails(id, TODAY, "income", 650, "bonus", "");
        Cursor row = db.getIDwiseDetails(id);
        assertEquals("bonus", first(row, "_category"));
        assertEquals("650", first(row, "_amount"));
        assertEquals("1150", first(db.getIncome(), "sum(_amount)"));
        assertEquals(null, first(db.getExpense(), "sum(_amount)"));
        assertEquals(1, db.getDetails("01-2020").getCount());

        db.deleteHistoryitem(id);
        // Once the row is deleted, the _id lookup gives an empty cursor rather than failing.
        assertEquals(0, db.getIDwiseDetails(id).getCount());
        db.deleteAll();
        assertEquals(0, db.getDetails("01-2020").getCount());
    }

    @Test
    public void firstCopyIsReadUnderWriteAheadLogging() throws IOException {
        // Android 9 and later open the helper's database with write-ahead logging by default.
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.setWriteAheadLoggingEnabled(true);
        db.createDataBase();
        db.openDataBase();
        assertEquals(0, db.getDetails(TODAY.substring(3)).getCount());
    }

    @Test
    public void upgradeCopiesTheAssetAgain() throws IOException {
        DatabaseHelper db = database();
        db.insertDetails(TODAY, "income", 500, "salary", "");
        db.close();
        db.onUpgrade(null, 9, 10);
        db.openDataBase();
        assertEquals(0, db.getDetails(TODAY.substring(3)).getCount());
    }

    @Test
    public void wordsLookedUpByWordAndPrefix() throws IOException {
        DatabaseHelper db = database();
        db.getWritableDatabase().execSQL("insert into words(en_word,bn_short_meaning,bn_large_meaning,en_definition,example,synonyms,antonyms)"
                + " values(?,?,?,?,?,?,?)", new Object[]{"APPLE", "short", "large", "a fruit", "an apple a day", "pome", "-"});
        Cursor meaning = db.rawQuery("apple");
        assertEquals("a fruit", first(meaning, "en_definition"));
        assertEquals("pome", first(meaning, "synonyms"));
        assertEquals("short", first(db.raw_en_word("Apple"), "bn_short_meaning"));
        assertEquals("APPLE", first(db.getSuggetion("ap"), "en_word"));
        assertEquals(0, db.getSuggetion("b").getCount());
    }
}
