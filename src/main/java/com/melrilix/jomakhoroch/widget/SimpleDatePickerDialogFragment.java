/*
 * Wraps SimpleDatePickerDialog in a DialogFragment. getInstance stores the opening year and month
 * in the arguments Bundle, and onCreateDialog reads them back to build the dialog.
 */
package com.melrilix.jomakhoroch.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Holds a SimpleDatePickerDialog that opens at the year and month given to getInstance.
 */
public class SimpleDatePickerDialogFragment extends DialogFragment {
    private static final String ARG_YEAR = "year";
    private static final String ARG_MONTH = "month";
    /**
     * Kept only in this field, not in the arguments. After the fragment is recreated it is null
     * until setOnDateSetListener is called again, and until then the dialog calls no listener.
     */
    private SimpleDatePickerDialog.OnDateSetListener mListener;

    public static SimpleDatePickerDialogFragment getInstance(int year, int month) {
        SimpleDatePickerDialogFragment fragment = new SimpleDatePickerDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_YEAR, year);
        args.putInt(ARG_MONTH, month);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnDateSetListener(SimpleDatePickerDialog.OnDateSetListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        return new SimpleDatePickerDialog(getActivity(), mListener, args.getInt(ARG_YEAR), args.getInt(ARG_MONTH));
    }
}
