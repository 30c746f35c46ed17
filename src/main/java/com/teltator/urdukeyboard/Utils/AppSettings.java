/*
 * Reads and writes the theme name in the app's default shared preferences; every instance looks
 * them up from its context, so separate instances see the same value.
 */
package com.teltator.urdukeyboard.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The keyboard theme: "white", "black" or a background drawable's name. ImePreferences edits the
 * same setting under the same key.
 */
public class AppSettings {

    public static final String THEME = "theme";
    private final SharedPreferences preferences;

    public AppSettings(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getThemeName() {
        // Falls back to "white" until a theme has been saved.
        return preferences.getString(THEME, "white");
    }

    public void setThemeName(String themeName) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        preferences.edit().putString(THEME, themeName).apply();
    }
}
