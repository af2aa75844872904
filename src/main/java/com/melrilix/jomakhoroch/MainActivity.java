/*
 * Sets up a two-page ViewPager: position 0 is a new Home and position 1 a new Details, titled with
 * the home and details strings. FragmentPagerAdapter calls getItem only when its fragment manager
 * has no fragment for that position, so each page is built once and then reused.
 */
package com.melrilix.jomakhoroch;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * The launcher screen: a pager with Home and Details, each under its own tab.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new Home() : new Details();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.home : R.string.details);
            }
        });
    }
}
