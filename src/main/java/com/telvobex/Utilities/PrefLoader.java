package com.telvobex.Utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values are kept as text in the private "PrefLoader" file; LoadPref reads them back as an int.
 */
public class PrefLoader {
    private static final String PREFERENCES = "PrefLoader";

    public static void SavePref(String key, String value, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    // "" when the key was never saved
    public static String LoadPrefString(String key, Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, "");
    }

    // -1, like Theme.selectedId, when the key was never saved or holds no number
    public static int LoadPref(String key, Context context) {
        try {
            return Integer.parseInt(LoadPrefString(key, context).trim());
        } catch (NumberFormatException ex) {
            return -1;
        }
    }
}
