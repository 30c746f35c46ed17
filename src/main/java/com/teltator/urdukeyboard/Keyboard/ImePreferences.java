/*
 * Builds the settings screen from an XML preference resource; PreferenceActivity saves the values
 * to the default shared preferences, which is where AppSettings reads the theme.
 */
package com.teltator.urdukeyboard.Keyboard;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.teltator.urdukeyboard.R;

/**
 * The keyboard's settings: the theme, the same setting that AppSettings reads.
 */
public class ImePreferences extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.ime_preferences);
    }
}
