/*
 * Pages through the static Theme.themes list, one ThemeFragment per theme, and offers two static
 * helpers that take any Context: a connectivity check and a warning dialog whose only button
 * dismisses it. The page count and each page's theme are read from Theme.themes when the pager
 * asks for them, so the list must be filled before this activity starts. interstitialFlag is
 * public state shared by the pages.
 */
package com.telvobex.Activities;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.telvobex.Data.Theme;
import com.telvobex.Fragments.ThemeFragment;
import com.telvobex.R;

/**
 * One ThemeFragment page per theme of Theme.themes.
 */
public class MainActivity3 extends AppCompatActivity {
    // Set once a page has requested its interstitial, so each MainActivity3 requests one.
    public boolean interstitialFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                ThemeFragment fragment = new ThemeFragment();
                // Only the theme's id goes to the page; FragmentPagerAdapter calls getItem just
                // for pages it has not created yet, so restored pages keep the id they were first
                // given.
                fragment.setId(Theme.themes.get(position).id);
                return fragment;
            }

            @Override
            public int getCount() {
                return Theme.themes.size();
            }
        });
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the info is null, which counts as offline, and so does a network
        // that is present but not connected.
        return info != null && info.isConnected();
    }

    public static void showNetworkDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("No internet connection")
                .setMessage("Check your internet connection and try again!")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
