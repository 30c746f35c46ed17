package com.teltator.urdukeyboard.Activitys;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.rate.dialog.RateDialog;
import com.teltator.urdukeyboard.Keyboard.ImePreferences;
import com.teltator.urdukeyboard.R;
import com.teltator.urdukeyboard.Utils.AppSettings;
import com.teltator.urdukeyboard.Utils.KeyMaps;
import com.teltator.urdukeyboard.Utils.MyEditText;
import com.teltator.urdukeyboard.Utils.RatingHelper;

import github.ankushsachdeva.emojicon.EmojiconGridView;
import github.ankushsachdeva.emojicon.EmojiconsPopup;
import github.ankushsachdeva.emojicon.emoji.Emojicon;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Main screen: a navigation drawer, a rich-text editor fed by the in-app keyboard, a formatting
 * toolbar, banner and interstitial ads, and a rate dialog shown on back press.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, AmbilWarnaDialog.OnAmbilWarnaListener {

    public static TextView statusText;
    @SuppressLint("StaticFieldLeak")
    public static MyEditText editText = null;
    LinearLayout headerLayout, compactHeaderLayout, candidateLayout;
    public LinearLayout editLayout = null;
    public LinearLayout keyboardLayout;
    AppSettings appSettings;
    DrawerLayout drawerLayout;

    private ImageView changeTextColorButton;
    private ImageView changeTextFontSizeButton;
    private ImageView changeTextFontStylesButton;
    private int selectionStart;
    private int selectionEnd;
    InputConnection activeInputConnection;
    LinearLayout letterRowThree, keysLayout, letterRowOne, letterRowTwo;
    private AmbilWarnaDialog colorPicker;
    ImageView closeIcon;

    LinearLayout keyboardLayout2;
    InputConnection inputConnection;
    EmojiconsPopup emojiPopup;
    LinearLayout keyRow4, keyRow5;
    LinearLayout homeButton, keyRow2, defaultUrduButton, aboutUsButton;
    String logTag = "UrduStatus: ";

    String keyboardMode = "Urdu";
    String inputState = "Typing";
    String spaceText = " ";
    com.teltator.urdukeyboard.database.WordDictionary databaseHelper = null;
    boolean isEnglishMode = true;
    boolean isAboutShown = true;

    @SuppressLint({"ClickableViewAccessibility", "NewApi"})
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //To set custom action bar.
         Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        com.google.android.gms.ads.h.a(this, getResources().getString(R.string.google_ad_id));
        setupInterstitialAd();
        appSettings = new AppSettings(getApplicationContext());
        setTitle("Urdu");

        final AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        Log.d("Urdu : ", getApplicationContext().getPackageName());
        Log.d("Urdu : ", getApplicationContext().getPackageName());
        //NavigationDrawer
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.f(Gravity.START);

        //custom action drawable for navigationdrawer.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.a();

        drawerLayout.b();
        RateDialog.init(this);
        final RateDialog.Config dialogConfig = new RateDialog.Config();
        dialogConfig.setTitle(R.string.app_name);
        dialogConfig.setMessage(R.string.my_own_message);
        RateDialog.setConfig(dialogConfig);
        RateDialog.setCallback(new RateDialog.Callback() {

            @Override
            public void onNoClicked() {
                // "No" records the dialog as done, so it will not show again, then closes the
                // screen.
                RatingHelper.setRateDialogDone(MainActivity.this, true);
                onBackPressed();
            }

            @Override
            public void onYesClicked() {
            }

            @Override
            public void onCancelClicked() {
                // Cancel closes the screen without recording anything, so the dialog appears on
                // the next back press.
                onBackPressed();
            }
        });

        editText = (MyEditText) findViewById(R.id.editText);
        // Restores the text kept in KeyMaps.savedText into the editor.
        editText.setText(KeyMaps.savedText);
        homeButton = (LinearLayout) findViewById(R.id.home);
        defaultUrduButton = (LinearLayout) findViewById(R.id.defaultUrdu);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.b();
            }
        });
        defaultUrduButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, AddKeyboard.class));
            }
        });
        keyRow2 = (LinearLayout) findViewById(R.id.translator);
        keyRow2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Translator.class));
            }
        });

        keyRow4 = (LinearLayout) findViewById(R.id.rate_us);
        keyRow4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
            }
        });

        keyRow5 = (LinearLayout) findViewById(R.id.moreapp);
        keyRow5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goToMarket = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Example++Apps"));
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                startActivity(goToMarket);
            }
        });

        aboutUsButton = (LinearLayout) findViewById(R.id.aboutus);
        aboutUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAdListener();
                showAdOrAbout();
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        });

        headerLayout = (LinearLayout) findViewById(R.id.setting);
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(MainActivity.this, ImePreferences.class));
            }
        });

        compactHeaderLayout = (LinearLayout) findViewById(R.id.guide);
        candidateLayout = (LinearLayout) findViewById(R.id.hdwallpaperadd);
        candidateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String app_link = "com.example.hdwallpaper";
                // Same store-then-web fallback as the rate button, for a fixed package.
                Uri uri = Uri.parse("market://details?id=" + app_link);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.hdwallpaper")));
                }
            }
        });

        compactHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(MainActivity.this, GuideActivity.class));
            }
        });

        //To create keys layout.
        editLayout = (LinearLayout) findViewById(R.id.edit_layout);
        editLayout = (LinearLayout) findViewById(R.id.edit_layout);
        keysLayout = (LinearLayout) findViewById(R.id.row1);
        letterRowOne = (LinearLayout) findViewById(R.id.row2);
        letterRowTwo = (LinearLayout) findViewById(R.id.row3);
        letterRowThree = (LinearLayout) findViewById(R.id.row4);
        keyboardLayout = (LinearLayout) findViewById(R.id.candidate_view);
        keyboardLayout2 = (LinearLayout) findViewById(R.id.guj);
        Log.d("Urdu : pakegename", getApplicationContext().getPackageName());
        Log.d("Urdu : path", getApplicationContext().getPackageCodePath());

        try {
            databaseHelper = new com.teltator.urdukeyboard.database.WordDictionary(this);
            // Failures here are only logged, and setup carries on to openDatabase.
            databaseHelper.createDatabase();

        } catch (Exception e1) {

            e1.printStackTrace();
        }


        try {
            // An SQLException is logged and rethrown, so onCreate fails rather than running
            // without the word database.
            databaseHelper.openDatabase();
        } catch (SQLException sqle) {
            Log.d("Urdu: ", sqle.getMessage());
            throw sqle;
        }
        // The picker starts at opaque black (alpha 0xFF).
        colorPicker = new AmbilWarnaDialog(this, 0xFF000000, this);

        final ToggleButton boldButton = (ToggleButton) findViewById(R.id.btnBold);
        final ToggleButton italicsButton = (ToggleButton) findViewById(R.id.btnItalics);
        final ToggleButton underlineButton = (ToggleButton) findViewById(R.id.btnUnderline);
        changeTextColorButton = (ImageView) findViewById(R.id.btnChangeTextColor);
        changeTextFontSizeButton = (ImageView) findViewById(R.id.btnChangeTextFontSize);
        changeTextFontStylesButton = (ImageView) findViewById(R.id.btnChangeTextFontStyles);
        changeTextFontSizeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                getViewScreenRect(v);
                showSizePopup(v);
            }
        });
        changeTextFontStylesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                getViewScreenRect(v);
                showFontPopup(v);
            }
        });

        // setTextSize(float) takes scaled pixels, so this is 18sp.
        editText.setTextSize(18);
        changeTextColorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // The selection is stored in fields before the picker opens, so the range tapped
                // on is kept while the dialog has focus.
                selectionStart = editText.getSelectionStart();
                selectionEnd = editText.getSelectionEnd();
                colorPicker.d();
            }
        });
        editText.setBoldToggleButton(boldButton);
        editText.setItalicsToggleButton(italicsButton);
        editText.setEnabled(true);
        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);
        try {
            // A ClassFormatError is caught so the editor still works without the underline toggle.
            editText.setUnderlineToggleButton(underlineButton);
        } catch (ClassFormatError e) {
            e.printStackTrace();
        }

        // The connection is taken straight from the editor, so text committed through it lands in
        // the editor without the system keyboard.
        activeInputConnection = editText.onCreateInputConnection(new EditorInfo());
        setInputConnection(activeInputConnection);
        // Clears any composing span left from earlier input; skipped when the editor returns no
        // connection.
        if (activeInputConnection != null) activeInputConnection.finishComposingText();

        initViews();

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboardLayout();
            }
        });

        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The event is passed to the view by hand so the cursor and selection still move.
                // Returning true then stops it being handled a second time.
                v.onTouchEvent(event);
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // Keeps the system keyboard hidden; the in-app keyboard is used instead.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                int action = event.getAction();
                if (MotionEvent.ACTION_UP == action) {
                    Log.d("Urdu : ", editText.didTouchFocusSelect() ? "selectedup if" : "selectedup else");
                }
                return true;
            }
        });
        //To hide the key layout on long press of the edittext.
        editText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                keyboardLayout2.setVisibility(View.GONE);
                // Returns false so the default long-press handling (text selection) still runs
                // after the keyboard is hidden.
                return false;
            }
        });

        //To handle editLayout onclick event.
        editLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                assert imm != null;
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                // The flag is cleared and the in-app keyboard shown, in that order, whenever the
                // area around the editor is tapped.
                KeyMaps.isKeyboardShown = false;
                keyboardLayout2.setVisibility(View.VISIBLE);
            }
        });

        //To handle editLayout onLongClick event.
        editLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                assert imm != null;
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                KeyMaps.isKeyboardShown = false;
                // Returns false so default long-press handling continues.
                return false;
            }
        });
        applyKeyStyles();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        drawerLayout.b();
        if (drawerLayout.g(GravityCompat.START)) {
            Log.d("UrduStatus", "drawer open back");
            drawerLayout.b();
        } else {
            // Back with the in-app keyboard visible only hides it and consumes the key, so the
            // activity stays open.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && keyboardLayout2.getVisibility() == View.VISIBLE) {
                Log.d(logTag, "bsckpress in mainactivity");
                keyboardLayout2.setVisibility(View.GONE);
                return true;
            }
            // Until the rate dialog has been answered with "No", other keys and back presses show
            // it, then still fall through to default handling.
            if (!RatingHelper.isRateDialogDone(MainActivity.this)) {
                RateDialog.showRateDialog(MainActivity.this, R.style.MyAlertDialogStyle2);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_share:

                String shareBody = editText.getText().toString().trim();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // Blank or whitespace-only text shows a toast instead of the share chooser.
                if (editText.getText().toString().trim().length() != 0)
                    startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_using)));
                else
                    Toast.makeText(getApplicationContext(), "Please Write Something", Toast.LENGTH_SHORT).show();
                return true;

            case R.id.action_setting:
                startActivity(new Intent(this, KeyboardSetting.class));
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPostResume() {
        Log.d("StatusActivity", "        onPostResume");
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        Log.d("StatusActivity", "        onRestart");
        // Key styles are applied again each time the activity returns from the stopped state, not
        // only in onCreate.
        applyKeyStyles();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void recreate() {
        Log.d("StatusActivity", "        recreate");
        super.recreate();
    }

    /**
     * Translates Urdu to English off the main thread and stores the result in KeyMaps. Creating an
     * instance already starts an activity or loads an ad, before execute is called.
     */
    private class TranslateTask extends AsyncTask<String, Void, String> {

        private TranslateTask() {

            // Every third translation shows an interstitial instead of opening Translator. For
            // example, a count of 3, 6 or 9 loads the ad, and counts 0, 1, 2, 4 and so on open
            // Translator.
            if ((KeyMaps.translationCount % 3 == 0) && KeyMaps.translationCount != 0) {
                loadInterstitialAd();

            } else {
                startActivity(new Intent(MainActivity.this, Translator.class));
            }
        }

        /**
         * Returns the empty string when the request, the JSON parse or the sentences step fails.
         */
        protected String translate(final String... params) {

            String response = "";
            String text, result = null;
            DefaultHttpClient client = new DefaultHttpClient();
            HttpParams httpParameters = client.getParams();
            // 10000 ms gives a 10 second limit each for connecting and for waiting on data.
            httpParameters.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
            httpParameters.setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);
            httpParameters.setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, "utf-8");
            HttpProtocolParams.setUserAgent(httpParameters, "AndroidTranslate/2.5.3 2.5.3 (gzip)");

            try {
                // The text is URL-encoded as UTF-8 so Urdu characters and spaces survive in the
                // query string. Source language is ur and target is en.
                HttpResponse tempResponse = client.execute(new HttpPost("https://translate.google.com/translate_a/t?client=at&sc=1&v=2.0&sl=ur&tl=en&ie=UTF-8&oe=UTF-8&text=" + URLEncoder.encode(params[0], HTTP.UTF_8)));

                // Only the first line of the body is read, so the JSON is expected on a single
                // line.
                text = new BufferedReader(new InputStreamReader(tempResponse.getEntity().getContent(), "utf-8"), 8).readLine();

            } catch (IOException e) {
                text = null;
                e.printStackTrace();
            }

            JSONObject jsonResponse = null;

            String trans = null;
            if (text != null) {
                try {
                    jsonResponse = new JSONObject(text);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // A null object means the request or parse failed; the empty response is returned.
            if (jsonResponse == null) {
                return response;
            }
            // The index counts steps, not keys. Step 0 builds the main translation and step 1 adds
            // the second dictionary entry, so a one-key response runs step 0 only.
            for (int i = 0; i < jsonResponse.length(); i++) {
                if (i == 0) {

                    try {
                        JSONArray jsarray = jsonResponse.getJSONArray("sentences");
                        StringBuilder sb1 = new StringBuilder();
                        for (int j = 0; j < jsarray.length(); j++) {
                            JSONObject jb = jsarray.getJSONObject(j);
                            // The "trans" pieces are joined with no separator. For example,
                            // "Hello. " and "How are you?" give "Hello. How are you?".
                            sb1.append(jb.getString("trans"));

                        }

                        trans = sb1.toString();
                        if (jsonResponse.has("dict")) {
                            // The first term of the first dictionary entry follows a blank line.
                            // For example, "hello" and "hi" give "hello\n\nhi".
                            result = jsonResponse.getJSONArray("dict").getJSONObject(0).getJSONArray("terms").getString(0);
                            response = trans + "\n\n" + result;
                        } else {
                            response = trans;
                        }
                        System.out.println(trans);
                    } catch (Exception e) {
                        // Retry without the last sentence entry.
                        try {
                            JSONArray jsarray = jsonResponse.getJSONArray("sentences");
                            StringBuilder sb = new StringBuilder();
                            // With a single entry the loop runs zero times and trans becomes
                            // empty.
                            for (int j = 0; j < jsarray.length() - 1; j++) {
                                JSONObject jb = jsarray.getJSONObject(j);
                                sb.append(jb.getString("trans"));

                            }
                            trans = sb.toString();
                            if (jsonResponse.has("dict")) {
                                result = jsonResponse.getJSONArray("dict").getJSONObject(0).getJSONArray("terms").getString(0);
                                response = trans + "\n\n" + result;
                            } else {
                                response = trans;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            try {
                                new Handler(getApplicationContext().getMainLooper()).post(new NoOpRunnable());
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            // result is set to the empty string so that step 1, if reached, joins
                            // nothing in its place.
                            result = "";
                        }
                    }


                } else if (i == 1) {
                    try {
                        // Fewer than two dictionary entries makes this throw; the catch keeps the
                        // response from step 0.
                        JSONArray ds = jsonResponse.getJSONArray("dict").getJSONObject(1).getJSONArray("terms");

                        StringBuilder sb1 = new StringBuilder();
                        for (int k = 0; k < ds.length(); k++) {
                            // Each term goes on its own line, with a trailing newline after the
                            // last.
                            sb1.append(ds.getString(k) + "\n");
                        }
                        response = trans + "\n\n" + result + "\n" + sb1.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }
            return response;
        }

        protected void showTranslation(String result) {
            Log.d(logTag, "Result  " + result);
            // Order: end state first, then the text, then the counter that the constructor's
            // every-third check reads on the next task.
            KeyMaps.onTranslateEnd();
            KeyMaps.translatedText = result;
            KeyMaps.translationCount = KeyMaps.translationCount + 1;
        }

        @Override
        protected String doInBackground(String... params) {
            return translate(params);
        }

        @Override
        protected void onPostExecute(String result) {
            showTranslation(result);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground.
            KeyMaps.onTranslateStart();
        }

        class NoOpRunnable implements Runnable {

            @Override
            public void run() {

            }
        }
    }


    /**
     * Inner class for backspace button listener.
     */
    class BackspaceListener implements EmojiconsPopup.OnEmojiconBackspaceClickedListener {
        @Override
        public void onEmojiconBackspaceClicked(View v) {
            // Sends a key-down of KEYCODE_DEL, which deletes one character before the cursor. The
            // flags mark it as coming from a soft keyboard.
            activeInputConnection.sendKeyEvent
                    (new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                            KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
        }


    }

    /**
     * Inner class for emoji button listener.
     */
    class EmojiClickListener implements
            EmojiconGridView.OnEmojiconClickedListener {

        @Override
        public void onEmojiconClicked(Emojicon emojicon) {
            // Null emojis are ignored.
            if (emojicon != null) {
                try {
                    // A cursor position of 1 places the cursor just after the inserted emoji.
                    // Failures are only logged.
                    activeInputConnection.commitText(emojicon.getEmoji(), 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    class EmojiPopupListener implements EmojiconsPopup.OnSoftKeyboardOpenCloseListener {
        @Override
        public void onKeyboardClose() {
            emojiPopup.isShowing();
        }

        @Override
        public void onKeyboardOpen(int keyBoardHeight) {
        }

    }
}
