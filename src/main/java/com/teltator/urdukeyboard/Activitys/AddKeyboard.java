/*
 * Offers two buttons for turning the keyboard on. One opens the system's input-method settings,
 * where a keyboard must first be enabled, and the other opens the system picker to switch to an
 * enabled one. Both listeners are set in onCreate after setContentView, because findViewById needs
 * the inflated layout.
 */
package com.teltator.urdukeyboard.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.teltator.urdukeyboard.R;

/**
 * Opens the system's input-method settings, to enable a keyboard, and its keyboard picker.
 */
public class AddKeyboard extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_keyboard);
        findViewById(R.id.input_method_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
            }
        });
        findViewById(R.id.input_method_picker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker();
            }
        });
    }
}
