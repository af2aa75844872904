/*
 * An AlertDialog with two NumberPickers, one for the month shown by its short name and one for the
 * year. When OK is pressed it hands the chosen pair to an OnDateSetListener. The pickers are set
 * up once in the constructor; onClick only reads their current values.
 */
package com.melrilix.jomakhoroch.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.melrilix.jomakhoroch.R;

import java.text.DateFormatSymbols;
import java.util.Arrays;

/**
 * Chooses a month, shown by name, and a year. Months are zero-based, as in Calendar.
 */
public class SimpleDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnDateSetListener {
        void onDateSet(int year, int monthOfYear);
    }

    private final NumberPicker mMonthPicker;
    private final NumberPicker mYearPicker;
    private final OnDateSetListener mListener;

    public SimpleDatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear) {
        super(context);
        mListener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_month_year, null);
        mMonthPicker = view.findViewById(R.id.month_picker);
        mMonthPicker.setMinValue(0);
        mMonthPicker.setMaxValue(11);
        // Cut to 12 because getShortMonths returns 13 entries, the 13th for calendars with a
        // thirteenth month, while the picker needs exactly one label for each value from 0 to 11.
        mMonthPicker.setDisplayedValues(Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12));
        mMonthPicker.setValue(monthOfYear);
        mYearPicker = view.findViewById(R.id.year_picker);
        mYearPicker.setMinValue(1900);
        mYearPicker.setMaxValue(2100);
        mYearPicker.setValue(year);
        setView(view);
        // Only a positive button is set, so dismissing the dialog any other way never calls the
        // listener.
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mListener != null) {
            mListener.onDateSet(mYearPicker.getValue(), mMonthPicker.getValue());
        }
    }
}
