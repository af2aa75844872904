/*
 * Runs the whole app under Robolectric and holds the helpers that the other test classes import.
 * Tests seed rows through DatabaseHelper, then start a fresh MainActivity so Home and Details read
 * those rows. They check the pager titles, the single database copy, Home's status and arc, the
 * floating menu's two screens and its closing on pause, and Details' list for both the current
 * month and a picked month.
 */
package com.melrilix.jomakhoroch;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Locale.US keeps the digits ASCII, matching the Locale.US formatting Income uses for the date
     * field.
     */
    static final String TODAY = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs whatever was posted to the main looper during setup, so the pages are ready before
        // a test reads them.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    static <T> T fragment(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(type + " is not shown");
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static DatabaseHelper database() throws IOException {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.createDataBase();
        db.openDataBase();
        return db;
    }

    @Test
    public void startShowsHomeAndDetailsAndCopiesTheDatabaseOnce() {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals("home", pager.getAdapter().getPageTitle(0));
        assertEquals("details", pager.getAdapter().getPageTitle(1));
        Home home = fragment(activity, Home.class);
        // Home's month_year is expected as the full month name and year in lower case, such as
        // march 2026.
        String month = new SimpleDateFormat("MMMM yyyy", Locale.US).format(new Date()).toLowerCase(Locale.US);
        assertEquals(month, text(home.getView(), R.id.month_year));
        Details details = fragment(activity, Details.class);
        assertEquals(View.VISIBLE, details.getView().findViewById(R.id.details_wrapper).getVisibility());
        // Home's helper reports 1 and Details' reports 0, which the test takes as the database
        // having been copied once, by Home.
        assertEquals(1, home.myDbHelper.getvalue());
        assertEquals(0, details.myDbHelper.getvalue());
    }

    @Test
    public void homeStatusAndArcFollowTheMonthsRows() throws IOException {
        // income, expense, status, its colour, the arc's percentage
        Object[][] cases = {
                {0, 0, "let's begin", Color.BLACK, 0},
                {1000, 500, "good", 0xFF81C788, 50},
                {1000, 800, "warning", 0xFFFFDC15, 80},
                {1000, 1000, "bad", 0xFFFF4141, 100},
                {1000, 1500, "danger!", 0xFFFF4141, 150},
                {0, 200, "danger!", 0xFFFF4141, 100}};
        DatabaseHelper db = database();
        // Keeps today's day and year but uses June, or July when today is in June. Its 9999
        // expense therefore always lies in another month and must not change the status.
        String otherMonth = TODAY.substring(0, 3) + (TODAY.startsWith("06", 3) ? "07" : "06") + TODAY.substring(5);
        // The table expects percent to be expense over income times 100. For example, 1500 against
        // 1000 gives 150 and danger!, while 200 with no income gives 100.
        for (Object[] c : cases) {
            db.deleteAll();
            db.insertDetails(otherMonth, "expense", 9999, "rent", "");
            if ((int) c[0] > 0) db.insertDetails(TODAY, "income", (int) c[0], "salary", "");
            if ((int) c[1] > 0) db.insertDetails(TODAY, "expense", (int) c[1], "food", "");
            Home home = fragment(start(), Home.class);
            TextView status = home.getView().findViewById(R.id.status);
            assertEquals(c[2], status.getText().toString());
            assertEquals(c[3], status.getCurrentTextColor());
            assertEquals(c[4], home.percent);
        }
    }

    @Test
    public void homeMenuOpensIncomeAndExpenseAndClosesOnPause() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Home home = fragment(controller.get(), Home.class);
        FloatingActionMenu menu = home.materialDesignFAM;
        int[] items = {R.id.material_design_floating_action_menu_item1, R.id.material_design_floating_action_menu_item2};
        Class<?>[] screens = {Income.class, Expense.class};
        for (int i = 0; i < items.length; i++) {
            for (int j = 0; j < menu.getChildCount(); j++) {
                View child = menu.getChildAt(j);
                // Clicks every FloatingActionButton child other than the two items, which opens
                // the menu. The two-second idle lets the menu's delayed work finish before
                // isOpened is checked.
                if (child instanceof FloatingActionButton && child.getId() != items[0] && child.getId() != items[1]) {
                    child.performClick();
                }
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(menu.isOpened());
            menu.findViewById(items[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so the second round sees only
            // the Expense start.
            assertEquals(screens[i].getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
            // Pausing must close the menu; resuming lets the next round open it again.
            controller.pause();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertFalse(menu.isOpened());
            controller.resume();
        }
    }

    @Test
    public void detailsListsTheMonthAndThePickedMonth() throws IOException {
        DatabaseHelper db = database();
        db.insertDetails(TODAY, "income", 700, "salary", "");
        // Two January rows in different years: only the 2025 row should match the jan-2025 pick.
        db.insertDetails("05-01-2025", "expense", 40, "tea", "");
        db.insertDetails("05-01-2024", "expense", 50, "tea", "");
        Details details = fragment(start(), Details.class);
        View view = details.getView();
        assertEquals(1, details.adapter.getItemCount());
        // With one row this month, details_wrapper is hidden and ad_wrapper shown. The pick loop
        // expects details_wrapper to come back for a month with no rows.
        assertEquals(View.GONE, view.findViewById(R.id.details_wrapper).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ad_wrapper).getVisibility());
        RecyclerView list = view.findViewById(R.id.recycler_view_details);
        // RecyclerView creates row views only during layout, so it is measured and laid out by
        // hand before getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View row = list.getChildAt(0);
        assertEquals(TODAY + " income salary 700", text(row, R.id.row_date) + " " + text(row, R.id.row_type)
                + " " + text(row, R.id.row_category) + " " + text(row, R.id.row_amount));

        // Each pick is a month index, year, expected heading and expected row count. Month 0,
        // January, shows jan-2025 and matches one row; month 1, February, matches none.
        String[][] picks = {{"0", "2025", "jan-2025", "1"}, {"1", "2025", "feb-2025", "0"}};
        for (String[] pick : picks) {
            view.findViewById(R.id.pickDateButton).performClick();
            shadowOf(getMainLooper()).idle();
            // The picker is added to Details' child fragment manager, and the test takes it as the
            // first fragment there.
            DialogFragment picker = (DialogFragment) details.getChildFragmentManager().getFragments().get(0);
            AlertDialog dialog = (AlertDialog) picker.getDialog();
            ((NumberPicker) dialog.findViewById(R.id.month_picker)).setValue(Integer.parseInt(pick[0]));
            ((NumberPicker) dialog.findViewById(R.id.year_picker)).setValue(Integer.parseInt(pick[1]));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(pick[2], text(view, R.id.monthYearTextView));
            assertEquals(Integer.parseInt(pick[3]), details.adapter.getItemCount());
            assertEquals(pick[3].equals("0") ? View.VISIBLE : View.GONE, view.findViewById(R.id.details_wrapper).getVisibility());
        }
    }
}
