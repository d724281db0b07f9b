/*
 * Keeps two values, a rate flag and a click timestamp, in one private preferences file. Each
 * getter returns a fixed default (false or 0) when its key was never saved, so callers cannot tell
 * "never set" from a stored default. The instances hold no state beyond the file name, so any
 * instance reads what another one wrote.
 */
package com.telvobex.Utilities;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {
    private static final String RATE_FLAG = "RATE_FLAG";
    private static final String CLICK_TIME = "CLICK_TIME";

    /**
     * Name of the preferences file shared by all four methods; changing it would orphan values
     * already saved under the old name.
     */
    private String MyPREFERENCES = "MyPREFERENCES";

    //Insert data
    public void saveRateFlag(Context context, boolean isClickRate) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(SharedPreference.RATE_FLAG, isClickRate);
        // commit writes to storage synchronously before returning, so a later getRateFlag sees the
        // new value.
        editor.commit();
    }

    //Retrive data
    public boolean getRateFlag(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // The contains check gives the same result as getBoolean's own default of false, so an
        // absent key and a stored false both read as false.
        if (sharedpreferences.contains(SharedPreference.RATE_FLAG)) {
            return sharedpreferences.getBoolean(SharedPreference.RATE_FLAG, false);
        }
        return false;
    }

    public void saveClickTime(Context context, long clickTime) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putLong(SharedPreference.CLICK_TIME, clickTime);
        // Also a synchronous write; the value is stored exactly as passed, so its unit is whatever
        // the caller uses.
        editor.commit();
    }

    //Retrive data
    public long getClickTime(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // Absent key returns 0, the same value a caller would get if 0 had been saved explicitly.
        if (sharedpreferences.contains(SharedPreference.CLICK_TIME)) {
            return sharedpreferences.getLong(SharedPreference.CLICK_TIME, 0);
        }
        return 0;
    }
}
