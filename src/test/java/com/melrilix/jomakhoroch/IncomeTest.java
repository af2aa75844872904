/*
 * Drives the Income and Expense screens under Robolectric. One test saves a 900 income and a 300
 * expense. It checks that each save starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes,
 * that both rows are stored under today's month, and that Home shows the totals and a balance of
 * 600. The other test picks 7 March 2025 in the date dialog, then saves with no amount. It expects
 * a toast, an unfinished screen and no March 2025 row.
 */
package com.melrilix.jomakhoroch;

import static android.os.Looper.getMainLooper;
import static com.melrilix.jomakhoroch.MainActivityTest.TODAY;
import static com.melrilix.jomakhoroch.MainActivityTest.database;
import static com.melrilix.jomakhoroch.MainActivityTest.fragment;
import static com.melrilix.jomakhoroch.MainActivityTest.start;
import static com.melrilix.jomakhoroch.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class IncomeTest {

    @Test
    public void savedIncomeAndExpenseLandInHistoryAndHomeTotals() throws IOException {
        String[][] entries = {{"900", "income"}, {"300", "expense"}};
        for (String[] entry : entries) {
            // Expense differs from Income only by its type field, so one loop covers both screens
            // through an Income reference.
            Class<? extends Income> screen = entry[1].equals("income") ? Income.class : Expense.class;
            Income activity = Robolectric.buildActivity(screen).setup().get();
            assertEquals(TODAY, activity.date.getText().toString());
            activity.amount.setText(entry[0]);
            activity.category.setText("misc");
            activity.findViewById(R.id.save).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            assertTrue(activity.isFinishing());
        }
        Cursor rows = database().getDetails(TODAY.substring(3));
        assertEquals(2, rows.getCount());
        while (rows.moveToNext()) {
            assertEquals(TODAY, rows.getString(rows.getColumnIndex("_date")));
            // Row positions are matched against the entries order, so this relies on getDetails
            // returning the rows in insertion order.
            assertEquals(entries[rows.getPosition()][1], rows.getString(rows.getColumnIndex("_type")));
        }
        View home = fragment(start(), Home.class).getView();
        assertEquals("income: 900", text(home, R.id.income));
        assertEquals("expense: 300", text(home, R.id.expense));
        assertEquals("balance: 600", text(home, R.id.balance));
    }

    @Test
    public void datePickerSetsTheDateAndAnEmptyAmountIsRefused() throws IOException {
        Income activity = Robolectric.buildActivity(Expense.class).setup().get();
        activity.date.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 2 is March, which formatMonthYear shows as 03 by
        // adding one.
        dialog.updateDate(2025, 2, 7);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks as Handler messages, so the looper must run before
        // onDateSet has written the text.
        shadowOf(getMainLooper()).idle();
        assertEquals("07-03-2025", activity.date.getText().toString());
        activity.findViewById(R.id.save).performClick();
        assertEquals("enter an amount", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(0, database().getDetails("03-2025").getCount());
    }
}
