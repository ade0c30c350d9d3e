/*
 * Stores and reads string values in a single private preferences file named by PREFS_NAME, which
 * every caller shares whatever key it uses. Writes use apply(), so the in-memory value changes at
 * once while the disk write happens in the background.
 */
package com.teltetra.pei.photoeditingindia;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * This is a SharedPreference class helps to save You Token value
 */

public class SharedPreference {
    public static final String PREFS_NAME="MyToken";
    public static final String PREFS_KEY = "token";

    public void save(Context context, String key, String value){
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.apply();
    }
    public String getValue(Context context,String key){
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key yields null. The splash screen relies on this to treat a null "token" as
        // signed out.
        return settings.getString(key,null);
    }
    public void clearSharedPreference(Context context){
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // clear() deletes every key in the file, including "emailId" and "FCM Token", not only the
        // token.
        editor.clear();
        editor.apply();
    }

    public void removeValue(Context context){
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Only the PREFS_KEY entry ("token") is removed; the other keys stay.
        editor.remove(PREFS_KEY);
        editor.apply();
    }
}
