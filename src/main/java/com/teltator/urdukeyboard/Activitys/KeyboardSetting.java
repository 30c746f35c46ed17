/*
 * Lists the theme names from a string-array resource. A tap stores the tapped name as the keyboard
 * theme through AppSettings and then closes the screen, returning the user to the previous one.
 */
package com.teltator.urdukeyboard.Activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teltator.urdukeyboard.R;
import com.teltator.urdukeyboard.Utils.AppSettings;

/**
 * The keyboard themes; a tap saves the theme and closes the screen.
 */
public class KeyboardSetting extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard_setting);
        final String[] themes = getResources().getStringArray(R.array.themes);
        ListView themeList = (ListView) findViewById(R.id.theme_list);
        themeList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, themes));
        themeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same array the adapter displays, so the saved name is
                // exactly the text of the tapped row; AppSettings stores it under the key that
                // ImePreferences also edits.
                new AppSettings(getApplicationContext()).setThemeName(themes[position]);
                finish();
            }
        });
    }
}
