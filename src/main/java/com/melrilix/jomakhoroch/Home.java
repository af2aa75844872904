/*
 * Dashboard fragment that reads the current month's income and expense totals through
 * DatabaseHelper, shows them with the balance and a status word, and animates a DecoView arc to
 * expense as a percentage of income. The helper is opened, queried twice and closed within
 * onCreateView. Two floating action buttons start the Income and Expense activities, and the menu
 * holding them is collapsed in onPause.
 */
package com.melrilix.jomakhoroch;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.io.IOException;
import java.util.Calendar;

public class Home extends Fragment {

    DatabaseHelper myDbHelper;
    FloatingActionButton floatingActionButton1;
    FloatingActionButton floatingActionButton2;
    FloatingActionButton floatingActionButton3;
    FloatingActionMenu materialDesignFAM;
    /**
     * Fields start at 0 and are set only when a sum cursor has a first row.
     */
    int income_amount,expense_amount,balance_amount;
    int percent;

    public Home() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view= inflater.inflate(R.layout.fragment_home, container, false);
        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        myDbHelper = new DatabaseHelper(getActivity().getApplicationContext());
        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            myDbHelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }

        final Calendar c = Calendar.getInstance();
        int mMonth = c.get(Calendar.MONTH);
        mMonth=mMonth + 1;
        int mYear = c.get(Calendar.YEAR);
        String smonth = "";
        TextView income,expense,balance,month_year,status;
        income=view.findViewById(R.id.income);
        expense=view.findViewById(R.id.expense);
        balance=view.findViewById(R.id.balance);
        status=view.findViewById(R.id.status);

        month_year=view.findViewById(R.id.month_year);

        // Maps the one-based month to its full name for the heading.
        if(mMonth==1){smonth="january";}
        else if(mMonth==2){smonth="february";}
        else if(mMonth==3){smonth="march";}
        else if(mMonth==4){smonth="april";}
        else if(mMonth==5){smonth="may";}
        else if(mMonth==6){smonth="june";}
        else if(mMonth==7){smonth="july";}
        else if(mMonth==8){smonth="august";}
        else if(mMonth==9){smonth="september";}
        else if(mMonth==10){smonth="october";}
        else if(mMonth==11){smonth="november";}
        else if(mMonth==12){smonth="december";}
        month_year.setText(smonth+" "+mYear);
        Cursor cursor_income = myDbHelper.getIncome();
        if(cursor_income.moveToFirst()){
            income_amount = cursor_income.getInt(0);
        }
        cursor_income.close();
        String incomeText= Integer.toString(income_amount);
        income.setText("income: "+incomeText);
        Cursor cursor_expense = myDbHelper.getExpense();
        if(cursor_expense.moveToFirst()){
            expense_amount = cursor_expense.getInt(0);
        }
        cursor_expense.close();
        // Closed as soon as both totals are read, since nothing else in this fragment queries the
        // database.
        myDbHelper.close();
        String expenseText= Integer.toString( expense_amount);
        expense.setText("expense: "+expenseText);
        // Negative when expenses exceed income.
        balance_amount=income_amount-expense_amount;
        String balanceText= Integer.toString(balance_amount);
        balance.setText("balance: "+balanceText);
        // Expense up to 50% of income is "good", up to 80% "warning", up to 100% "bad" and above
        // that "danger!"; with income 1000 and expense 600, 600 exceeds 500 but not 800, giving
        // "warning".
        if(expense_amount <= (0.5 * income_amount)){
            status.setText("good");
            status.setTextColor(Color.parseColor("#FF81C788"));

        }
        else if((expense_amount > (0.5 * income_amount)) && expense_amount <= (0.8 * income_amount)){
            status.setText("warning");
            status.setTextColor(Color.parseColor("#FFFFDC15"));

        }
        else if(expense_amount > (0.8 * income_amount) && expense_amount <= (income_amount)){
            status.setText("bad");
            status.setTextColor(Color.parseColor("#FFFF4141"));

        }
        else if(expense_amount > (income_amount)){
            status.setText("danger!");
            status.setTextColor(Color.parseColor("#FFFF4141"));

        }
        // Computed before the zero checks; with income 0 the double division gives Infinity or NaN
        // rather than throwing, and those cases are handled below. Income 1000 and expense 600
        // give 60.0.
        double x= ((double) expense_amount / income_amount) * 100;
        // When both totals are 0 the status becomes "let's begin"; the next if is separate, so its
        // else branch sets percent to (int) NaN, which is 0 in Java, keeping the arc empty.
        if(income_amount == 0 && expense_amount == 0){
            percent=0;
            status.setText("let's begin");
            status.setTextColor(Color.BLACK);

        }
        // Expense with no income fills the arc completely and shows "danger!".
        if(income_amount == 0 && expense_amount != 0){
            percent=100;
            status.setText("danger!");
            status.setTextColor(Color.parseColor("#FFFF4141"));


        }
        else {

            // The cast truncates, and expense above income gives more than 100, such as 150 for
            // income 500 and expense 750.
            percent = (int)x;
        }


        materialDesignFAM = view.findViewById(R.id.material_design_android_floating_action_menu);
        floatingActionButton1 = view.findViewById(R.id.material_design_floating_action_menu_item1);
        floatingActionButton2 = view.findViewById(R.id.material_design_floating_action_menu_item2);

        floatingActionButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Income.class);
                startActivity(intent);

            }
        });
        floatingActionButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Expense.class);
                startActivity(intent);

            }
        });

        DecoView arcView = view.findViewById(R.id.dynamicArcView);

// Create background track
        arcView.addSeries(new SeriesItem.Builder(Color.argb(255, 129, 199, 136))
                .setRange(0, 100, 100)
                        .setInitialVisibility(false)
                        .setLineWidth(40f)
                        .build());

//Create data series track
        SeriesItem seriesItem1 = new SeriesItem.Builder(Color.argb(255, 224, 67, 54))
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .setLineWidth(40f)
                .build();

        int series1Index = arcView.addSeries(seriesItem1);


        // Reveals the series from 1 ms and runs for 1001 ms, ending just before the value
        // animation begins at 1002 ms.
        arcView.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                .setDelay(1)
                .setDuration(1001)
                .build());

        // Animates the data series at series1Index to percent.
        arcView.addEvent(new DecoEvent.Builder(percent)
                .setIndex(series1Index)
                .setDelay(1002)
                .build());






        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Collapses the floating menu with animation, so it is closed when the fragment returns.
        materialDesignFAM.close(true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
