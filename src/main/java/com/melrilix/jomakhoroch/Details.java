/*
 * Fragment listing the history entries of one month, starting with the current month and switching
 * when the user picks a month in a month-year dialog. onCreateView prepares and opens the database
 * through DatabaseHelper, builds the query key with DateDisplayUtils.formatMonthYear and fills
 * details_list, which the RecyclerView adapter reads directly. The picker button gets its listener
 * in onViewCreated, and onDateSet rebuilds the label, refills the same list and toggles the
 * empty-state wrapper. The helper is closed in onDestroyView.
 */
package com.melrilix.jomakhoroch;

import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.melrilix.jomakhoroch.utils.DateDisplayUtils;
import com.melrilix.jomakhoroch.widget.SimpleDatePickerDialog;
import com.melrilix.jomakhoroch.widget.SimpleDatePickerDialogFragment;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class Details extends Fragment implements SimpleDatePickerDialog.OnDateSetListener, View.OnClickListener{
    private TextView mMonthYearTextView;
    private Button mPickDateButton;
    private SimpleDateFormat dateFormatter;
    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<DetailsSetterGetter> details_list;
    Cursor cursorDetails;
    DatabaseHelper myDbHelper;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter adapter;
    RelativeLayout details_text_wrapper;
    RelativeLayout ad_wrapper;
    /**
     * smonth is the short label (three letters, "sept" for September), syear the year text, and
     * sdate the key passed to getDetails.
     */
    String smonth,sdate,syear;

    public Details() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_details, container, false);
        mMonthYearTextView=view.findViewById(R.id.monthYearTextView);
        mPickDateButton=view.findViewById(R.id.pickDateButton);

        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int Month = c.get(Calendar.MONTH);
        // Month stays zero-based for formatMonthYear, while mMonth is one-based for the label; in
        // March Month is 2 and mMonth is 3, giving "mar".
        int mMonth=Month + 1;
        sdate = DateDisplayUtils.formatMonthYear(mYear, Month);
        if(mMonth==1){smonth="jan";}
        else if(mMonth==2){smonth="feb";}
        else if(mMonth==3){smonth="mar";}
        else if(mMonth==4){smonth="apr";}
        else if(mMonth==5){smonth="may";}
        else if(mMonth==6){smonth="jun";}
        else if(mMonth==7){smonth="jul";}
        else if(mMonth==8){smonth="aug";}
        else if(mMonth==9){smonth="sept";}
        else if(mMonth==10){smonth="oct";}
        else if(mMonth==11){smonth="nov";}
        else if(mMonth==12){smonth="dec";}

        syear=String.valueOf(mYear);
        // Shows the short month, a dash and the year, such as "mar-" followed by the year.
        mMonthYearTextView.setText(smonth + "-" + syear);
        myDbHelper = new DatabaseHelper(getActivity().getApplicationContext());
        try {
            // A copy failure surfaces as an Error and an open failure rethrows the SQLException,
            // so either one ends the fragment's creation.
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            // Must follow createDataBase, which ensures the database file exists first.
            myDbHelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }
        details_text_wrapper = view.findViewById(R.id.details_wrapper);
        details_list = new ArrayList<>();
        recyclerView = view.findViewById(R.id.recycler_view_details);
        layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecyclerAdapterDetails(getActivity(), details_list);
        recyclerView.setAdapter(adapter);
        fetch_details();
        // The wrapper holding the empty-state text is shown only when the month has no entries.
        if(adapter.getItemCount()==0){details_text_wrapper.setVisibility(View.VISIBLE);}
        else{details_text_wrapper.setVisibility(View.GONE);}
        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        ad_wrapper=view.findViewById(R.id.ad_wrapper);
        // The ad container is revealed only once an ad has actually loaded.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                ad_wrapper.setVisibility(View.VISIBLE);
            }
        });
        return view;


    }

    /**
     * Appends every history row matching sdate to details_list; it does not clear the list, so
     * callers clear it first when reloading.
     */
    private void fetch_details() {
        cursorDetails = myDbHelper.getDetails(sdate);
        if (cursorDetails.moveToFirst()) {
            do {
                // Columns are looked up by name, and the amount is read as text; the constructor
                // takes id, date, type, category, amount in that order.
                DetailsSetterGetter details_items = new DetailsSetterGetter(cursorDetails.getString(cursorDetails.getColumnIndex("_id")), cursorDetails.getString(cursorDetails.getColumnIndex("_date")), cursorDetails.getString(cursorDetails.getColumnIndex("_type")), cursorDetails.getString(cursorDetails.getColumnIndex("_category")),cursorDetails.getString(cursorDetails.getColumnIndex("_amount")));
                details_list.add(details_items);
            } while (cursorDetails.moveToNext());
        }
        // The cursor is closed once its rows are copied into the list objects, which the adapter
        // then displays.
        cursorDetails.close();
        adapter.notifyDataSetChanged();

}



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here, after onCreateView has assigned mPickDateButton.
        mPickDateButton.setOnClickListener(this);



    }

    @Override
    public void onDateSet(int year, int month) {
        // month arrives zero-based, matching the Calendar.MONTH value the dialog was opened with,
        // so the same +1 mapping gives the label.
        sdate=DateDisplayUtils.formatMonthYear(year, month);
        int mMonth=month + 1;
        if(mMonth==1){smonth="jan";}
        else if(mMonth==2){smonth="feb";}
        else if(mMonth==3){smonth="mar";}
        else if(mMonth==4){smonth="apr";}
        else if(mMonth==5){smonth="may";}
        else if(mMonth==6){smonth="jun";}
        else if(mMonth==7){smonth="jul";}
        else if(mMonth==8){smonth="aug";}
        else if(mMonth==9){smonth="sept";}
        else if(mMonth==10){smonth="oct";}
        else if(mMonth==11){smonth="nov";}
        else if(mMonth==12){smonth="dec";}

        syear=String.valueOf(year);
        mMonthYearTextView.setText(smonth + "-" + syear);
        // Cleared before fetching because fetch_details appends to the list.
        details_list.clear();
        fetch_details();

        if(adapter.getItemCount()==0){
            details_list.clear();
            details_text_wrapper.setVisibility(View.VISIBLE);}
        else{details_text_wrapper.setVisibility(View.GONE);}

            }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the connection opened by openDataBase along with the helper's own.
        myDbHelper.close();
    }


    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.pickDateButton){
            displaySimpleDatePickerDialogFragment();
        }
    }

    private void displaySimpleDatePickerDialogFragment() {

        // The dialog always opens on the current month, not on the month last chosen.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        SimpleDatePickerDialogFragment datePickerDialogFragment =
                SimpleDatePickerDialogFragment.getInstance(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH));
        datePickerDialogFragment.setOnDateSetListener(this);
        // Shown through the child fragment manager so the dialog belongs to this fragment.
        datePickerDialogFragment.show(getChildFragmentManager(), null);
    }







}
