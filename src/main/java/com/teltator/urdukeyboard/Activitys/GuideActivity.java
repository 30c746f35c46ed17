/*
 * Shows the usage guide by inflating its layout when created; the screen holds no state and
 * handles no input.
 */
package com.teltator.urdukeyboard.Activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.teltator.urdukeyboard.R;

/**
 * How to use the keyboard.
 */
public class GuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
    }
}
