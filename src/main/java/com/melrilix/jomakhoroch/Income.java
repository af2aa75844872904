/*
 * Collects a date, amount, category and note and stores them through DatabaseHelper as one history
 * row whose type is the type field, then returns to MainActivity. onCreate writes today into the
 * date field by calling onDateSet itself. The DatePickerDialog's choice comes back through the
 * same method, so both paths give dd-MM-yyyy text. Saving refuses an empty amount, then creates,
 * opens, writes and closes the database in that order before leaving the screen.
 */
package com.melrilix.jomakhoroch;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.melrilix.jomakhoroch.utils.DateDisplayUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

/**
 * Enters one history row of this screen's type: date, amount, category and note.
 */
public class Income extends Activity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    /**
     * Written into every saved row's type. Expense replaces it in its constructor, which runs
     * before onCreate.
     */
    String type = "income";
    EditText date, amount, category, note;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income);
        date = findViewById(R.id.date);
        amount = findViewById(R.id.amount);
        category = findViewById(R.id.category);
        note = findViewById(R.id.note);
        final Calendar c = Calendar.getInstance();
        // The null view does no harm because onDateSet never reads it. For example, 7 March 2025
        // gives month 2 and the text 07-03-2025.
        onDateSet(null, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        date.setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // dd-MM-yyyy: the day, then the same month key that Details looks rows up by.
        date.setText(String.format(Locale.US, "%02d-", dayOfMonth) + DateDisplayUtils.formatMonthYear(year, month));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.date) {
            final Calendar c = Calendar.getInstance();
            // The dialog always opens at today, not at the date already shown in the field.
            new DatePickerDialog(this, this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            return;
        }
        String amountText = amount.getText().toString().trim();
        if (amountText.isEmpty()) {
            Toast.makeText(this, R.string.amount_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        DatabaseHelper myDbHelper = new DatabaseHelper(getApplicationContext());
        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        myDbHelper.openDataBase();
        myDbHelper.insertDetails(date.getText().toString(), type, Integer.parseInt(amountText),
                category.getText().toString(), note.getText().toString());
        myDbHelper.close();
        // Back to the main screen, which builds Home anew with the new totals.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
