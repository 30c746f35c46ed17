package com.teltator.urdukeyboard.Activitys;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.rate.dialog.RateDialog;
import com.teltator.urdukeyboard.Keyboard.ImePreferences;
import com.teltator.urdukeyboard.R;
import com.teltator.urdukeyboard.Utils.AppController;
import com.teltator.urdukeyboard.Utils.AppSettings;
import com.teltator.urdukeyboard.Utils.CustomTypefaceSpan;
import com.teltator.urdukeyboard.Utils.KeyMaps;
import com.teltator.urdukeyboard.Utils.MyEditText;
import com.teltator.urdukeyboard.Utils.RatingHelper;
import com.teltator.urdukeyboard.database.WordDictionary;

import github.ankushsachdeva.emojicon.EmojiconGridView;
import github.ankushsachdeva.emojicon.EmojiconsPopup;
import github.ankushsachdeva.emojicon.emoji.Emojicon;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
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
 * toolbar, the suggestion bar, the emoji popup, the text colour picker, banner and interstitial
 * ads, and a rate dialog shown on back press. It handles view clicks itself and receives color
 * picker results through AmbilWarnaDialog.OnAmbilWarnaListener.
 * <p>
 * The in-app Urdu/English keyboard that types into editText is built from Buttons and icons.
 * Switching layouts rewrites each key's label in place on the same views rather than swapping in
 * another layout. Plain character keys register this activity as their listener. Shift, the
 * numbers toggle, the language button, switchButton and the candidate labels have their own
 * handlers.
 * <p>
 * Each key button sends its view id to onClick. The id is mapped through the KeyMaps table for the
 * current keyboardMode, the text is committed to inputConnection, and suggestions are refreshed
 * from the transliteration service, the offline JSON or WordDictionary.
 */
@SuppressWarnings("Duplicates")
public class MainActivity extends AppCompatActivity implements View.OnClickListener, AmbilWarnaDialog.OnAmbilWarnaListener {

    public static TextView statusText;
    public static TextView displayText;
    /**
     * This is public static so other classes can reach the editor without a MainActivity
     * reference; onOk reaches it as MainActivity.editText. Being static, it holds its view, and
     * through it this activity, until the next onCreate replaces it. Holding a View in a static
     * field triggers the StaticFieldLeak lint warning suppressed here.
     */
    @SuppressLint("StaticFieldLeak")
    public static MyEditText editText = null;
    /**
     * Bound in initViews to textView1 through textView10. updateSuggestions writes suggestion1 to
     * suggestion9 in list order from the active suggestion list. Only the English path of onClick
     * writes suggestion10, and it writes the word as typed, so that slot is never filled from a
     * suggestion list.
     */
    public static TextView suggestion1, suggestion2, suggestion3, suggestion4, suggestion5, suggestion6,
            suggestion7, suggestion8, suggestion9, suggestion10;
    /**
     * This field is static, so every MainActivity instance shares it, and it holds only the
     * rectangle from the most recent getViewScreenRect call.
     * Both popups read this at open time. It must hold a rectangle before either popup is
     * requested.
     */
    private static Rect anchorRect;

    /**
     * Drawer entries bound and given click listeners in onCreate; each one opens another screen or
     * a store listing.
     */
    LinearLayout settingButton, guideButton, wallpaperAppButton;
    /**
     * Assigned in onCreate before initViews runs. That order matters, because initViews attaches a
     * click listener to it at once and would throw on a null field. onCreate then attaches a
     * second listener that replaces the one from initViews.
     */
    public LinearLayout editLayout = null;
    /**
     * The suggestion bar container. updateSuggestions shows it when the active list has entries
     * and sets it to GONE when that list is empty.
     */
    public LinearLayout candidateLayout;
    /**
     * Holds the editor's Editable while a font handler in showFontPopup adds a typeface span to it
     * and writes it back.
     */
    Spannable spannableText;
    /**
     * Holds the popup most recently created by showSizePopup or showFontPopup. Each call
     * overwrites the reference, and no code here dismisses the popup through it.
     */
    PopupWindow popupWindow;
    /**
     * Created in onCreate from the application context before any layout method can run. Every
     * layout method reads getThemeName to choose the shift icon, and applyKeyStyles reads it to
     * choose backgrounds, icons and text colours.
     */
    AppSettings appSettings;
    /**
     * The navigation drawer. onBackPressed, onKeyDown and the home entry close it.
     */
    DrawerLayout drawerLayout;
    /**
     * emojiIcon opens the emoji popup. The suggestionDivider images are the separators between
     * suggestion slots; the hideSuggestions and show methods switch them on and off together with
     * the slots.
     */
    ImageView emojiIcon, suggestionDivider1, suggestionDivider2, suggestionDivider3, suggestionDivider4,
            suggestionDivider5, suggestionDivider6, suggestionDivider7, suggestionDivider8, suggestionDivider9,
            suggestionDivider10;
    /**
     * enterIcon and deleteIcon send their ids to onClick, where button_36 maps to a newline and
     * button_delete runs the delete branch. shiftIcon has its own listener and changes its image
     * with the theme and the layout.
     */
    ImageView shiftIcon, enterIcon, deleteIcon;
    /**
     * Toggles between the in-app keyboard and the system soft keyboard, using
     * KeyMaps.keyboardHidden as the record of which one is up.
     */
    ImageView keyboardToggleIcon;
    /**
     * Formatting toolbar buttons. The colour button opens colorPicker, and onOk then paints it
     * with the chosen colour; the size and font buttons open their popups above themselves.
     */
    private ImageView changeTextColorButton;
    private ImageView changeTextFontSizeButton;
    private ImageView changeTextFontStylesButton;
    /**
     * The editor range captured when a popup or the colour picker opens. The span handlers and
     * onOk apply formatting to this stored range, not to the live selection, so moving the cursor
     * after opening does not change what gets styled. With no selection both values are equal and
     * the span covers no characters.
     */
    private int selectionStart;
    private int selectionEnd;
    /**
     * keyButton1 to keyButton0 take Urdu letters, the Urdu shift layer or the digits 1 to 0,
     * depending on the layout. The Latin layouts hide keyRow1 and do not relabel these ten keys.
     */
    private Button keyButton1;
    private Button keyButton2;
    private Button keyButton3;
    private Button keyButton4;
    private Button keyButton5;
    private Button keyButton6;
    private Button keyButton7;
    private Button keyButton8;
    private Button keyButton9;
    private Button keyButton0;
    /**
     * keyButton11 to keyButton20 form the first letter row in every layout: Urdu letters, Latin q
     * to p, or symbols in the number layouts.
     */
    private Button keyButton11;
    private Button keyButton12;
    private Button keyButton13;
    private Button keyButton14;
    private Button keyButton15;
    private Button keyButton16;
    private Button keyButton17;
    private Button keyButton18;
    private Button keyButton19;
    private Button keyButton20;
    /**
     * Despite the name, these keys carry Urdu letters, Latin a to l, or symbols, depending on the
     * layout. They are bound to the mbutton ids, and symbolKeyButton20 is hidden in the Latin
     * layouts.
     */
    private Button symbolKeyButton11;
    private Button symbolKeyButton12;
    private Button symbolKeyButton13;
    private Button symbolKeyButton14;
    private Button symbolKeyButton15;
    private Button symbolKeyButton16;
    private Button symbolKeyButton17;
    private Button symbolKeyButton18;
    private Button symbolKeyButton19;
    private Button symbolKeyButton20;
    /**
     * keyButton22 to keyButton29 are bound to button_22 through button_29. button_21 is shiftIcon,
     * so the Button numbering skips 21.
     */
    private Button keyButton22;
    private Button keyButton23;
    private Button keyButton24;
    private Button keyButton25;
    private Button keyButton26;
    private Button keyButton27;
    private Button keyButton28;
    private Button keyButton29;
    /**
     * The numbers toggle bound to button_31. It has its own listener and no KeyMaps entry, and its
     * label is rewritten by every layout method.
     */
    private Button modeToggleButton;
    /**
     * commaButton, spaceButton and periodButton route to onClick, which commits the comma, space
     * or period text held in each KeyMaps table for button_32, button_33 and button_35.
     */
    private Button commaButton;
    private Button spaceButton;
    /**
     * Its label decides what a press does: with the R.string.Urdu label it returns to the Urdu
     * layout, and with any other label it hides the in-app keyboard and brings up the system one.
     */
    private Button switchButton;
    private Button periodButton;
    /**
     * The key rows. The Latin layouts hide keyRow1 and show the other three, while the Urdu
     * layouts and showEnglishNumbers make keyRow1 visible again.
     */
    LinearLayout keyRow1, keyRow2, keyRow3, keyRow4;
    /**
     * Bound to R.id.abc. Its label is the language state that most handlers compare: the entoUrdu
     * label means Urdu keys are showing, and the Urdu label means Latin keys are showing.
     * updateSuggestions, the shift handler, the numbers toggle and the suggestion handlers all
     * read this label rather than keyboardMode.
     */
    Button languageToggleButton;
    /**
     * Created from editText in onCreate. The emoji click and emoji backspace listeners write
     * through this field.
     */
    InputConnection activeInputConnection;
    /**
     * Set through setInputConnection with the same object as activeInputConnection. onClick
     * returns early while it is null, and every suggestion handler deletes and commits through it.
     */
    InputConnection inputConnection;
    String encodedText;
    /**
     * Created in setupInterstitialAd. setAdListener and loadInterstitialAd each replace its
     * listener, so the behaviour after a load or a close is whatever the most recent caller
     * installed.
     */
    InterstitialAd interstitialAd;
    /**
     * Created in onCreate with opaque black as the starting colour and this activity as the
     * listener, so a confirmed pick arrives in onOk.
     */
    private AmbilWarnaDialog colorPicker;
    /**
     * translateIcon starts a translation of the editor text; clearIcon empties the editor and the
     * word-tracking state.
     */
    ImageView translateIcon, clearIcon;
    /**
     * The container of the whole in-app keyboard (R.id.guj). applyKeyStyles sets its background,
     * several handlers toggle its visibility, and the emoji popup is anchored to it.
     */
    LinearLayout keyboardLayout;
    /**
     * Rebuilt on every emoji icon press by setupEmojiPopup, which replaces the previous reference.
     */
    EmojiconsPopup emojiPopup;
    LinearLayout homeLayout, fontLayout, fileLayout, viewLayout, shareLayout, settingsLayout;
     /**
      * Drawer entries: home closes the drawer, and the rest open the translator, the add-keyboard
      * screen, a store listing or the about screen.
      */
     LinearLayout homeButton, translatorButton, defaultUrduButton, rateUsButton, moreAppsButton, aboutUsButton;
    /**
     * Prefix for most debug log tags in this class.
     */
    String logTag = "UrduStatus: ";
    /**
     * Holds the active layout name, which each layout's show method sets before relabeling keys.
     * Anything comparing keyboardMode must use these exact strings.
     * Recognised modes are "Urdu", "UrduShift", "Urdu_No", "English_No", "abc" and "ABC". Any
     * other value leaves committedText as the previous key press set it.
     * The activity starts in Urdu mode and in the "Typing" state.
     */
    String keyboardMode="Urdu"; // "Urdu", "UrduShift", "Urdu_No", "abc", "ABC" or "English_No"
    /**
     * Set to "Delete" by the delete key and to "Typing" by every other key.
     * updateSuggestions compares this with "Typing" to decide whether suggestion10 and
     * suggestionDivider9 are shown.
     */
    String inputState = "Typing";
    /**
     * committedText holds the text of the last key press or the chosen suggestion. onClick fills
     * it from a KeyMaps table and commits it, and the offline lookups use it as the key into
     * KeyMaps.suggestionsJson.
     */
    private String committedText = "", previousText = "";
    /**
     * Grows by the text of each Latin key press and is emptied only by clearIcon.
     */
    String typedSequence = "";
    String blankText = "";
    String spaceText = " ";
    String  pendingText = "";
    /**
     * The word database. onCreate creates and opens it, onDestroy closes it, and onClick uses
     * findWord on the Urdu path and getSuggestions when the English path is offline.
     */
    WordDictionary databaseHelper = null;
    /**
     * True while a shifted layer (UrduShift or ABC) is showing. The shift handler flips it, and
     * each unshifted layout method clears it.
     */
    boolean shifted = false;
    /**
     * This is used by the numbers toggle. True means letters are up and the next press of
     * modeToggleButton shows the number layout.
     */
    boolean numbersMode = true;
    /**
     * The candidate handlers delete currentWord.length() + 1 characters after a typed key, and
     * currentWord.length() after Delete, so this must match the word actually before the cursor.
     */
    String currentWord = "";

    /**
     * This method turns on suggestionDivider2, while showThreeSuggestions and the longer variants
     * start their separators at suggestionDivider1.
     */
    private void showTwoSuggestions() {
        suggestion1.setVisibility(View.VISIBLE);
        suggestion2.setVisibility(View.VISIBLE);
        suggestionDivider2.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike showTwoSuggestions, this leaves suggestion2 at whatever visibility it already has.
     */
    private void showOneSuggestion() {
        suggestion1.setVisibility(View.VISIBLE);
        suggestionDivider2.setVisibility(View.VISIBLE);
    }

    // Stores the word that ends at the cursor in currentWord.
    private void updateCurrentWord() {
        // getSelectionEnd gives the cursor position, or -1 when the editor has no cursor; in that
        // case the guard below keeps the whole text.
        int cursorPosition = editText.getSelectionEnd();
        String text = editText.getText().toString();
        if (cursorPosition >= 0)
            text = text.substring(0, cursorPosition);
        // The word is whatever follows the last space before the cursor. Example: with "urdu key"
        // and the cursor at 8, the prefix is "urdu key", the last space is at 4, and currentWord
        // becomes "key". With "urdu " it becomes "", and with no space the whole prefix is used.
        int spaceIndex = text.lastIndexOf(" ");
        if (spaceIndex != -1)
            this.currentWord = text.substring(spaceIndex + " ".length());
        else
            this.currentWord = text;
    }

    /**
     * Relabels the shared key buttons with the Urdu shift layer and shows keyRow1. Only texts are
     * set here, so the letter rows and symbolKeyButton20 and keyButton29 keep whatever visibility
     * the previous mode gave them.
     */
    private void showUrduShiftKeys() {
        keyboardMode = "UrduShift";
        keyRow1.setVisibility(LinearLayout.VISIBLE);
        // The language button keeps the entoUrdu label, so every label test still treats the keys
        // as Urdu while the shift layer is up.
        languageToggleButton.setText(getResources().getString(R.string.entoUrdu));
        // Only the white and black themes change the shift icon here; any other theme keeps
        // whatever icon applyKeyStyles or an earlier layout set.
        if (appSettings.getThemeName().equals("white")) {
            shiftIcon.setImageResource(R.drawable.capslock_keyboard);
        } else if (appSettings.getThemeName().equals("black")) {
            shiftIcon.setImageResource(R.drawable.capslock_keyboard_press);
        }
        // These labels come from the same shiftkey resources that initViews puts into
        // KeyMaps.urduShiftKeys under the matching button ids, so each key shows the text that
        // onClick commits in UrduShift mode.
        keyButton1.setText(getResources().getString(R.string.shiftkey_1));
        keyButton2.setText(getResources().getString(R.string.shiftkey_2));
        keyButton3.setText(getResources().getString(R.string.shiftkey_3));
        keyButton4.setText(getResources().getString(R.string.shiftkey_4));
        keyButton5.setText(getResources().getString(R.string.shiftkey_5));
        keyButton6.setText(getResources().getString(R.string.shiftkey_6));
        keyButton7.setText(getResources().getString(R.string.shiftkey_7));
        keyButton8.setText(getResources().getString(R.string.shiftkey_8));
        keyButton9.setText(getResources().getString(R.string.shiftkey_9));
        keyButton0.setText(getResources().getString(R.string.shiftkey_0));
        keyButton11.setText(getResources().getString(R.string.shiftkey_11));
        keyButton12.setText(getResources().getString(R.string.shiftkey_12));
        keyButton13.setText(getResources().getString(R.string.shiftkey_13));
        keyButton14.setText(getResources().getString(R.string.shiftkey_14));
        keyButton15.setText(getResources().getString(R.string.shiftkey_15));
        keyButton16.setText(getResources().getString(R.string.shiftkey_16));
        keyButton17.setText(getResources().getString(R.string.shiftkey_17));
        keyButton18.setText(getResources().getString(R.string.shiftkey_18));
        keyButton19.setText(getResources().getString(R.string.shiftkey_19));
        keyButton20.setText(getResources().getString(R.string.shiftkey_20));
        // The symbolKeyButton row takes shiftkey_21 to shiftkey_30, matching the mbutton_11 to
        // mbutton_20 entries in KeyMaps.urduShiftKeys.
        symbolKeyButton11.setText(getResources().getString(R.string.shiftkey_21));
        symbolKeyButton12.setText(getResources().getString(R.string.shiftkey_22));
        symbolKeyButton13.setText(getResources().getString(R.string.shiftkey_23));
        symbolKeyButton14.setText(getResources().getString(R.string.shiftkey_24));
        symbolKeyButton15.setText(getResources().getString(R.string.shiftkey_25));
        symbolKeyButton16.setText(getResources().getString(R.string.shiftkey_26));
        symbolKeyButton17.setText(getResources().getString(R.string.shiftkey_27));
        symbolKeyButton18.setText(getResources().getString(R.string.shiftkey_28));
        symbolKeyButton19.setText(getResources().getString(R.string.shiftkey_29));
        symbolKeyButton20.setText(getResources().getString(R.string.shiftkey_30));
        // From here the resource numbers run ten ahead of the button numbers: keyButton22 to
        // keyButton29 take shiftkey_32 to shiftkey_39. Earlier, keyButton0 takes shiftkey_0.
        keyButton22.setText(getResources().getString(R.string.shiftkey_32));
        keyButton23.setText(getResources().getString(R.string.shiftkey_33));
        keyButton24.setText(getResources().getString(R.string.shiftkey_34));
        keyButton25.setText(getResources().getString(R.string.shiftkey_35));
        keyButton26.setText(getResources().getString(R.string.shiftkey_36));
        keyButton27.setText(getResources().getString(R.string.shiftkey_37));
        keyButton28.setText(getResources().getString(R.string.shiftkey_38));

        keyButton29.setText(getResources().getString(R.string.shiftkey_39));
        // modeToggleButton keeps the number label, so the next numbers-toggle press goes to the
        // Urdu number layout.
        modeToggleButton.setText(getResources().getString(R.string.number));
        commaButton.setText(getResources().getString(R.string.coma));
        spaceButton.setText(" ");
        periodButton.setText(".");
    }

    /**
     * Switches to Latin lowercase: hides keyRow1, shows the three letter rows, and hides
     * symbolKeyButton20 and keyButton29, which get no letter in this layout. keyButton11 to
     * keyButton28 carry q to m in keyboard row order.
     */
    private void showLowercaseLetters() {
        keyboardMode = "abc";
        // Clearing shifted here means the next shift press takes the !shifted branch and shows
        // uppercase.
        shifted = false;
        // Setting the R.string.Urdu label switches every label test to the English branches,
        // including updateSuggestions and the suggestion handlers.
        languageToggleButton.setText(getResources().getString(R.string.Urdu));
        if (appSettings.getThemeName().equals("white")) {
            shiftIcon.setImageResource(R.drawable.capslock_keyboard);
        } else if (appSettings.getThemeName().equals("black")) {
            shiftIcon.setImageResource(R.drawable.capslock_keyboard_press);
        }
        // keyRow1 is hidden, so keyButton1 to keyButton0 keep their old labels but cannot be
        // pressed; KeyMaps.englishKeys has no entries for them.
        keyRow1.setVisibility(LinearLayout.GONE);
        keyRow2.setVisibility(LinearLayout.VISIBLE);
        keyRow3.setVisibility(LinearLayout.VISIBLE);
        keyRow4.setVisibility(LinearLayout.VISIBLE);
        // Each label comes from the same string resource that initViews stores in
        // KeyMaps.englishKeys for that button id.
        keyButton11.setText(getResources().getString(R.string.q));
        keyButton12.setText(getResources().getString(R.string.w));
        keyButton13.setText(getResources().getString(R.string.e));
        keyButton14.setText(getResources().getString(R.string.r));
        keyButton15.setText(getResources().getString(R.string.t));
        keyButton16.setText(getResources().getString(R.string.y));
        keyButton17.setText(getResources().getString(R.string.u));
        keyButton18.setText(getResources().getString(R.string.i));
        keyButton19.setText(getResources().getString(R.string.o));
        keyButton20.setText(getResources().getString(R.string.p));
        symbolKeyButton11.setText(getResources().getString(R.string.a));
        symbolKeyButton12.setText(getResources().getString(R.string.s));
        symbolKeyButton13.setText(getResources().getString(R.string.d));
        symbolKeyButton14.setText(getResources().getString(R.string.f));
        symbolKeyButton15.setText(getResources().getString(R.string.g));
        symbolKeyButton16.setText(getResources().getString(R.string.h));
        symbolKeyButton17.setText(getResources().getString(R.string.j));
        symbolKeyButton18.setText(getResources().getString(R.string.k));
        symbolKeyButton19.setText(getResources().getString(R.string.l));
        symbolKeyButton20.setVisibility(LinearLayout.GONE);
        keyButton22.setText(getResources().getString(R.string.z));
        keyButton23.setText(getResources().getString(R.string.x));
        keyButton24.setText(getResources().getString(R.string.c));
        keyButton25.setText(getResources().getString(R.string.v));
        keyButton26.setText(getResources().getString(R.string.b));
        keyButton27.setText(getResources().getString(R.string.n));
        keyButton28.setText(getResources().getString(R.string.m));
        // Of the Latin layouts only the lowercase one relabels switchButton. The uppercase layout
        // leaves its text as it was, and showUrduLayout gives it back its own label.
        switchButton.setText(getResources().getString(R.string.Urdu));
        keyButton29.setVisibility(LinearLayout.GONE);
        modeToggleButton.setText("?123");
        commaButton.setText(",");
        spaceButton.setText(" ");
        periodButton.setText(".");
    }

    /**
     * Switches to Latin capitals with the same row visibility as showLowercaseLetters. It does not
     * set shifted itself; the shift handler sets it to true before calling, and onClick maps
     * presses through KeyMaps.englishShiftKeys while keyboardMode is "ABC".
     */
    private void showUppercaseLetters() {
        keyboardMode = "ABC";
        // The R.string.Urdu label keeps the English branches active in every handler that tests
        // the label.
        languageToggleButton.setText(getResources().getString(R.string.Urdu));
        if (appSettings.getThemeName().equals("white")) {
            shiftIcon.setImageResource(R.drawable.capslock_keyboard);
        } else if (appSettings.getThemeName().equals("black")) {
            shiftIcon.setImageResource(R.drawable.capslock_keyboard_press);
        }
        // keyRow1 is hidden here as in lowercase, so the digit keys are not reachable from the
        // capital layout.
        keyRow1.setVisibility(LinearLayout.GONE);
        keyRow2.setVisibility(LinearLayout.VISIBLE);
        keyRow3.setVisibility(LinearLayout.VISIBLE);
        keyRow4.setVisibility(LinearLayout.VISIBLE);
        keyButton11.setText(getResources().getString(R.string.Q));
        keyButton12.setText(getResources().getString(R.string.W));
        keyButton13.setText(getResources().getString(R.string.E));
        keyButton14.setText(getResources().getString(R.string.R));
        keyButton15.setText(getResources().getString(R.string.T));
        keyButton16.setText(getResources().getString(R.string.Y));
        keyButton17.setText(getResources().getString(R.string.U));
        keyButton18.setText(getResources().getString(R.string.I));
        keyButton19.setText(getResources().getString(R.string.O));
        keyButton20.setText(getResources().getString(R.string.P));
        symbolKeyButton11.setText(getResources().getString(R.string.A));
        symbolKeyButton12.setText(getResources().getString(R.string.S));
        symbolKeyButton13.setText(getResources().getString(R.string.D));
        symbolKeyButton14.setText(getResources().getString(R.string.F));
        symbolKeyButton15.setText(getResources().getString(R.string.G));
        symbolKeyButton16.setText(getResources().getString(R.string.H));
        symbolKeyButton17.setText(getResources().getString(R.string.J));
        symbolKeyButton18.setText(getResources().getString(R.string.K));
        symbolKeyButton19.setText(getResources().getString(R.string.L));
        symbolKeyButton20.setVisibility(LinearLayout.GONE);
        keyButton22.setText(getResources().getString(R.string.Z));
        keyButton23.setText(getResources().getString(R.string.X));
        keyButton24.setText(getResources().getString(R.string.C));
        keyButton25.setText(getResources().getString(R.string.V));
        keyButton26.setText(getResources().getString(R.string.B));
        keyButton27.setText(getResources().getString(R.string.N));
        keyButton28.setText(getResources().getString(R.string.M));
        keyButton29.setVisibility(LinearLayout.GONE);
        modeToggleButton.setText("?123");
        commaButton.setText(",");
        spaceButton.setText(" ");
        periodButton.setText(".");
    }

    /**
     * Applies the saved theme to the keyboard: first the container background, then a fresh key
     * drawable on every key except space, then icons and key text colours for themes in the light
     * or dark lists. onCreate runs it last, after every key is bound, and onRestart runs it again
     * so a theme changed on another screen shows when the user comes back.
     */
    private void applyKeyStyles() {
        String selectedTheme = this.appSettings.getThemeName();

        // Any theme name other than white and black is used directly as a drawable name.
        // getIdentifier returns 0 for an unknown name, and setBackgroundResource with 0 removes
        // the background.
        if (!selectedTheme.equals("white") && !selectedTheme.equals("black")) {
            Log.d("Background", "if enter");
             this.keyboardLayout.setBackgroundResource(this.getResources().getIdentifier(selectedTheme, "drawable", this.getPackageName()));
        }

        // The black and white themes map to the theme_black and theme_white drawables instead of
        // using their own names.
        if (selectedTheme.equals("black")) {
            Log.d("Background", "if enter");
            keyboardLayout.setBackgroundResource(this.getResources().getIdentifier("theme_black", "drawable", this.getPackageName()));

        }

        if (selectedTheme.equals("white"))
        {
            Log.d("Background", "if enter");
            keyboardLayout.setBackgroundResource(this.getResources().getIdentifier("theme_white", "drawable", this.getPackageName()));
        }


        // Each key gets the result of its own getDrawable call, because one Drawable instance set
        // on many views would share bounds and state between them. spaceButton is left out
        // because it gets a space-bar drawable in the theme branches below.
        this.keyButton1.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton2.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton3.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton4.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton5.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton6.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton7.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton8.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton9.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton0.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton11.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton12.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton13.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton14.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton15.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton16.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton17.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton18.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton19.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton20.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.symbolKeyButton11.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.symbolKeyButton12.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.symbolKeyButton13.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.symbolKeyButton14.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.symbolKeyButton15.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.symbolKeyButton16.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.symbolKeyButton17.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.symbolKeyButton18.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.symbolKeyButton19.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.symbolKeyButton20.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton22.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton23.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton24.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton25.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton26.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton27.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton28.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton29.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.modeToggleButton.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.commaButton.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.switchButton.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.periodButton.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));

        // Light backgrounds get dark keys and icons, dark backgrounds get light ones; other themes keep their look
        if (this.appSettings.getThemeName().equals("white") || this.appSettings.getThemeName().equals("keyboard_bg1") || this.appSettings.getThemeName().equals("keyboard_bg3") || this.appSettings.getThemeName().equals("keyboard_bg7") || this.appSettings.getThemeName().equals("keyboard_bg8") || this.appSettings.getThemeName().equals("keyboard_bg9") || this.appSettings.getThemeName().equals("keyboard_bg11")) {
            Log.d("Theme","    onRelease if");
            // The space bar gets its own drawable per theme group, which is why it is left out of
            // the shared key background list above.
            this.spaceButton.setBackground(this.getResources().getDrawable(R.drawable.sym_keyboard_space_black));
            this.enterIcon.setImageResource(R.drawable.sym_keyboard_return);
            this.shiftIcon.setImageResource(R.drawable.ic_shift_black_24dp);
            this.emojiIcon.setImageResource(R.drawable.ic_emoticon_black);
            this.deleteIcon.setImageResource(R.drawable.ic_backspace_black_24dp);
            // Opaque black text on light backgrounds.
            this.keyButton1.setTextColor(Color.BLACK);
            this.keyButton2.setTextColor(Color.BLACK);
            this.keyButton3.setTextColor(Color.BLACK);
            this.keyButton4.setTextColor(Color.BLACK);
            this.keyButton5.setTextColor(Color.BLACK);
            this.keyButton6.setTextColor(Color.BLACK);
            this.keyButton7.setTextColor(Color.BLACK);
            this.keyButton8.setTextColor(Color.BLACK);
            this.keyButton9.setTextColor(Color.BLACK);
            this.keyButton0.setTextColor(Color.BLACK);
            this.keyButton11.setTextColor(Color.BLACK);
            this.keyButton12.setTextColor(Color.BLACK);
            this.keyButton13.setTextColor(Color.BLACK);
            this.keyButton14.setTextColor(Color.BLACK);
            this.keyButton15.setTextColor(Color.BLACK);
            this.keyButton16.setTextColor(Color.BLACK);
            this.keyButton17.setTextColor(Color.BLACK);
            this.keyButton18.setTextColor(Color.BLACK);
            this.keyButton19.setTextColor(Color.BLACK);
            this.keyButton20.setTextColor(Color.BLACK);
            this.symbolKeyButton11.setTextColor(Color.BLACK);
            this.symbolKeyButton12.setTextColor(Color.BLACK);
            this.symbolKeyButton13.setTextColor(Color.BLACK);
            this.symbolKeyButton14.setTextColor(Color.BLACK);
            this.symbolKeyButton15.setTextColor(Color.BLACK);
            this.symbolKeyButton16.setTextColor(Color.BLACK);
            this.symbolKeyButton17.setTextColor(Color.BLACK);
            this.symbolKeyButton18.setTextColor(Color.BLACK);
            this.symbolKeyButton19.setTextColor(Color.BLACK);
            this.symbolKeyButton20.setTextColor(Color.BLACK);
            this.keyButton22.setTextColor(Color.BLACK);
            this.keyButton23.setTextColor(Color.BLACK);
            this.keyButton24.setTextColor(Color.BLACK);
            this.keyButton25.setTextColor(Color.BLACK);
            this.keyButton26.setTextColor(Color.BLACK);
            this.keyButton27.setTextColor(Color.BLACK);
            this.keyButton28.setTextColor(Color.BLACK);
            this.keyButton29.setTextColor(Color.BLACK);
            this.modeToggleButton.setTextColor(Color.BLACK);
            this.commaButton.setTextColor(Color.BLACK);
            this.spaceButton.setTextColor(Color.BLACK);
            this.switchButton.setTextColor(Color.BLACK);
            this.periodButton.setTextColor(Color.BLACK);
        } else if (this.appSettings.getThemeName().equals("black") || this.appSettings.getThemeName().equals("keyboard_bg2") || this.appSettings.getThemeName().equals("keyboard_bg4") || this.appSettings.getThemeName().equals("keyboard_bg5") || this.appSettings.getThemeName().equals("keyboard_bg6") || this.appSettings.getThemeName().equals("keyboard_bg10") || this.appSettings.getThemeName().equals("keyboard_bg12")) {
            Log.d("Theme","    onRelease else");
            // Dark-theme counterpart: the light space bar and white icons, so they stand out
            // against the background.
            this.spaceButton.setBackground(this.getResources().getDrawable(R.drawable.sym_keyboard_space));
            this.enterIcon.setImageResource(R.drawable.ic_return_white_24dp);
            this.shiftIcon.setImageResource(R.drawable.ic_shift_white_24dp);
            this.emojiIcon.setImageResource(R.drawable.ic_emoticon_white);
            this.deleteIcon.setImageResource(R.drawable.ic_backspace_white_24dp);
            // Opaque white text on dark backgrounds.
            this.keyButton1.setTextColor(Color.WHITE);
            this.keyButton2.setTextColor(Color.WHITE);
            this.keyButton3.setTextColor(Color.WHITE);
            this.keyButton4.setTextColor(Color.WHITE);
            this.keyButton5.setTextColor(Color.WHITE);
            this.keyButton6.setTextColor(Color.WHITE);
            this.keyButton7.setTextColor(Color.WHITE);
            this.keyButton8.setTextColor(Color.WHITE);
            this.keyButton9.setTextColor(Color.WHITE);
            this.keyButton0.setTextColor(Color.WHITE);
            this.keyButton11.setTextColor(Color.WHITE);
            this.keyButton12.setTextColor(Color.WHITE);
            this.keyButton13.setTextColor(Color.WHITE);
            this.keyButton14.setTextColor(Color.WHITE);
            this.keyButton15.setTextColor(Color.WHITE);
            this.keyButton16.setTextColor(Color.WHITE);
            this.keyButton17.setTextColor(Color.WHITE);
            this.keyButton18.setTextColor(Color.WHITE);
            this.keyButton19.setTextColor(Color.WHITE);
            this.keyButton20.setTextColor(Color.WHITE);
            this.symbolKeyButton11.setTextColor(Color.WHITE);
            this.symbolKeyButton12.setTextColor(Color.WHITE);
            this.symbolKeyButton13.setTextColor(Color.WHITE);
            this.symbolKeyButton14.setTextColor(Color.WHITE);
            this.symbolKeyButton15.setTextColor(Color.WHITE);
            this.symbolKeyButton16.setTextColor(Color.WHITE);
            this.symbolKeyButton17.setTextColor(Color.WHITE);
            this.symbolKeyButton18.setTextColor(Color.WHITE);
            this.symbolKeyButton19.setTextColor(Color.WHITE);
            this.symbolKeyButton20.setTextColor(Color.WHITE);
            this.keyButton22.setTextColor(Color.WHITE);
            this.keyButton23.setTextColor(Color.WHITE);
            this.keyButton24.setTextColor(Color.WHITE);
            this.keyButton25.setTextColor(Color.WHITE);
            this.keyButton26.setTextColor(Color.WHITE);
            this.keyButton27.setTextColor(Color.WHITE);
            this.keyButton28.setTextColor(Color.WHITE);
            this.keyButton29.setTextColor(Color.WHITE);
            this.modeToggleButton.setTextColor(Color.WHITE);
            this.commaButton.setTextColor(Color.WHITE);
            this.spaceButton.setTextColor(Color.WHITE);
            this.switchButton.setTextColor(Color.WHITE);
            this.periodButton.setTextColor(Color.WHITE);
        }
    }


    /**
     * Puts the Urdu letter labels back from string resources and makes the keys area visible,
     * with symbolKeyButton20 and keyButton29 that the Latin layouts hide. switchButton
     * gets its own label back, and the next shift press shows the shift layer.
     */
    private void showUrduLayout() {
        // Setting the entoUrdu label first makes every later label test, including
        // updateSuggestions and the suggestion handlers, take the Urdu branch.
        this.languageToggleButton.setText(this.getResources().getString(R.string.entoUrdu));
        this.keyboardMode = "Urdu";
        // With shifted false, the next shift press takes the !shifted branch and shows the shift
        // layer.
        this.shifted = false;
        this.keyRow1.setVisibility(View.VISIBLE);
        this.symbolKeyButton20.setVisibility(View.VISIBLE);
        this.keyButton29.setVisibility(View.VISIBLE);
        this.switchButton.setText(this.getResources().getString(R.string.switch_keyboard));
        // The unshifted shift icon is restored only for the white and black themes; other themes
        // keep the icon applyKeyStyles chose.
        if (this.appSettings.getThemeName().equals("white")) {
            this.shiftIcon.setImageResource(R.drawable.shift_keyboard);
        } else if (this.appSettings.getThemeName().equals("black")) {
            shiftIcon.setImageResource(R.drawable.shift_keyboard_white);

        }
        // Each label uses the same key resource that initViews stores in KeyMaps.urduKeys for that
        // button id, so the shown letter and the committed text always match.
        this.keyButton1.setText(this.getResources().getString(R.string.key_1));
        this.keyButton2.setText(this.getResources().getString(R.string.key_2));
        this.keyButton3.setText(this.getResources().getString(R.string.key_3));
        this.keyButton4.setText(this.getResources().getString(R.string.key_4));
        this.keyButton5.setText(this.getResources().getString(R.string.key_5));
        this.keyButton6.setText(this.getResources().getString(R.string.key_6));
        this.keyButton7.setText(this.getResources().getString(R.string.key_7));
        this.keyButton8.setText(this.getResources().getString(R.string.key_8));
        this.keyButton9.setText(this.getResources().getString(R.string.key_9));
        // keyButton0 shows key_0, which matches the 1-to-0 order that the number layouts give
        // keyButton1 to keyButton0.
        this.keyButton0.setText(this.getResources().getString(R.string.key_0));
        this.keyButton11.setText(this.getResources().getString(R.string.key_11));
        this.keyButton12.setText(this.getResources().getString(R.string.key_12));
        this.keyButton13.setText(this.getResources().getString(R.string.key_13));
        this.keyButton14.setText(this.getResources().getString(R.string.key_14));
        this.keyButton15.setText(this.getResources().getString(R.string.key_15));
        this.keyButton16.setText(this.getResources().getString(R.string.key_16));
        this.keyButton17.setText(this.getResources().getString(R.string.key_17));
        this.keyButton18.setText(this.getResources().getString(R.string.key_18));
        this.keyButton19.setText(this.getResources().getString(R.string.key_19));
        this.keyButton20.setText(this.getResources().getString(R.string.key_20));
        // symbolKeyButton11 to symbolKeyButton20 take key_21 to key_30, and keyButton22 onward
        // take key_32 onward; no key_31 is used by any key.
        this.symbolKeyButton11.setText(this.getResources().getString(R.string.key_21));
        this.symbolKeyButton12.setText(this.getResources().getString(R.string.key_22));
        this.symbolKeyButton13.setText(this.getResources().getString(R.string.key_23));
        this.symbolKeyButton14.setText(this.getResources().getString(R.string.key_24));
        this.symbolKeyButton15.setText(this.getResources().getString(R.string.key_25));
        this.symbolKeyButton16.setText(this.getResources().getString(R.string.key_26));
        this.symbolKeyButton17.setText(this.getResources().getString(R.string.key_27));
        this.symbolKeyButton18.setText(this.getResources().getString(R.string.key_28));
        this.symbolKeyButton19.setText(this.getResources().getString(R.string.key_29));
        this.symbolKeyButton20.setText(this.getResources().getString(R.string.key_30));
        this.keyButton22.setText(this.getResources().getString(R.string.key_32));
        this.keyButton23.setText(this.getResources().getString(R.string.key_33));
        this.keyButton24.setText(this.getResources().getString(R.string.key_34));
        this.keyButton25.setText(this.getResources().getString(R.string.key_35));
        this.keyButton26.setText(this.getResources().getString(R.string.key_36));
        this.keyButton27.setText(this.getResources().getString(R.string.key_37));
        this.keyButton28.setText(this.getResources().getString(R.string.key_38));
        this.keyButton29.setText(this.getResources().getString(R.string.key_39));
        this.commaButton.setText(this.getResources().getString(R.string.coma));
        this.spaceButton.setText(" ");
        this.periodButton.setText(".");
        // modeToggleButton carries the layout-switch label: "number" here, R.string.Urdu on the
        // Urdu symbol layout and "ABC" on the English one.
        this.modeToggleButton.setText(this.getResources().getString(R.string.number));
    }

    /**
     * Relabels every letter key with the Urdu number and symbol set that KeyMaps.numberKeys holds
     * for the same ids, and points modeToggleButton back to Urdu. It changes no row or key
     * visibility, so the rows stay as the Urdu layout the numbers toggle came from left them.
     */
    private void showUrduNumbers() {
        // In this mode onClick maps presses through KeyMaps.numberKeys.
        this.keyboardMode = "Urdu_No";
        if (this.appSettings.getThemeName().equals("white")) {
            this.shiftIcon.setImageResource(R.drawable.shift_keyboard);
        } else {
            if (this.appSettings.getThemeName().equals("black")) {
                shiftIcon.setImageResource(R.drawable.shift_keyboard_white);
            }
        }

        // Both symbol layouts clear shifted, as the plain letter layouts do.
        this.shifted = false;
        // The digit labels come from the one-to-zero resources that initViews also stores in
        // KeyMaps.numberKeys for button_1 to button_0.
        this.keyButton1.setText(this.getResources().getString(R.string.one));
        this.keyButton2.setText(this.getResources().getString(R.string.two));
        this.keyButton3.setText(this.getResources().getString(R.string.there));
        this.keyButton4.setText(this.getResources().getString(R.string.four));
        this.keyButton5.setText(this.getResources().getString(R.string.five));
        this.keyButton6.setText(this.getResources().getString(R.string.six));
        this.keyButton7.setText(this.getResources().getString(R.string.seven));
        this.keyButton8.setText(this.getResources().getString(R.string.eight));
        this.keyButton9.setText(this.getResources().getString(R.string.nine));
        this.keyButton0.setText(this.getResources().getString(R.string.zero));
        // The symbol texts here are the same literals that initViews puts in KeyMaps.numberKeys,
        // so the label and the committed text stay the same if both are edited together.
        this.keyButton11.setText("@");
        this.keyButton12.setText("#");
        this.keyButton13.setText("$");
        this.keyButton14.setText("\u20b9");
        // The Urdu symbol layout uses the Arabic question mark U+061F here and the Arabic
        // semicolon U+061B on symbolKeyButton15, where the English symbol layout uses ASCII ?
        // and ;.
        this.keyButton15.setText("\u061f");
        this.keyButton16.setText("&");
        this.keyButton17.setText("(");
        this.keyButton18.setText(")");
        this.keyButton19.setText("{");
        this.keyButton20.setText("}");
        this.symbolKeyButton11.setText("!");
        this.symbolKeyButton12.setText("\"");
        this.symbolKeyButton13.setText("\'");
        this.symbolKeyButton14.setText(":");
        this.symbolKeyButton15.setText("\u061b");
        this.symbolKeyButton16.setText("\u00b0");
        this.symbolKeyButton17.setText("<");
        this.symbolKeyButton18.setText(">");
        this.symbolKeyButton19.setText("_");
        this.symbolKeyButton20.setText("/");
        this.keyButton22.setText("*");
        this.keyButton23.setText("-");
        this.keyButton24.setText("+");
        this.keyButton25.setText("\u00f7");
        this.keyButton26.setText("%");
        this.keyButton27.setText("=");
        this.keyButton28.setText("|");
        this.keyButton29.setText("\u0964\u0964");
        // With this label the next numbers-toggle press returns to the Urdu letters, because
        // numbersMode is false by then.
        this.modeToggleButton.setText(this.getResources().getString(R.string.Urdu));
        this.commaButton.setText(this.getResources().getString(R.string.coma));
        this.spaceButton.setText(" ");
        this.periodButton.setText(".");
    }

    /**
     * Shows the English digits and symbols and points modeToggleButton to "ABC". In this mode
     * onClick maps presses through KeyMaps.englishNumberKeys, and the language label stays
     * R.string.Urdu, so the English suggestion path keeps running.
     */
    private void showEnglishNumbers() {
        this.keyboardMode = "English_No";
        if (this.appSettings.getThemeName().equals("white")) {
            this.shiftIcon.setImageResource(R.drawable.shift_keyboard);
        } else if (this.appSettings.getThemeName().equals("black")) {
            shiftIcon.setImageResource(R.drawable.shift_keyboard_white);
        }

        // Sets the keys area, symbolKeyButton20 and keyButton29 to VISIBLE whatever their earlier
        // state, so every symbol row shows.
        this.keyRow1.setVisibility(View.VISIBLE);
        this.symbolKeyButton20.setVisibility(View.VISIBLE);
        this.keyButton29.setVisibility(View.VISIBLE);
        this.shifted = false;
        // ASCII digits, unlike the digit resources used on the Urdu number layout.
        this.keyButton1.setText("1");
        this.keyButton2.setText("2");
        this.keyButton3.setText("3");
        this.keyButton4.setText("4");
        this.keyButton5.setText("5");
        this.keyButton6.setText("6");
        this.keyButton7.setText("7");
        this.keyButton8.setText("8");
        this.keyButton9.setText("9");
        this.keyButton0.setText("0");
        this.keyButton11.setText("@");
        this.keyButton12.setText("#");
        this.keyButton13.setText("$");
        this.keyButton14.setText("\u20b9");
        this.keyButton15.setText("?");
        this.keyButton16.setText("&");
        this.keyButton17.setText("(");
        this.keyButton18.setText(")");
        this.keyButton19.setText("{");
        this.keyButton20.setText("}");
        this.symbolKeyButton11.setText("!");
        this.symbolKeyButton12.setText("\"");
        this.symbolKeyButton13.setText("\'");
        this.symbolKeyButton14.setText(":");
        this.symbolKeyButton15.setText(";");
        this.symbolKeyButton16.setText("\u00b0");
        this.symbolKeyButton17.setText("<");
        this.symbolKeyButton18.setText(">");
        this.symbolKeyButton19.setText("_");
        this.symbolKeyButton20.setText("/");
        this.keyButton22.setText("*");
        this.keyButton23.setText("-");
        this.keyButton24.setText("+");
        this.keyButton25.setText("\u00f7");
        this.keyButton26.setText("%");
        this.keyButton27.setText("=");
        this.keyButton28.setText("|");
        this.keyButton29.setText("\u0964\u0964");
        // The "ABC" label marks the way back; the next toggle press shows lowercase letters,
        // because numbersMode is false.
        this.modeToggleButton.setText("ABC");
        this.commaButton.setText(",");
        this.spaceButton.setText(" ");
        this.periodButton.setText(".");
    }

    /**
     * Replaces the interstitial's listener, so from then on a failed load or a closed ad opens
     * AboutUS. The reload on close that setupInterstitialAd installed no longer runs after this
     * call.
     */
    private void setAdListener() {
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("Ads", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load also opens AboutUS, so the screen is reached even when no ad can
                // be shown.
                Log.i("Ads", "onAdFailedToLoad");
                MainActivity.this.startActivity(new Intent(MainActivity.this, AboutUS.class));
            }

            @Override
            public void onAdOpened() {
                Log.i("Ads", "onAdOpened");
            }

            @Override
            public void onAdClosed() {
                Log.i("Ads", "onAdClosed");
                // Closing the ad continues to AboutUS, completing the path that showAdOrAbout left
                // to this listener.
                MainActivity.this.startActivity(new Intent(MainActivity.this, AboutUS.class));
            }

            @Override
            public void onAdLeftApplication() {
                Log.i("Ads", "onAdLeftApplication");
            }
        });
    }

    /**
     * When isLoaded() reports true, show() is called and opening AboutUS is left to the listener from
     * setAdListener. Otherwise AboutUS starts here directly. Without that listener, the ad path
     * has no step that opens AboutUS.
     */
    private void showAdOrAbout() {
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        } else {
            this.startActivity(new Intent(this, AboutUS.class));
        }
    }

    // Returns the view's bounds in screen coordinates, or null when they cannot be read
    public static Rect getViewScreenRect(View anchorView) {
        // The two-slot array receives the x and y screen coordinates of the view's top-left
        // corner.
        int[] location = new int[2];
        if (anchorView == null) {
            return null;
        } else {
            try {
                // A NullPointerException while reading the location is caught and turned into a
                // null result instead of being thrown.
                anchorView.getLocationOnScreen(location);
            } catch (NullPointerException e) {
                return null;
            }
            // A new Rect is stored in the shared static anchorRect and also returned. Example: a
            // 64 by 64 view at (40, 900) gives left 40, top 900, right 104, bottom 964.
            anchorRect = new Rect();
            anchorRect.left = location[0];
            anchorRect.top = location[1];
            anchorRect.right = anchorRect.left + anchorView.getWidth();
            anchorRect.bottom = anchorRect.top + anchorView.getHeight();
            return anchorRect;
        }
    }

    /**
     * Opens a font-size popup with a SeekBar and applies each slider value as an AbsoluteSizeSpan
     * over the selection captured when the popup opened. Callers run getViewScreenRect on the same
     * view first, because the popup position is read from anchorRect. Any exception while building
     * the popup is logged, and no popup opens.
     */
    @SuppressLint("WrongViewCast")
    private void showSizePopup(View view) {
        try {

            // The popup layout is inflated with R.id.linear as its parent argument, taken from
            // this activity's view tree.
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View popupView = layoutInflater.inflate(R.layout.tack_pic_dialog, (ViewGroup) findViewById(R.id.linear));
            popupWindow = new PopupWindow(
                    popupView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
            // The popup is placed at anchorRect.left and 200 px above the top of the anchor.
            // Example: a button with its top at 1600 gives a popup with its top-left at y 1400.
            popupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, anchorRect.left, anchorRect.top - 200);
            // The selection is read once here; later slider moves keep styling this range even if
            // the cursor moves.
            selectionStart = editText.getSelectionStart();
            selectionEnd = editText.getSelectionEnd();
            // The SeekBar comes from the inflated popup view, not from the activity layout.
            SeekBar seekBar = popupView.findViewById(R.id.seekBar);
            // The slider starts at 18, the text size onCreate gives editText. It is set before the
            // listener is attached, so this initial value applies no span.
            seekBar.setProgress(18);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                    Log.d("Seekbar", progress + "");
                    // Each progress change adds a new span over the same range; earlier size spans
                    // stay on the text.
                    Spannable sb = editText.getText();
                    // The true argument makes the size count in dip. EXCLUSIVE_EXCLUSIVE means
                    // characters typed at either edge of the range do not take the size, whereas
                    // the font handlers use INCLUSIVE_INCLUSIVE.
                    sb.setSpan(new AbsoluteSizeSpan(progress, true), selectionStart, selectionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The Editable is written back with setText, so the selection is put back
                    // right after.
                    editText.setText(sb);
                    editText.setSelection(selectionStart, selectionEnd);

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a popup listing the bundled fonts, each drawn in its own face, 550 px above the
     * anchor. Tapping a name adds that face as a span over the selection captured at open time,
     * and the popup stays open so further fonts can be tried. Like showSizePopup, it needs
     * anchorRect set for the same view first, and any exception is logged instead of thrown.
     */
    private void showFontPopup(View view) {
        try {


            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

            @SuppressLint("InflateParams") View popupView = layoutInflater.inflate(R.layout.fontlist, (ViewGroup) findViewById(R.id.linear));
            popupWindow = new PopupWindow(
                    popupView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
            // x comes from anchorRect.left and y is 550 px above the anchor's top; example: an
            // anchor with its top at 1600 gives a popup at y 1050.
            popupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, anchorRect.left, anchorRect.top - 550);

            // The range is captured once here; every font handler below applies its span to these
            // stored values.
            selectionStart = editText.getSelectionStart();
            selectionEnd = editText.getSelectionEnd();
            editText.setSelection(selectionStart, selectionEnd);

            // Each preview label is bound by id from the popup view and drawn with the typeface
            // loaded from the asset file it applies. Aadiltxt is bound to R.id.by7txt.
            TextView Aadiltxt = popupView.findViewById(R.id.by7txt);
            Aadiltxt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Aadil.ttf"));

            TextView Aasartxt = popupView.findViewById(R.id.Aasartxt);
            Aasartxt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Aasar.ttf"));

            TextView Abbastxt = popupView.findViewById(R.id.Abbastxt);
            Abbastxt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Abbas.ttf"));

            TextView Ahmedtxt = popupView.findViewById(R.id.Ahmedtxt);
            Ahmedtxt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Ahmed.ttf"));

            TextView ahronbdtxt = popupView.findViewById(R.id.ahronbdtxt);
            ahronbdtxt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ahronbd.ttf"));

            TextView Akbartxt = popupView.findViewById(R.id.Akbartxt);
            Akbartxt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Akbar.ttf"));

            TextView Akramtxt = popupView.findViewById(R.id.Akramtxt);
            Akramtxt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Akram.ttf"));

            TextView Bukharitxt = popupView.findViewById(R.id.Bukharitxt);
            Bukharitxt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Bukhari.ttf"));

            TextView Islamictxt = popupView.findViewById(R.id.Islamictxt);
            Islamictxt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Islamic.ttf"));

            TextView Jauhartxt = popupView.findViewById(R.id.Jauhartxt);
            Jauhartxt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Jauhar.ttf"));

            TextView Kalashtxt = popupView.findViewById(R.id.Kalashtxt);
            Kalashtxt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Kalash.ttf"));

            TextView Mehrantxt = popupView.findViewById(R.id.Mehrantxt);
            Mehrantxt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mehran.ttf"));

            // Every font handler follows the same steps: read the editor's Editable, load the face
            // from its asset file again, wrap it in a CustomTypefaceSpan, set it over the captured
            // range, write the text back, and restore the selection.
            Mehrantxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    spannableText = editText.getText();
                    Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Mehran.ttf");
                    CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("", tf);
                    // INCLUSIVE_INCLUSIVE lets characters typed at either boundary of the range
                    // take the same face.
                    spannableText.setSpan(typefaceSpan, selectionStart, selectionEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    // Writing the text back with setText moves the cursor, so the next line
                    // restores the captured range.
                    editText.setText(spannableText);
                    editText.setSelection(selectionStart, selectionEnd);

                }
            });

            Kalashtxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    spannableText = editText.getText();
                    Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Kalash.ttf");
                    CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("", tf);
                    spannableText.setSpan(typefaceSpan, selectionStart, selectionEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    editText.setText(spannableText);


                    editText.setSelection(selectionStart, selectionEnd);

                }
            });
            Jauhartxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    spannableText = editText.getText();
                    Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Jauhar.ttf");

                    CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("", tf);
                    spannableText.setSpan(typefaceSpan, selectionStart, selectionEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    editText.setText(spannableText);
                    editText.setSelection(selectionStart, selectionEnd);

                }
            });
            Islamictxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    spannableText = editText.getText();
                    Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Islamic.ttf");

                    CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("", tf);
                    spannableText.setSpan(typefaceSpan, selectionStart, selectionEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    editText.setText(spannableText);
                    editText.setSelection(selectionStart, selectionEnd);

                }
            });
            Bukharitxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    spannableText = editText.getText();
                    Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Bukhari.ttf");

                    CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("", tf);
                    spannableText.setSpan(typefaceSpan, selectionStart, selectionEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    editText.setText(spannableText);
                    editText.setSelection(selectionStart, selectionEnd);

                }
            });
            Akramtxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    spannableText = editText.getText();
                    Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Akram.ttf");

                    CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("", tf);
                    spannableText.setSpan(typefaceSpan, selectionStart, selectionEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    editText.setText(spannableText);
                    editText.setSelection(selectionStart, selectionEnd);

                }
            });
            Akbartxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    spannableText = editText.getText();
                    Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Akbar.ttf");

                    CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("", tf);
                    spannableText.setSpan(typefaceSpan, selectionStart, selectionEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    editText.setText(spannableText);
                    editText.setSelection(selectionStart, selectionEnd);

                }
            });
            ahronbdtxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    spannableText = editText.getText();
                    Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ahronbd.ttf");

                    CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("", tf);
                    spannableText.setSpan(typefaceSpan, selectionStart, selectionEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    editText.setText(spannableText);
                    editText.setSelection(selectionStart, selectionEnd);

                }
            });
            Ahmedtxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    spannableText = editText.getText();
                    Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Ahmed.ttf");

                    CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("", tf);
                    spannableText.setSpan(typefaceSpan, selectionStart, selectionEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    editText.setText(spannableText);
                    editText.setSelection(selectionStart, selectionEnd);

                }
            });
            Abbastxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    spannableText = editText.getText();
                    Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Abbas.ttf");

                    CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("", tf);
                    spannableText.setSpan(typefaceSpan, selectionStart, selectionEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    editText.setText(spannableText);
                    editText.setSelection(selectionStart, selectionEnd);

                }
            });
            Aasartxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    spannableText = editText.getText();
                    Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Aasar.ttf");

                    CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("", tf);
                    spannableText.setSpan(typefaceSpan, selectionStart, selectionEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    editText.setText(spannableText);
                    editText.setSelection(selectionStart, selectionEnd);

                }
            });
            Aadiltxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    spannableText = editText.getText();
                    Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Aadil.ttf");
                    CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("", tf);

                    spannableText.setSpan(typefaceSpan, selectionStart, selectionEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    editText.setText(spannableText);
                    editText.setSelection(selectionStart, selectionEnd);

                }
            });

            // After the labels and listeners are set up, the captured range is put back on the
            // editor.
            editText.setSelection(selectionStart, selectionEnd);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new AdRequest and starts a new load on the interstitial.
     */
    private void loadAdRequest() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Creates the interstitial once in onCreate, sets its unit id from resources, and installs a
     * listener that requests a new ad whenever one is closed so another is ready for the next
     * show. The first load is started at the end of this method.
     */
    private void setupInterstitialAd() {
        // Prepare the Interstitial Ad.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAdId));
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                loadAdRequest();
            }
        });

        // The first load starts after the listener is attached, so a close of that first ad
        // already triggers a reload.
        loadAdRequest();
    }

    /**
     * Hides the system soft keyboard for the focused window and shows the in-app keyboard in its
     * place. editText's click listener calls this.
     */
    private void showKeyboardLayout() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        assert inputMethodManager != null;
        // The window token comes from whichever view currently has focus.
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

        // The in-app keyboard appears after the system keyboard has been asked to hide, so the two
        // are not both on screen.
        keyboardLayout.setVisibility(View.VISIBLE);
        // This records that the system keyboard is now hidden, for code that reads
        // KeyMaps.keyboardHidden.
        KeyMaps.keyboardHidden = false;
    }

    /**
     * Creates a new emoji popup each time the emoji icon is pressed, anchored to keyboardLayout
     * and sized for the soft keyboard, shows it at the bottom, and then attaches the emoji,
     * backspace and keyboard open/close listeners.
     */
    private void setupEmojiPopup() {


        // The popup is anchored to keyboardLayout, the in-app keyboard container.
        emojiPopup = new EmojiconsPopup(keyboardLayout, this);
        emojiPopup.setSizeForSoftKeyboard();
        emojiPopup.showAtBottom();

        // Tapped emoji are committed through activeInputConnection by EmojiClickListener.
        emojiPopup.setOnEmojiconClickedListener(new EmojiClickListener());

        // The popup's backspace sends a delete key event through activeInputConnection.
        emojiPopup.setOnEmojiconBackspaceClickedListener(new BackspaceListener());

        emojiPopup.setOnSoftKeyboardOpenCloseListener(new EmojiPopupListener());
    }

    /**
     * Empties the text of all ten slots but leaves their visibility alone. onClick calls it at the
     * start of every key press, so slots that stay visible show blank until updateSuggestions
     * writes into them.
     */
    private void clearLabels() {
        suggestion1.setText("");
        suggestion2.setText("");
        suggestion3.setText("");
        suggestion4.setText("");
        suggestion5.setText("");

        suggestion6.setText("");
        suggestion7.setText("");
        suggestion8.setText("");
        suggestion9.setText("");
        suggestion10.setText("");
    }

    // Fills the suggestion bar with the suggestions of the current language, or hides it when there are none.
    private void updateSuggestions() {

        // Everything is hidden first, so slots from a longer earlier list do not stay visible when
        // the new list is shorter.
        hideSuggestions();

        // The list is chosen by comparing the button's label with the entoUrdu and Urdu strings.
        // With any other label nothing is shown, and candidateLayout keeps its last visibility.
        if (languageToggleButton.getText().equals(getResources().getString(R.string.entoUrdu))) {

            Log.d(logTag, "setValue     Entry  guj sug");

            // Any non-empty Urdu list shows the bar and suggestionDivider10. The size tests below
            // then fill and show at most six slots.
            if (KeyMaps.urduSuggestions.size() > 0) {
                Log.d(logTag, "setValue     Entry  name_ArrayList");
                candidateLayout.setVisibility(View.VISIBLE);
                suggestionDivider10.setVisibility(View.VISIBLE);

                // One suggestion fills only suggestion1, and two fill suggestion1 and suggestion2.
                if (KeyMaps.urduSuggestions.size() == 1) {
                    suggestion1.setText(KeyMaps.urduSuggestions.get(0));
                    showOneSuggestion();
                }
                if (KeyMaps.urduSuggestions.size() == 2) {
                    suggestion1.setText(KeyMaps.urduSuggestions.get(0));
                    suggestion2.setText(KeyMaps.urduSuggestions.get(1));
                    showTwoSuggestions();
                }
                if (KeyMaps.urduSuggestions.size() == 3) {
                    suggestion1.setText(KeyMaps.urduSuggestions.get(0));
                    suggestion2.setText(KeyMaps.urduSuggestions.get(1));
                    suggestion3.setText(KeyMaps.urduSuggestions.get(2));
                    showThreeSuggestions();
                }
                if (KeyMaps.urduSuggestions.size() == 4) {
                    Log.d(logTag, "setValue     Entry 4 name_ArrayList");
                    suggestion1.setText(KeyMaps.urduSuggestions.get(0));
                    suggestion2.setText(KeyMaps.urduSuggestions.get(1));
                    suggestion3.setText(KeyMaps.urduSuggestions.get(2));
                    suggestion4.setText(KeyMaps.urduSuggestions.get(3));
                    showFourSuggestions();
                }
                if (KeyMaps.urduSuggestions.size() == 5) {

                    suggestion1.setText(KeyMaps.urduSuggestions.get(0));
                    suggestion2.setText(KeyMaps.urduSuggestions.get(1));
                    suggestion3.setText(KeyMaps.urduSuggestions.get(2));
                    suggestion4.setText(KeyMaps.urduSuggestions.get(3));
                    suggestion5.setText(KeyMaps.urduSuggestions.get(4));
                    showFiveSuggestions();
                }

                // Six or more entries fill only the first six slots. Example: eight Urdu
                // suggestions show entries 0 to 5, and entries 6 and 7 are not displayed.
                if (KeyMaps.urduSuggestions.size() == 6 || KeyMaps.urduSuggestions.size() > 6) {


                    suggestion1.setText(KeyMaps.urduSuggestions.get(0));
                    suggestion2.setText(KeyMaps.urduSuggestions.get(1));
                    suggestion3.setText(KeyMaps.urduSuggestions.get(2));
                    suggestion4.setText(KeyMaps.urduSuggestions.get(3));
                    suggestion5.setText(KeyMaps.urduSuggestions.get(4));
                    suggestion6.setText(KeyMaps.urduSuggestions.get(5));
                    showSixSuggestions();
                }


            } else {
                // An empty Urdu list hides the whole bar.
                candidateLayout.setVisibility(View.GONE);
            }
        } else if (languageToggleButton.getText().equals(getResources().getString(R.string.Urdu))) {

            // The English list can fill up to nine slots, and suggestion10 holds the word as
            // typed, written by onClick.
            if (KeyMaps.englishSuggestions.size() > 0) {

                // suggestion10 and suggestionDivider9 appear only in this branch, and only while
                // inputState is exactly "Typing". hideSuggestions has already hidden them, so any
                // other state leaves them off.
                if (inputState.equals("Typing")) {
                    suggestion10.setVisibility(View.VISIBLE);
                    suggestionDivider9.setVisibility(View.VISIBLE);
                }
                // suggestionDivider10 is shown for any non-empty English list, whatever inputState
                // is.
                suggestionDivider10.setVisibility(View.VISIBLE);

                Log.d(logTag, "setValue     Entry eng sug");
                Log.d(logTag, "setValue     englishSuggetion " + KeyMaps.englishSuggestions.size());
                candidateLayout.setVisibility(View.VISIBLE);
                if (KeyMaps.englishSuggestions.size() == 1) {
                    suggestion1.setText(KeyMaps.englishSuggestions.get(0));
                    showOneSuggestion();
                }
                if (KeyMaps.englishSuggestions.size() == 2) {
                    suggestion1.setText(KeyMaps.englishSuggestions.get(0));
                    suggestion2.setText(KeyMaps.englishSuggestions.get(1));
                    showTwoSuggestions();
                }
                if (KeyMaps.englishSuggestions.size() == 3) {
                    suggestion1.setText(KeyMaps.englishSuggestions.get(0));
                    suggestion2.setText(KeyMaps.englishSuggestions.get(1));
                    suggestion3.setText(KeyMaps.englishSuggestions.get(2));
                    showThreeSuggestions();
                }
                if (KeyMaps.englishSuggestions.size() == 4) {
                    suggestion1.setText(KeyMaps.englishSuggestions.get(0));
                    suggestion2.setText(KeyMaps.englishSuggestions.get(1));
                    suggestion3.setText(KeyMaps.englishSuggestions.get(2));
                    suggestion4.setText(KeyMaps.englishSuggestions.get(3));
                    showFourSuggestions();
                }
                if (KeyMaps.englishSuggestions.size() == 5) {

                    suggestion1.setText(KeyMaps.englishSuggestions.get(0));
                    suggestion2.setText(KeyMaps.englishSuggestions.get(1));
                    suggestion3.setText(KeyMaps.englishSuggestions.get(2));
                    suggestion4.setText(KeyMaps.englishSuggestions.get(3));
                    suggestion5.setText(KeyMaps.englishSuggestions.get(4));
                    showFiveSuggestions();
                }
                if (KeyMaps.englishSuggestions.size() == 6) {

                    suggestion1.setText(KeyMaps.englishSuggestions.get(0));
                    suggestion2.setText(KeyMaps.englishSuggestions.get(1));
                    suggestion3.setText(KeyMaps.englishSuggestions.get(2));
                    suggestion4.setText(KeyMaps.englishSuggestions.get(3));
                    suggestion5.setText(KeyMaps.englishSuggestions.get(4));
                    suggestion6.setText(KeyMaps.englishSuggestions.get(5));


                    showSixSuggestions();
                }
                if (KeyMaps.englishSuggestions.size() == 7) {


                    suggestion1.setText(KeyMaps.englishSuggestions.get(0));
                    suggestion2.setText(KeyMaps.englishSuggestions.get(1));
                    suggestion3.setText(KeyMaps.englishSuggestions.get(2));
                    suggestion4.setText(KeyMaps.englishSuggestions.get(3));
                    suggestion5.setText(KeyMaps.englishSuggestions.get(4));
                    suggestion6.setText(KeyMaps.englishSuggestions.get(5));
                    suggestion7.setText(KeyMaps.englishSuggestions.get(6));
                    showSevenSuggestions();
                }
                if (KeyMaps.englishSuggestions.size() == 8) {
                    suggestion1.setText(KeyMaps.englishSuggestions.get(0));
                    suggestion2.setText(KeyMaps.englishSuggestions.get(1));
                    suggestion3.setText(KeyMaps.englishSuggestions.get(2));
                    suggestion4.setText(KeyMaps.englishSuggestions.get(3));
                    suggestion5.setText(KeyMaps.englishSuggestions.get(4));
                    suggestion6.setText(KeyMaps.englishSuggestions.get(5));
                    suggestion7.setText(KeyMaps.englishSuggestions.get(6));
                    suggestion8.setText(KeyMaps.englishSuggestions.get(7));
                    showEightSuggestions();
                }
                // Nine or more entries fill only suggestion1 to suggestion9. Example: twelve
                // entries show indexes 0 to 8, and the rest are not displayed.
                if (KeyMaps.englishSuggestions.size() == 9 || KeyMaps.englishSuggestions.size() > 9) {

                    suggestion1.setText(KeyMaps.englishSuggestions.get(0));
                    suggestion2.setText(KeyMaps.englishSuggestions.get(1));
                    suggestion3.setText(KeyMaps.englishSuggestions.get(2));
                    suggestion4.setText(KeyMaps.englishSuggestions.get(3));
                    suggestion5.setText(KeyMaps.englishSuggestions.get(4));
                    suggestion6.setText(KeyMaps.englishSuggestions.get(5));
                    suggestion7.setText(KeyMaps.englishSuggestions.get(6));
                    suggestion8.setText(KeyMaps.englishSuggestions.get(7));
                    suggestion9.setText(KeyMaps.englishSuggestions.get(8));
                    showNineSuggestions();
                }
            } else {
                // An empty English list hides the whole bar, including suggestion10, even while
                // inputState is "Typing".
                candidateLayout.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Hides every slot and separator in the suggestion bar, including suggestionDivider10, but
     * leaves candidateLayout itself untouched.
     */
    private void hideSuggestions() {
        suggestion1.setVisibility(View.GONE);
        suggestion2.setVisibility(View.GONE);
        suggestion3.setVisibility(View.GONE);
        suggestion4.setVisibility(View.GONE);
        suggestion5.setVisibility(View.GONE);
        suggestion6.setVisibility(View.GONE);
        suggestion7.setVisibility(View.GONE);
        suggestion8.setVisibility(View.GONE);
        suggestion9.setVisibility(View.GONE);
        suggestion10.setVisibility(View.GONE);
        suggestionDivider1.setVisibility(View.GONE);
        suggestionDivider2.setVisibility(View.GONE);
        suggestionDivider3.setVisibility(View.GONE);
        suggestionDivider4.setVisibility(View.GONE);
        suggestionDivider5.setVisibility(View.GONE);
        suggestionDivider6.setVisibility(View.GONE);
        suggestionDivider7.setVisibility(View.GONE);
        suggestionDivider8.setVisibility(View.GONE);
        suggestionDivider9.setVisibility(View.GONE);
        suggestionDivider10.setVisibility(View.GONE);
    }

    /**
     * Each show method from three up makes n suggestion slots visible along with n-1 separator
     * images: five suggestions show suggestion1 to suggestion5 and suggestionDivider1 to
     * suggestionDivider4. None of these methods touches suggestion10, suggestionDivider9 or
     * suggestionDivider10, which the caller sets.
     */
    private void showNineSuggestions() {
        suggestion1.setVisibility(View.VISIBLE);
        suggestion2.setVisibility(View.VISIBLE);
        suggestion3.setVisibility(View.VISIBLE);
        suggestion4.setVisibility(View.VISIBLE);
        suggestion5.setVisibility(View.VISIBLE);
        suggestion6.setVisibility(View.VISIBLE);
        suggestion7.setVisibility(View.VISIBLE);
        suggestion8.setVisibility(View.VISIBLE);
        suggestion9.setVisibility(View.VISIBLE);
        suggestionDivider1.setVisibility(View.VISIBLE);
        suggestionDivider2.setVisibility(View.VISIBLE);
        suggestionDivider3.setVisibility(View.VISIBLE);
        suggestionDivider4.setVisibility(View.VISIBLE);
        suggestionDivider5.setVisibility(View.VISIBLE);
        suggestionDivider6.setVisibility(View.VISIBLE);
        suggestionDivider7.setVisibility(View.VISIBLE);
        suggestionDivider8.setVisibility(View.VISIBLE);

    }

    private void showEightSuggestions() {
        suggestion1.setVisibility(View.VISIBLE);
        suggestion2.setVisibility(View.VISIBLE);
        suggestion3.setVisibility(View.VISIBLE);
        suggestion4.setVisibility(View.VISIBLE);
        suggestion5.setVisibility(View.VISIBLE);
        suggestion6.setVisibility(View.VISIBLE);
        suggestion7.setVisibility(View.VISIBLE);
        suggestion8.setVisibility(View.VISIBLE);
        suggestionDivider1.setVisibility(View.VISIBLE);
        suggestionDivider2.setVisibility(View.VISIBLE);
        suggestionDivider3.setVisibility(View.VISIBLE);
        suggestionDivider4.setVisibility(View.VISIBLE);
        suggestionDivider5.setVisibility(View.VISIBLE);
        suggestionDivider6.setVisibility(View.VISIBLE);
        suggestionDivider7.setVisibility(View.VISIBLE);
    }

    private void showSevenSuggestions() {
        suggestion1.setVisibility(View.VISIBLE);
        suggestion2.setVisibility(View.VISIBLE);
        suggestion3.setVisibility(View.VISIBLE);
        suggestion4.setVisibility(View.VISIBLE);
        suggestion5.setVisibility(View.VISIBLE);
        suggestion6.setVisibility(View.VISIBLE);
        suggestion7.setVisibility(View.VISIBLE);
        suggestionDivider1.setVisibility(View.VISIBLE);
        suggestionDivider2.setVisibility(View.VISIBLE);
        suggestionDivider3.setVisibility(View.VISIBLE);
        suggestionDivider4.setVisibility(View.VISIBLE);
        suggestionDivider5.setVisibility(View.VISIBLE);
        suggestionDivider6.setVisibility(View.VISIBLE);
    }

    private void showSixSuggestions() {
        suggestion1.setVisibility(View.VISIBLE);
        suggestion2.setVisibility(View.VISIBLE);
        suggestion3.setVisibility(View.VISIBLE);
        suggestion4.setVisibility(View.VISIBLE);
        suggestion5.setVisibility(View.VISIBLE);
        suggestion6.setVisibility(View.VISIBLE);
        suggestionDivider1.setVisibility(View.VISIBLE);
        suggestionDivider2.setVisibility(View.VISIBLE);
        suggestionDivider3.setVisibility(View.VISIBLE);
        suggestionDivider4.setVisibility(View.VISIBLE);
        suggestionDivider5.setVisibility(View.VISIBLE);
    }

    private void showFiveSuggestions() {
        suggestion1.setVisibility(View.VISIBLE);
        suggestion2.setVisibility(View.VISIBLE);
        suggestion3.setVisibility(View.VISIBLE);
        suggestion4.setVisibility(View.VISIBLE);
        suggestion5.setVisibility(View.VISIBLE);
        suggestionDivider1.setVisibility(View.VISIBLE);
        suggestionDivider2.setVisibility(View.VISIBLE);
        suggestionDivider3.setVisibility(View.VISIBLE);
        suggestionDivider4.setVisibility(View.VISIBLE);
    }

    private void showFourSuggestions() {
        suggestion1.setVisibility(View.VISIBLE);
        suggestion2.setVisibility(View.VISIBLE);
        suggestion3.setVisibility(View.VISIBLE);
        suggestion4.setVisibility(View.VISIBLE);
        suggestionDivider1.setVisibility(View.VISIBLE);
        suggestionDivider2.setVisibility(View.VISIBLE);
        suggestionDivider3.setVisibility(View.VISIBLE);
    }


    private void showThreeSuggestions() {
        suggestion1.setVisibility(View.VISIBLE);
        suggestion2.setVisibility(View.VISIBLE);
        suggestion3.setVisibility(View.VISIBLE);
        suggestionDivider1.setVisibility(View.VISIBLE);
        suggestionDivider2.setVisibility(View.VISIBLE);
    }


    /**
     * onCreate passes the connection built from editText. Until this runs, onClick returns right
     * after clearing the labels, and the suggestion handlers have no connection to use.
     */
    public void setInputConnection(InputConnection ic) {
        this.inputConnection = ic;
    }

    /**
     * Cancelling leaves the text colour and the button colour unchanged.
     */
    @Override
    public void onCancel(AmbilWarnaDialog dialog) {

    }

    /**
     * Receives the colour confirmed in colorPicker. onOk applies it to the range captured when the
     * colour button was pressed and paints that button with it, so the toolbar shows the current
     * choice.
     */
    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {

        // The colour and the stored range are passed to MyEditText.applyTextColor, reached through
        // the static editText field.
        MainActivity.editText.applyTextColor(color, selectionStart,selectionEnd);
        // The button's background becomes the chosen colour, with the alpha the dialog returned.
        changeTextColorButton.setBackgroundColor(color);

    }

    public void loadInterstitialAd() {
        // TranslateTask's constructor calls this on every third translation. The listener
        // installed below replaces any earlier one, including the reload-on-close listener from
        // setupInterstitialAd.
        Log.i("alex","call");
        // This attaches the listener and requests an ad, which is shown as soon as it finishes loading.
        // Both a failed load and a closed ad open Translator, so that screen is reached either
        // way. Opening the ad or leaving the app does not navigate.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("Ads", "onAdLoaded");
                // isLoaded is checked again inside onAdLoaded before show is called.
                if (interstitialAd.isLoaded()) {
                    Log.d("Ads",  "The interstitial loaded.");
                    interstitialAd.show();

                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.i("Ads","onAdFailedToLoad");
                // A failed load opens Translator directly, so the translation screen is reached
                // without an ad.
                startActivity(new Intent(MainActivity.this,Translator.class));
            }

            @Override
            public void onAdOpened() {
                Log.i("Ads","onAdOpened");
            }

            @Override
            public void onAdClosed() {
                Log.i("Ads","onAdClosed");
                startActivity(new Intent(MainActivity.this,Translator.class));
            }

            @Override
            public void onAdLeftApplication() {
                Log.i("Ads","onAdLeftApplication");
            }
        });
        // The load starts only after the listener is attached, so onAdLoaded or onAdFailedToLoad
        // is certain to reach this listener.
        loadAdRequest();


    }


    // initiating interface object
    public void initViews() {
        // Binds every key, icon and suggestion view, attaches their listeners and fills the five
        // KeyMaps tables that onClick and the layout methods depend on. onCreate calls it after
        // editText, editLayout, keyboardLayout and the InputConnection are set, because it
        // attaches a listener to editLayout immediately and the handlers read the rest. Because it
        // runs on every onCreate, the KeyMaps entries are written again each time, under the same
        // ids.
        translateIcon = (ImageView) findViewById(R.id.transalate_img);
        clearIcon = (ImageView) findViewById(R.id.clear_img);
        translateIcon.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ShowToast")
            @Override
            public void onClick(View view) {
                // The text is trimmed and stored in KeyMaps.sourceText, which onCreate reads back
                // into the editor on the next creation.
                KeyMaps.sourceText = (editText.getText().toString().trim());
                // Writing the trimmed String back replaces the editor's content with plain text,
                // so any size, font or colour spans are dropped.
                editText.setText(KeyMaps.sourceText);
                if (KeyMaps.sourceText.length() > 0) {
                    try {
                        // The URL-encoded copy goes into encodedText. TranslateTask encodes its
                        // own argument again when it builds the request.
                        encodedText = URLEncoder.encode(KeyMaps.sourceText, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Without a network no task is started, yet hasSharedText is still set to true
                    // below.
                    if (KeyMaps.isOnline(MainActivity.this)) {
                        // Constructing TranslateTask already navigates: its constructor opens
                        // Translator, or loads an interstitial on every third translation, before
                        // doInBackground starts.
                        new TranslateTask().execute(editText.getText().toString());
                    }
                    KeyMaps.hasSharedText = true;
                } else {
                    // An empty or whitespace-only editor starts no translation and only shows a
                    // short toast.
                    Toast.makeText(getApplicationContext(), "Please Enter the text", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // onCreate later attaches another click listener to editLayout, which replaces this one.
        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), 0);
                keyboardLayout.setVisibility(View.VISIBLE);

                // KeyMaps.keyboardHidden must follow keyboardLayout, since the toggle in
                // keyboardToggleIcon's handler decides from this flag alone.
                KeyMaps.keyboardHidden = false;
            }
        });
        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the editor also resets the word-tracking fields and both suggestion
                // lists, so the suggestion handlers do not delete characters for a word that no
                // longer exists.
                editText.setText("");
                committedText = "";
                // Only the lists are cleared here; the bar keeps its current slots until the next
                // updateSuggestions.
                KeyMaps.urduSuggestions.clear();
                KeyMaps.englishSuggestions.clear();
                currentWord = "";
                typedSequence = "";
            }
        });
        // Separator images in the suggestion bar; suggestionDivider10 is bound to
        // R.id.imageView10.
        suggestionDivider1 = (ImageView) findViewById(R.id.imageView);
        suggestionDivider2 = (ImageView) findViewById(R.id.imageView2);
        suggestionDivider3 = (ImageView) findViewById(R.id.imageView3);
        suggestionDivider4 = (ImageView) findViewById(R.id.imageView4);
        suggestionDivider5 = (ImageView) findViewById(R.id.imageView5);
        suggestionDivider6 = (ImageView) findViewById(R.id.imageView6);
        suggestionDivider7 = (ImageView) findViewById(R.id.imageView7);
        suggestionDivider8 = (ImageView) findViewById(R.id.imageView8);
        suggestionDivider9 = (ImageView) findViewById(R.id.imageView9);
        suggestionDivider10 = (ImageView) findViewById(R.id.imageView10);
        // The ten suggestion slots are bound here, so updateSuggestions and clearLabels need
        // initViews to have run first.
        suggestion1 = (TextView) findViewById(R.id.textView1);
        suggestion2 = (TextView) findViewById(R.id.textView2);
        suggestion3 = (TextView) findViewById(R.id.textView3);
        suggestion4 = (TextView) findViewById(R.id.textView4);
        suggestion5 = (TextView) findViewById(R.id.textView5);
        suggestion6 = (TextView) findViewById(R.id.textView6);
        suggestion7 = (TextView) findViewById(R.id.textView7);
        suggestion8 = (TextView) findViewById(R.id.textView8);
        suggestion9 = (TextView) findViewById(R.id.textView9);
        suggestion10 = (TextView) findViewById(R.id.textView10);

        // languageToggleButton is bound to R.id.abc; its label is the language state read by many
        // handlers.
        languageToggleButton = (Button) findViewById(R.id.abc);
        keyButton1 = (Button) findViewById(R.id.button_1);
        keyButton2 = (Button) findViewById(R.id.button_2);
        keyButton3 = (Button) findViewById(R.id.button_3);
        keyButton4 = (Button) findViewById(R.id.button_4);
        keyButton5 = (Button) findViewById(R.id.button_5);
        keyButton6 = (Button) findViewById(R.id.button_6);
        keyButton7 = (Button) findViewById(R.id.button_7);
        keyButton8 = (Button) findViewById(R.id.button_8);
        keyButton9 = (Button) findViewById(R.id.button_9);
        keyButton0 = (Button) findViewById(R.id.button_0);
        keyButton11 = (Button) findViewById(R.id.button_11);
        keyButton12 = (Button) findViewById(R.id.button_12);
        keyButton13 = (Button) findViewById(R.id.button_13);
        keyButton14 = (Button) findViewById(R.id.button_14);
        keyButton15 = (Button) findViewById(R.id.button_15);
        keyButton16 = (Button) findViewById(R.id.button_16);
        keyButton17 = (Button) findViewById(R.id.button_17);
        keyButton18 = (Button) findViewById(R.id.button_18);
        keyButton19 = (Button) findViewById(R.id.button_19);
        keyButton20 = (Button) findViewById(R.id.button_20);
        symbolKeyButton11 = (Button) findViewById(R.id.mbutton_11);
        symbolKeyButton12 = (Button) findViewById(R.id.mbutton_12);
        symbolKeyButton13 = (Button) findViewById(R.id.mbutton_13);
        symbolKeyButton14 = (Button) findViewById(R.id.mbutton_14);
        symbolKeyButton15 = (Button) findViewById(R.id.mbutton_15);
        symbolKeyButton16 = (Button) findViewById(R.id.mbutton_16);
        symbolKeyButton17 = (Button) findViewById(R.id.mbutton_17);
        symbolKeyButton18 = (Button) findViewById(R.id.mbutton_18);
        symbolKeyButton19 = (Button) findViewById(R.id.mbutton_19);
        symbolKeyButton20 = (Button) findViewById(R.id.mbutton_20);
        // The shift key is an ImageView bound to button_21 and is the only id between button_20
        // and button_22.
        shiftIcon = (ImageView) findViewById(R.id.button_21);
        keyButton22 = (Button) findViewById(R.id.button_22);
        keyButton23 = (Button) findViewById(R.id.button_23);
        keyButton24 = (Button) findViewById(R.id.button_24);
        keyButton25 = (Button) findViewById(R.id.button_25);
        keyButton26 = (Button) findViewById(R.id.button_26);
        keyButton27 = (Button) findViewById(R.id.button_27);
        keyButton28 = (Button) findViewById(R.id.button_28);
        keyButton29 = (Button) findViewById(R.id.button_29);
        // modeToggleButton, commaButton, spaceButton, switchButton and periodButton are bound to
        // button_31 to button_35; button_32, button_33 and button_35 have KeyMaps entries, and the
        // others do not.
        modeToggleButton = (Button) findViewById(R.id.button_31);
        commaButton = (Button) findViewById(R.id.button_32);
        spaceButton = (Button) findViewById(R.id.button_33);
        switchButton = (Button) findViewById(R.id.button_34);
        periodButton = (Button) findViewById(R.id.button_35);
        enterIcon = (ImageView) findViewById(R.id.button_36);
        emojiIcon = (ImageView) findViewById(R.id.buttonEmoji);
        deleteIcon = (ImageView) findViewById(R.id.button_delete);
        // Toggles between the in-app keyboard and the system keyboard.
        keyboardToggleIcon = (ImageView) findViewById(R.id.open_keyboard);
        keyboardToggleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first pair flips keyboardLayout and KeyMaps.keyboardHidden together, so the
                // flag always ends up matching the new visibility.
                if (!KeyMaps.keyboardHidden) {
                    keyboardLayout.setVisibility(View.GONE);
                    KeyMaps.keyboardHidden = true;
                } else if (KeyMaps.keyboardHidden) {
                    keyboardLayout.setVisibility(View.VISIBLE);
                    KeyMaps.keyboardHidden = false;
                }
                // This block acts on the visibility just set. Example: if the in-app keyboard was
                // up, it is now GONE, so the system keyboard is forced on; if it was hidden, it is
                // now VISIBLE and the system keyboard is hidden.
                if (keyboardLayout.getVisibility() == View.VISIBLE) {
                    keyboardLayout.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } else {
                    keyboardLayout.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    assert imm != null;
                    // toggleSoftInput with SHOW_FORCED brings up the system keyboard even though
                    // editText hides it on every touch.
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }
        });
        emojiIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press builds and shows a new emoji popup.
                setupEmojiPopup();
            }

        });
        languageToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both suggestion lists are cleared before the layout changes, so no suggestions
                // from the other language remain.
                KeyMaps.urduSuggestions.clear();
                KeyMaps.englishSuggestions.clear();
                // The label is read once before either layout method runs. Example: with the
                // entoUrdu label, showLowercaseLetters changes it to R.string.Urdu, but str still
                // holds the old text, so the second test fails and each press switches only once.
                String str = languageToggleButton.getText().toString();
                Log.d("str", "     " + str);
                // Switching language does not touch numbersMode, so the numbers toggle keeps its
                // previous state.
                if (str.equals(getResources().getString(R.string.entoUrdu))) {
                    showLowercaseLetters();
                }
                if (str.equals(getResources().getString(R.string.Urdu))) {
                    showUrduLayout();
                }
            }
        });
        // Plain character keys send their ids to onClick, which maps each id through the KeyMaps
        // table for keyboardMode.
        keyButton1.setOnClickListener(this);
        keyButton2.setOnClickListener(this);
        keyButton3.setOnClickListener(this);
        keyButton4.setOnClickListener(this);
        keyButton5.setOnClickListener(this);
        keyButton6.setOnClickListener(this);
        keyButton7.setOnClickListener(this);
        keyButton8.setOnClickListener(this);
        keyButton9.setOnClickListener(this);
        keyButton0.setOnClickListener(this);
        keyButton11.setOnClickListener(this);
        keyButton12.setOnClickListener(this);
        keyButton13.setOnClickListener(this);
        keyButton14.setOnClickListener(this);
        keyButton15.setOnClickListener(this);
        keyButton16.setOnClickListener(this);
        keyButton17.setOnClickListener(this);
        keyButton18.setOnClickListener(this);
        keyButton19.setOnClickListener(this);
        keyButton20.setOnClickListener(this);
        symbolKeyButton11.setOnClickListener(this);
        symbolKeyButton12.setOnClickListener(this);
        symbolKeyButton13.setOnClickListener(this);
        symbolKeyButton14.setOnClickListener(this);
        symbolKeyButton15.setOnClickListener(this);
        symbolKeyButton16.setOnClickListener(this);
        symbolKeyButton17.setOnClickListener(this);
        symbolKeyButton18.setOnClickListener(this);
        symbolKeyButton19.setOnClickListener(this);
        symbolKeyButton20.setOnClickListener(this);
        // Both if pairs run on every press. The Urdu pair keeps the entoUrdu label, so after it
        // runs the English pair's label tests fail; only one layout change happens per press.
        // Example from Urdu: shifted false, so UrduShift shows and shifted becomes true; the next
        // press shows Urdu again.
        shiftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both blocks are chosen by the language button label. When it equals
                // R.string.entoUrdu, the Urdu layouts cycle; when it equals R.string.Urdu, the
                // English ones do. Here shifted only alternates between the unshifted and
                // shifted layout. It starts false, so the first press shows the shifted layout.
                if (shifted && ((languageToggleButton.getText()).equals(getResources().getString(R.string.entoUrdu)))) {
                    keyboardMode = "Urdu";
                    shifted = false;
                    showUrduLayout();
                    // Every shift press sets numbersMode to true, so the next press of
                    // modeToggleButton goes to a number layout rather than back to letters.
                    numbersMode = true;
                } else if (!shifted && ((languageToggleButton.getText().equals(getResources().getString(R.string.entoUrdu))))) {
                    keyboardMode = "UrduShift";
                    shifted = true;
                    showUrduShiftKeys();
                    numbersMode = true;
                }
                // From English: with shifted false the first press shows ABC; the next one shows
                // abc. showLowercaseLetters also clears shifted itself.
                if (shifted && ((languageToggleButton.getText().equals(getResources().getString(R.string.Urdu))))) {
                    keyboardMode = "abc";
                    shifted = false;
                    showLowercaseLetters();
                    numbersMode = true;
                } else if (!shifted && ((languageToggleButton.getText().equals(getResources().getString(R.string.Urdu))))) {
                    keyboardMode = "ABC";
                    shifted = true;
                    showUppercaseLetters();
                    numbersMode = true;
                }
            }
        });
        // The bottom letter row also routes to onClick.
        keyButton22.setOnClickListener(this);
        keyButton23.setOnClickListener(this);
        keyButton24.setOnClickListener(this);
        keyButton25.setOnClickListener(this);
        keyButton26.setOnClickListener(this);
        keyButton27.setOnClickListener(this);
        keyButton28.setOnClickListener(this);
        keyButton29.setOnClickListener(this);
        // Cycles between the letters and the number layout of the current language.
        modeToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // numbersMode true means letters are up: this press shows numbers and sets it
                // false. The next press restores the unshifted letters and clears shifted,
                // so a later shift press shows the shifted layout.
                if (!numbersMode && ((languageToggleButton.getText()).equals(getResources().getString(R.string.entoUrdu)))) {
                    keyboardMode = "Urdu";
                    shifted = false;
                    numbersMode = true;
                    showUrduLayout();
                } else if (numbersMode && ((languageToggleButton.getText().equals(getResources().getString(R.string.entoUrdu))))) {
                    // Switching to numbers leaves shifted as it was.
                    keyboardMode = "Urdu_No";
                    showUrduNumbers();
                    numbersMode = false;
                }
                // English side: from abc or ABC with numbersMode true this shows English_No, and
                // the next press returns to lowercase abc, whichever case was showing before.
                if (!numbersMode && ((languageToggleButton.getText().equals(getResources().getString(R.string.Urdu))))) {
                    keyboardMode = "abc";
                    shifted = false;
                    numbersMode =true;
                    showLowercaseLetters();
                } else if (numbersMode && ((languageToggleButton.getText().equals(getResources().getString(R.string.Urdu))))) {
                    keyboardMode = "English_No";
                    showEnglishNumbers();
                    numbersMode = false;
                }
            }
        });
        commaButton.setOnClickListener(this);
        spaceButton.setOnClickListener(this);
        // switchButton shows the R.string.Urdu label only after showLowercaseLetters;
        // showUrduLayout gives it the switch_keyboard label.
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the lowercase Latin label this returns straight to the Urdu letters.
                if (switchButton.getText().equals(getResources().getString(R.string.Urdu))) {
                    showUrduLayout();
                } else {
                    // Any other label hides the in-app keyboard and forces the system keyboard on.
                    keyboardLayout.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }
        });
        periodButton.setOnClickListener(this);
        enterIcon.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
        suggestion1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The one-character path runs only with English keys up, no network and a key just
                // typed. In that case the offline list came from KeyMaps.suggestionsJson under the
                // single key just committed, so that one character is what the suggestion
                // replaces.
                if (languageToggleButton.getText().equals(getResources().getString(R.string.Urdu)) && (!KeyMaps.isOnline(MainActivity.this)) && inputState.equals("Typing")) {
                    committedText = suggestion1.getText().toString();
                    // When the label is R.string.Urdu (English keys up), prediction is off and a
                    // key was just typed, exactly one character before the cursor is removed,
                    // whatever the length of currentWord.
                    inputConnection.deleteSurroundingText(1, 0);
                } else {
                    committedText = suggestion1.getText().toString();
                    // This removes the word being typed, and the commit below puts the candidate
                    // in its place. After a typed key currentWord lacks that key: with currentWord
                    // "kit", 3 + 1 = 4 characters are deleted. After Delete it is the whole word.
                    inputConnection.deleteSurroundingText(currentWord.length() + (inputState.equals("Typing") ? 1 : 0), 0);
                }
                // commitText with 1 puts the cursor just after the inserted suggestion.
                inputConnection.commitText(committedText, 1);
            }
        });

        // suggestion2 through suggestion10 below follow the same delete-then-commit rule as
        // suggestion1. They differ only in the view whose text they commit.
        suggestion2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like suggestion1, this reads the language label, network state and inputState on
                // every tap, so the deletion length depends on the state at tap time.
                Log.d("UrduStatus", "      Click textView2");
                if (languageToggleButton.getText().equals(getResources().getString(R.string.Urdu)) && (!KeyMaps.isOnline(MainActivity.this)) && inputState.equals("Typing")) {
                    committedText = suggestion2.getText().toString();
                    inputConnection.deleteSurroundingText(1, 0);
                } else {
                    committedText = suggestion2.getText().toString();
                    inputConnection.deleteSurroundingText(currentWord.length() + (inputState.equals("Typing") ? 1 : 0), 0);
                }
                inputConnection.commitText(committedText, 1);
            }
        });
        suggestion3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("UrduStatus", "      Click textView3");
                if (languageToggleButton.getText().equals(getResources().getString(R.string.Urdu)) && (!KeyMaps.isOnline(MainActivity.this)) && inputState.equals("Typing")) {
                    committedText = suggestion3.getText().toString();
                    inputConnection.deleteSurroundingText(1, 0);
                } else {
                    committedText = suggestion3.getText().toString();
                    inputConnection.deleteSurroundingText(currentWord.length() + (inputState.equals("Typing") ? 1 : 0), 0);
                }
                inputConnection.commitText(committedText, 1);
            }
        });
        suggestion4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (languageToggleButton.getText().equals(getResources().getString(R.string.Urdu)) && (!KeyMaps.isOnline(MainActivity.this)) && inputState.equals("Typing")) {
                    committedText = suggestion4.getText().toString();
                    inputConnection.deleteSurroundingText(1, 0);
                } else {
                    committedText = suggestion4.getText().toString();
                    inputConnection.deleteSurroundingText(currentWord.length() + (inputState.equals("Typing") ? 1 : 0), 0);
                }
                inputConnection.commitText(committedText, 1);
            }
        });
        suggestion5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (languageToggleButton.getText().equals(getResources().getString(R.string.Urdu)) && (!KeyMaps.isOnline(MainActivity.this)) && inputState.equals("Typing")) {
                    committedText = suggestion5.getText().toString();
                    inputConnection.deleteSurroundingText(1, 0);


                } else {
                    committedText = suggestion5.getText().toString();
                    inputConnection.deleteSurroundingText(currentWord.length() + (inputState.equals("Typing") ? 1 : 0), 0);

                }
                inputConnection.commitText(committedText, 1);

            }
        });
        suggestion6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (languageToggleButton.getText().equals(getResources().getString(R.string.Urdu)) && (!KeyMaps.isOnline(MainActivity.this)) && inputState.equals("Typing")) {
                    committedText = suggestion6.getText().toString();
                    inputConnection.deleteSurroundingText(1, 0);

                } else {
                    committedText = suggestion6.getText().toString();
                    inputConnection.deleteSurroundingText(currentWord.length() + (inputState.equals("Typing") ? 1 : 0), 0);

                }
                inputConnection.commitText(committedText, 1);
            }
        });
        suggestion7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (languageToggleButton.getText().equals(getResources().getString(R.string.Urdu)) && (!KeyMaps.isOnline(MainActivity.this)) && inputState.equals("Typing")) {
                    committedText = suggestion7.getText().toString();
                    inputConnection.deleteSurroundingText(1, 0);
                } else {
                    committedText = suggestion7.getText().toString();
                    inputConnection.deleteSurroundingText(currentWord.length() + (inputState.equals("Typing") ? 1 : 0), 0);
                }
                inputConnection.commitText(committedText, 1);
            }
        });
        suggestion8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (languageToggleButton.getText().equals(getResources().getString(R.string.Urdu)) && (!KeyMaps.isOnline(MainActivity.this)) && inputState.equals("Typing")) {
                    committedText = suggestion8.getText().toString();
                    inputConnection.deleteSurroundingText(1, 0);
                } else {
                    committedText = suggestion8.getText().toString();
                    inputConnection.deleteSurroundingText(currentWord.length() + (inputState.equals("Typing") ? 1 : 0), 0);
                }
                inputConnection.commitText(committedText, 1);
            }
        });
        suggestion9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (languageToggleButton.getText().equals(getResources().getString(R.string.Urdu)) && (!KeyMaps.isOnline(MainActivity.this)) && inputState.equals("Typing")) {
                    committedText = suggestion9.getText().toString();
                    inputConnection.deleteSurroundingText(1, 0);

                } else {
                    committedText = suggestion9.getText().toString();
                    inputConnection.deleteSurroundingText(currentWord.length() + (inputState.equals("Typing") ? 1 : 0), 0);
                }
                inputConnection.commitText(committedText, 1);
            }
        });
        suggestion10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (languageToggleButton.getText().equals(getResources().getString(R.string.Urdu)) && (!KeyMaps.isOnline(MainActivity.this)) && inputState.equals("Typing")) {
                    committedText = suggestion10.getText().toString();
                    inputConnection.deleteSurroundingText(1, 0);

                } else {
                    committedText = suggestion10.getText().toString();
                    inputConnection.deleteSurroundingText(currentWord.length() + (inputState.equals("Typing") ? 1 : 0), 0);

                }
                inputConnection.commitText(committedText, 1);
            }
        });
        //key mapping for Primary Urdu
        KeyMaps.urduKeys.put(R.id.button_1, getResources().getString(R.string.key_1));
        KeyMaps.urduKeys.put(R.id.button_2, getResources().getString(R.string.key_2));
        KeyMaps.urduKeys.put(R.id.button_3, getResources().getString(R.string.key_3));
        KeyMaps.urduKeys.put(R.id.button_4, getResources().getString(R.string.key_4));
        KeyMaps.urduKeys.put(R.id.button_5, getResources().getString(R.string.key_5));
        KeyMaps.urduKeys.put(R.id.button_6, getResources().getString(R.string.key_6));
        KeyMaps.urduKeys.put(R.id.button_7, getResources().getString(R.string.key_7));
        KeyMaps.urduKeys.put(R.id.button_8, getResources().getString(R.string.key_8));
        KeyMaps.urduKeys.put(R.id.button_9, getResources().getString(R.string.key_9));
        KeyMaps.urduKeys.put(R.id.button_0, getResources().getString(R.string.key_0));
        KeyMaps.urduKeys.put(R.id.button_11, getResources().getString(R.string.key_11));
        KeyMaps.urduKeys.put(R.id.button_12, getResources().getString(R.string.key_12));
        KeyMaps.urduKeys.put(R.id.button_13, getResources().getString(R.string.key_13));
        KeyMaps.urduKeys.put(R.id.button_14, getResources().getString(R.string.key_14));
        KeyMaps.urduKeys.put(R.id.button_15, getResources().getString(R.string.key_15));
        KeyMaps.urduKeys.put(R.id.button_16, getResources().getString(R.string.key_16));
        KeyMaps.urduKeys.put(R.id.button_17, getResources().getString(R.string.key_17));
        KeyMaps.urduKeys.put(R.id.button_18, getResources().getString(R.string.key_18));
        KeyMaps.urduKeys.put(R.id.button_19, getResources().getString(R.string.key_19));
        KeyMaps.urduKeys.put(R.id.button_20, getResources().getString(R.string.key_20));
        KeyMaps.urduKeys.put(R.id.mbutton_11, getResources().getString(R.string.key_21));
        KeyMaps.urduKeys.put(R.id.mbutton_12, getResources().getString(R.string.key_22));
        KeyMaps.urduKeys.put(R.id.mbutton_13, getResources().getString(R.string.key_23));
        KeyMaps.urduKeys.put(R.id.mbutton_14, getResources().getString(R.string.key_24));
        KeyMaps.urduKeys.put(R.id.mbutton_15, getResources().getString(R.string.key_25));
        KeyMaps.urduKeys.put(R.id.mbutton_16, getResources().getString(R.string.key_26));
        KeyMaps.urduKeys.put(R.id.mbutton_17, getResources().getString(R.string.key_27));
        KeyMaps.urduKeys.put(R.id.mbutton_18, getResources().getString(R.string.key_28));
        KeyMaps.urduKeys.put(R.id.mbutton_19, getResources().getString(R.string.key_29));
        KeyMaps.urduKeys.put(R.id.mbutton_20, getResources().getString(R.string.key_30));
        KeyMaps.urduKeys.put(R.id.button_22, getResources().getString(R.string.key_32));
        KeyMaps.urduKeys.put(R.id.button_23, getResources().getString(R.string.key_33));
        KeyMaps.urduKeys.put(R.id.button_24, getResources().getString(R.string.key_34));
        KeyMaps.urduKeys.put(R.id.button_25, getResources().getString(R.string.key_35));
        KeyMaps.urduKeys.put(R.id.button_26, getResources().getString(R.string.key_36));
        KeyMaps.urduKeys.put(R.id.button_27, getResources().getString(R.string.key_37));
        KeyMaps.urduKeys.put(R.id.button_28, getResources().getString(R.string.key_38));
        KeyMaps.urduKeys.put(R.id.button_29, getResources().getString(R.string.key_39));
        // The comma is stored from the coma resource in the Urdu maps, while the English maps
        // store an ASCII comma.
        KeyMaps.urduKeys.put(R.id.button_32, getResources().getString(R.string.coma));
        // button_32, button_33, button_35 and button_36 give comma, space, period and newline in
        // every map. button_36 is enterIcon's view, so that key enters a newline. button_21,
        // button_31 and button_34 have no entries, because their own listeners handle them.
        KeyMaps.urduKeys.put(R.id.button_33, " ");
        KeyMaps.urduKeys.put(R.id.button_35, ".");
        KeyMaps.urduKeys.put(R.id.button_36, "\n");

        //key mapping for Shift Collon Urdu

        KeyMaps.urduShiftKeys.put(R.id.button_1, getResources().getString(R.string.shiftkey_1));
        KeyMaps.urduShiftKeys.put(R.id.button_2, getResources().getString(R.string.shiftkey_2));
        KeyMaps.urduShiftKeys.put(R.id.button_3, getResources().getString(R.string.shiftkey_3));
        KeyMaps.urduShiftKeys.put(R.id.button_4, getResources().getString(R.string.shiftkey_4));
        KeyMaps.urduShiftKeys.put(R.id.button_5, getResources().getString(R.string.shiftkey_5));
        KeyMaps.urduShiftKeys.put(R.id.button_6, getResources().getString(R.string.shiftkey_6));
        KeyMaps.urduShiftKeys.put(R.id.button_7, getResources().getString(R.string.shiftkey_7));
        KeyMaps.urduShiftKeys.put(R.id.button_8, getResources().getString(R.string.shiftkey_8));
        KeyMaps.urduShiftKeys.put(R.id.button_9, getResources().getString(R.string.shiftkey_9));
        KeyMaps.urduShiftKeys.put(R.id.button_0, getResources().getString(R.string.shiftkey_0));
        KeyMaps.urduShiftKeys.put(R.id.button_11, getResources().getString(R.string.shiftkey_11));
        KeyMaps.urduShiftKeys.put(R.id.button_12, getResources().getString(R.string.shiftkey_12));
        KeyMaps.urduShiftKeys.put(R.id.button_13, getResources().getString(R.string.shiftkey_13));
        KeyMaps.urduShiftKeys.put(R.id.button_14, getResources().getString(R.string.shiftkey_14));
        KeyMaps.urduShiftKeys.put(R.id.button_15, getResources().getString(R.string.shiftkey_15));
        KeyMaps.urduShiftKeys.put(R.id.button_16, getResources().getString(R.string.shiftkey_16));
        KeyMaps.urduShiftKeys.put(R.id.button_17, getResources().getString(R.string.shiftkey_17));
        KeyMaps.urduShiftKeys.put(R.id.button_18, getResources().getString(R.string.shiftkey_18));
        KeyMaps.urduShiftKeys.put(R.id.button_19, getResources().getString(R.string.shiftkey_19));
        KeyMaps.urduShiftKeys.put(R.id.button_20, getResources().getString(R.string.shiftkey_20));
        KeyMaps.urduShiftKeys.put(R.id.mbutton_11, getResources().getString(R.string.shiftkey_21));
        KeyMaps.urduShiftKeys.put(R.id.mbutton_12, getResources().getString(R.string.shiftkey_22));
        KeyMaps.urduShiftKeys.put(R.id.mbutton_13, getResources().getString(R.string.shiftkey_23));
        KeyMaps.urduShiftKeys.put(R.id.mbutton_14, getResources().getString(R.string.shiftkey_24));
        KeyMaps.urduShiftKeys.put(R.id.mbutton_15, getResources().getString(R.string.shiftkey_25));
        KeyMaps.urduShiftKeys.put(R.id.mbutton_16, getResources().getString(R.string.shiftkey_26));
        KeyMaps.urduShiftKeys.put(R.id.mbutton_17, getResources().getString(R.string.shiftkey_27));
        KeyMaps.urduShiftKeys.put(R.id.mbutton_18, getResources().getString(R.string.shiftkey_28));
        KeyMaps.urduShiftKeys.put(R.id.mbutton_19, getResources().getString(R.string.shiftkey_29));
        KeyMaps.urduShiftKeys.put(R.id.mbutton_20, getResources().getString(R.string.shiftkey_30));
        KeyMaps.urduShiftKeys.put(R.id.button_22, getResources().getString(R.string.shiftkey_32));
        KeyMaps.urduShiftKeys.put(R.id.button_23, getResources().getString(R.string.shiftkey_33));
        KeyMaps.urduShiftKeys.put(R.id.button_24, getResources().getString(R.string.shiftkey_34));
        KeyMaps.urduShiftKeys.put(R.id.button_25, getResources().getString(R.string.shiftkey_35));
        KeyMaps.urduShiftKeys.put(R.id.button_26, getResources().getString(R.string.shiftkey_36));
        KeyMaps.urduShiftKeys.put(R.id.button_27, getResources().getString(R.string.shiftkey_37));
        KeyMaps.urduShiftKeys.put(R.id.button_28, getResources().getString(R.string.shiftkey_38));
        KeyMaps.urduShiftKeys.put(R.id.button_29, getResources().getString(R.string.shiftkey_39));
        KeyMaps.urduShiftKeys.put(R.id.button_32, getResources().getString(R.string.coma));
        KeyMaps.urduShiftKeys.put(R.id.button_33, " ");
        KeyMaps.urduShiftKeys.put(R.id.button_35, ".");
        KeyMaps.urduShiftKeys.put(R.id.button_36, "\n");
        //key mapping for Urdu Numbers and shift

        KeyMaps.numberKeys.put(R.id.button_1, getResources().getString(R.string.one));
        KeyMaps.numberKeys.put(R.id.button_2, getResources().getString(R.string.two));
        KeyMaps.numberKeys.put(R.id.button_3, getResources().getString(R.string.there));
        KeyMaps.numberKeys.put(R.id.button_4, getResources().getString(R.string.four));
        KeyMaps.numberKeys.put(R.id.button_5, getResources().getString(R.string.five));
        KeyMaps.numberKeys.put(R.id.button_6, getResources().getString(R.string.six));
        KeyMaps.numberKeys.put(R.id.button_7, getResources().getString(R.string.seven));
        KeyMaps.numberKeys.put(R.id.button_8, getResources().getString(R.string.eight));
        KeyMaps.numberKeys.put(R.id.button_9, getResources().getString(R.string.nine));
        KeyMaps.numberKeys.put(R.id.button_0, getResources().getString(R.string.zero));
        // The symbol keys commit literal strings, so any change here has to be matched in
        // showUrduNumbers to keep labels and output in step.
        KeyMaps.numberKeys.put(R.id.button_11, "@");
        KeyMaps.numberKeys.put(R.id.button_12, "#");
        KeyMaps.numberKeys.put(R.id.button_13, "$");
        KeyMaps.numberKeys.put(R.id.button_14, "\u20B9");
        KeyMaps.numberKeys.put(R.id.button_15, "\u061F");
        KeyMaps.numberKeys.put(R.id.button_16, "&");
        KeyMaps.numberKeys.put(R.id.button_17, "(");
        KeyMaps.numberKeys.put(R.id.button_18, ")");
        KeyMaps.numberKeys.put(R.id.button_19, "{");
        KeyMaps.numberKeys.put(R.id.button_20, "}");
        KeyMaps.numberKeys.put(R.id.mbutton_11, "!");
        KeyMaps.numberKeys.put(R.id.mbutton_12, "\"");
        KeyMaps.numberKeys.put(R.id.mbutton_13, "\'");
        KeyMaps.numberKeys.put(R.id.mbutton_14, ":");
        KeyMaps.numberKeys.put(R.id.mbutton_15, "\u061B");
        KeyMaps.numberKeys.put(R.id.mbutton_16, "°");
        KeyMaps.numberKeys.put(R.id.mbutton_17, "<");
        KeyMaps.numberKeys.put(R.id.mbutton_18, ">");
        KeyMaps.numberKeys.put(R.id.mbutton_19, "_");
        KeyMaps.numberKeys.put(R.id.mbutton_20, "/");
        KeyMaps.numberKeys.put(R.id.button_22, "*");
        KeyMaps.numberKeys.put(R.id.button_23, "-");
        KeyMaps.numberKeys.put(R.id.button_24, "+");
        KeyMaps.numberKeys.put(R.id.button_25, "\u00F7");
        KeyMaps.numberKeys.put(R.id.button_26, "%");
        KeyMaps.numberKeys.put(R.id.button_27, "=");
        KeyMaps.numberKeys.put(R.id.button_28, "|");
        KeyMaps.numberKeys.put(R.id.button_29, "\u0964\u0964");
        KeyMaps.numberKeys.put(R.id.button_32, getResources().getString(R.string.coma));
        KeyMaps.numberKeys.put(R.id.button_33, " ");
        KeyMaps.numberKeys.put(R.id.button_35, ".");
        KeyMaps.numberKeys.put(R.id.button_36, "\n");
        //Controls mapping for English

        KeyMaps.englishKeys.put(R.id.button_11, getResources().getString(R.string.q));
        KeyMaps.englishKeys.put(R.id.button_12, getResources().getString(R.string.w));
        KeyMaps.englishKeys.put(R.id.button_13, getResources().getString(R.string.e));
        KeyMaps.englishKeys.put(R.id.button_14, getResources().getString(R.string.r));
        KeyMaps.englishKeys.put(R.id.button_15, getResources().getString(R.string.t));
        KeyMaps.englishKeys.put(R.id.button_16, getResources().getString(R.string.y));
        KeyMaps.englishKeys.put(R.id.button_17, getResources().getString(R.string.u));
        KeyMaps.englishKeys.put(R.id.button_18, getResources().getString(R.string.i));
        KeyMaps.englishKeys.put(R.id.button_19, getResources().getString(R.string.o));
        KeyMaps.englishKeys.put(R.id.button_20, getResources().getString(R.string.p));
        KeyMaps.englishKeys.put(R.id.mbutton_11, getResources().getString(R.string.a));
        KeyMaps.englishKeys.put(R.id.mbutton_12, getResources().getString(R.string.s));
        KeyMaps.englishKeys.put(R.id.mbutton_13, getResources().getString(R.string.d));
        KeyMaps.englishKeys.put(R.id.mbutton_14, getResources().getString(R.string.f));
        KeyMaps.englishKeys.put(R.id.mbutton_15, getResources().getString(R.string.g));
        KeyMaps.englishKeys.put(R.id.mbutton_16, getResources().getString(R.string.h));
        KeyMaps.englishKeys.put(R.id.mbutton_17, getResources().getString(R.string.j));
        KeyMaps.englishKeys.put(R.id.mbutton_18, getResources().getString(R.string.k));
        KeyMaps.englishKeys.put(R.id.mbutton_19, getResources().getString(R.string.l));
        KeyMaps.englishKeys.put(R.id.button_22, getResources().getString(R.string.z));
        KeyMaps.englishKeys.put(R.id.button_23, getResources().getString(R.string.x));
        KeyMaps.englishKeys.put(R.id.button_24, getResources().getString(R.string.c));
        KeyMaps.englishKeys.put(R.id.button_25, getResources().getString(R.string.v));
        KeyMaps.englishKeys.put(R.id.button_26, getResources().getString(R.string.b));
        KeyMaps.englishKeys.put(R.id.button_27, getResources().getString(R.string.n));
        KeyMaps.englishKeys.put(R.id.button_28, getResources().getString(R.string.m));
        // The English maps store an ASCII comma, while the Urdu maps store the coma resource.
        KeyMaps.englishKeys.put(R.id.button_32,",");
        KeyMaps.englishKeys.put(R.id.button_33, " ");
        KeyMaps.englishKeys.put(R.id.button_35, ".");
        KeyMaps.englishKeys.put(R.id.button_36, "\n");
        //Controls mapping for English and Shift

        KeyMaps.englishShiftKeys.put(R.id.button_11, getResources().getString(R.string.Q));
        KeyMaps.englishShiftKeys.put(R.id.button_12, getResources().getString(R.string.W));
        KeyMaps.englishShiftKeys.put(R.id.button_13, getResources().getString(R.string.E));
        KeyMaps.englishShiftKeys.put(R.id.button_14, getResources().getString(R.string.R));
        KeyMaps.englishShiftKeys.put(R.id.button_15, getResources().getString(R.string.T));
        KeyMaps.englishShiftKeys.put(R.id.button_16, getResources().getString(R.string.Y));
        KeyMaps.englishShiftKeys.put(R.id.button_17, getResources().getString(R.string.U));
        KeyMaps.englishShiftKeys.put(R.id.button_18, getResources().getString(R.string.I));
        KeyMaps.englishShiftKeys.put(R.id.button_19, getResources().getString(R.string.O));
        KeyMaps.englishShiftKeys.put(R.id.button_20, getResources().getString(R.string.P));
        KeyMaps.englishShiftKeys.put(R.id.mbutton_11, getResources().getString(R.string.A));
        KeyMaps.englishShiftKeys.put(R.id.mbutton_12, getResources().getString(R.string.S));
        KeyMaps.englishShiftKeys.put(R.id.mbutton_13, getResources().getString(R.string.D));
        KeyMaps.englishShiftKeys.put(R.id.mbutton_14, getResources().getString(R.string.F));
        KeyMaps.englishShiftKeys.put(R.id.mbutton_15, getResources().getString(R.string.G));
        KeyMaps.englishShiftKeys.put(R.id.mbutton_16, getResources().getString(R.string.H));
        KeyMaps.englishShiftKeys.put(R.id.mbutton_17, getResources().getString(R.string.J));
        KeyMaps.englishShiftKeys.put(R.id.mbutton_18, getResources().getString(R.string.K));
        KeyMaps.englishShiftKeys.put(R.id.mbutton_19, getResources().getString(R.string.L));
        KeyMaps.englishShiftKeys.put(R.id.button_22, getResources().getString(R.string.Z));
        KeyMaps.englishShiftKeys.put(R.id.button_23, getResources().getString(R.string.X));
        KeyMaps.englishShiftKeys.put(R.id.button_24, getResources().getString(R.string.C));
        KeyMaps.englishShiftKeys.put(R.id.button_25, getResources().getString(R.string.V));
        KeyMaps.englishShiftKeys.put(R.id.button_26, getResources().getString(R.string.B));
        KeyMaps.englishShiftKeys.put(R.id.button_27, getResources().getString(R.string.N));
        KeyMaps.englishShiftKeys.put(R.id.button_28, getResources().getString(R.string.M));
        KeyMaps.englishShiftKeys.put(R.id.button_32,",");
        KeyMaps.englishShiftKeys.put(R.id.button_33, " ");
        KeyMaps.englishShiftKeys.put(R.id.button_35, ".");
        KeyMaps.englishShiftKeys.put(R.id.button_36, "\n");

    }

    /**
     * This override only closes an open drawer and never calls super.onBackPressed, so it never
     * finishes the activity by itself. The rate dialog's No and Cancel callbacks call it, and
     * onKeyDown handles the hardware Back key before this runs.
     */
    @Override
    public void onBackPressed() {
        if(drawerLayout.isDrawerOpen(Gravity.START)) {
            Log.d("UrduStatus", "drawer open back");
            drawerLayout.closeDrawers();
        }


    }


    /**
     * Handles each plain key, the enter icon and the delete icon. Delete removes one character or
     * the selection and refreshes suggestions for the word now before the cursor. Any other id is
     * looked up in the KeyMaps table for keyboardMode, suggestions are requested for the word plus
     * that key, and the text is committed last, so currentWord as computed here never includes the
     * key being typed.
     */
    @Override
    public void onClick(View v) {
        // Labels are cleared on every press, before the null check below. A field holding only
        // whitespace also clears KeyMaps.urduSuggestions, even when no InputConnection exists yet.
        clearLabels();

        // Only the Urdu list is cleared on an empty editor; the English list keeps its entries.
        if(editText.getText().toString().trim().length() == 0) {
            KeyMaps.urduSuggestions.clear();
        }

        // does nothing if the InputConnection hasn't been initialized yet
        if (inputConnection == null)
            return;


        // Only button_delete has its own case; every other id, including enter, takes the default
        // mapping path.
        switch (v.getId()) {


            // Delete sets inputState to "Delete", so suggestion handlers delete exactly
            // currentWord.length() characters and updateSuggestions keeps suggestion10 hidden.
            case R.id.button_delete:
                inputState = "Delete";
                hideSuggestions();
                // suggestion10 is hidden by hideSuggestions as well, and its text is not cleared
                // here.
                suggestion10.setVisibility(View.GONE);
                // getSelectedText(0) returns empty or null text when nothing is selected, and
                // isEmpty covers both.
                if (TextUtils.isEmpty(inputConnection.getSelectedText(0))) {
                    // no selection, so delete previous character
                    inputConnection.deleteSurroundingText(1, 0);
                    // The connection was built from editText, so the editor already shows the
                    // deletion and the recomputed word is the one now before the cursor.
                    updateCurrentWord();
                    // The languageToggleButton label picks the suggestion source. With the entoUrdu
                    // label only the local dictionary is used. With the Urdu label the online
                    // transliteration service is used when a network is available, and
                    // WordDictionary.getSuggestions otherwise.
                    if (languageToggleButton.getText().equals(getResources().getString(R.string.entoUrdu))) {

                        // Suggestions are looked up only for a non-empty word without an
                        // apostrophe; otherwise the bar stays hidden after hideSuggestions.
                        if (!currentWord.equals(" ") && currentWord.length() > 0 && !currentWord.equals("") && !currentWord.contains("'")) {
                            // update the suggestions
                            boolean found = databaseHelper.findWord(currentWord);
                            // findWord's return value is only logged; updateSuggestions shows
                            // whatever KeyMaps.urduSuggestions holds.
                            Log.d(logTag, "found delete" + found);
                            Log.d(logTag, "lastWord delete" + currentWord);
                            updateSuggestions();

                        }
                    } else if (languageToggleButton.getText().equals(getResources().getString(R.string.Urdu))) {
                        // The English list is cleared before either source refills it, so an empty
                        // result leaves the bar hidden.
                        KeyMaps.englishSuggestions.clear();

                        if (!currentWord.equals(" ") && currentWord.length() > 0 && !currentWord.equals(" ") && !currentWord.contains("'")) {

                            // Online the transliteration service is queried; offline
                            // WordDictionary.getSuggestions supplies the list directly.
                            if (KeyMaps.isOnline(MainActivity.this)) {
                                // The query asks for English-to-Urdu transliteration of the
                                // lowercased word, followed by an encoded comma. Example: "Kit" is
                                // sent as text=kit%2C.
                                final StringRequest strReq = new StringRequest(Request.Method.GET, KeyMaps.transliterateHost + "/transliterate/indic?tlqt=1&langpair=en|ur&text=" + Uri.encode(currentWord.toLowerCase()) + "%2C",
                                        new Response.Listener<String>() {
                                            @Override
                                            public void onResponse(String response) {
                                                Log.d(logTag + "response", "" + response);
                                                Log.d(logTag + "response", "Enter2");
                                                if (response != null) {
                                                    try {
                                                        if (response.length() > 0) {
                                                            // The loop keeps only the last element's hws array.
                                                            // Example: a reply array of two objects uses the
                                                            // second object's hws. An empty array leaves hws
                                                            // null, and the next loop's NullPointerException is
                                                            // caught below.
                                                            JSONArray jsonArray = new JSONArray(response);
                                                            JSONArray hws = null;
                                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                                JSONObject obj = jsonArray.getJSONObject(i);
                                                                hws = obj.getJSONArray("hws");
                                                                Log.d(logTag + "  name hws", hws.toString());
                                                            }

                                                            // Entries are inserted at index i into the list
                                                            // cleared before the request, so the order matches
                                                            // the reply.
                                                            for (int i = 0; i < hws.length(); i++) {
                                                                Log.d(logTag + "response", "   " + i + "    " + KeyMaps.englishSuggestions);
                                                                Log.d(logTag + "  nam" +
                                                                        "                                                                                                                                                                                                                        e " + i, (String) hws.get(i));
                                                                KeyMaps.englishSuggestions.add(i, (String) hws.get(i));
                                                            }
                                                            // Volley delivers onResponse on the main thread, so
                                                            // updateSuggestions can change the views here
                                                            // directly.
                                                            updateSuggestions();

                                                        }
                                                    } catch (Exception e) {

                                                        e.printStackTrace();

                                                    }
                                                }
                                            }
                                        },
                                        new Response.ErrorListener() {


                                            @Override
                                            public void onErrorResponse(VolleyError error) {

                                                // Failures are only logged; the bar stays as it was
                                                // after the delete cleared the list.
                                                Log.d(logTag + "error", error.getLocalizedMessage() + "   ..  " + error.getStackTrace()[0]);
                                            }
                                        }) {

                                    // decodes the response body as UTF-8
                                    @Override
                                    protected Response<String> parseNetworkResponse(
                                            NetworkResponse response) {
                                        // The body is always decoded as UTF-8 here, instead of
                                        // using the charset from the response headers as Volley's
                                        // plain StringRequest does; cache headers are still parsed
                                        // from the response.
                                        String strUTF8 = null;

                                        if (response != null) {
                                            try {
                                                strUTF8 = new String(response.data,
                                                        "UTF-8");
                                                Log.d(logTag + "strUTF8", "" + strUTF8);
                                            } catch (UnsupportedEncodingException e) {
                                                e.printStackTrace();
                                            }

                                        }

                                        assert response != null;
                                        // The decoded string is returned with the cache entry
                                        // taken from the response headers.
                                        return Response.success(strUTF8,
                                                HttpHeaderParser.parseCacheHeaders(response));
                                    }
                                };

                                Log.d(logTag + "Request", "" + strReq.toString());
                                // Adding request to request queue
                                AppController.getInstance().addToRequestQueue(strReq);
                            } else {
                                // Offline, the list object is replaced by the one getSuggestions
                                // returns rather than filled in place.
                                KeyMaps.englishSuggestions = databaseHelper.getSuggestions(currentWord);
                                updateSuggestions();
                            }
                            Log.d(logTag, "lastWord delete" + currentWord);
                        }
                    }
                } else {
                    // With a selection, committing empty text replaces the selected range;
                    // suggestions are not refreshed in this case.
                    inputConnection.commitText("", 1);
                }


                break;
            // all other keys
            default:
                // Every non-delete key sets "Typing", so suggestion handlers delete
                // currentWord.length() + 1 characters and updateSuggestions may show suggestion10.
                inputState = "Typing";
                // The table is picked from keyboardMode alone; with any other mode value
                // committedText keeps what the previous press set.
                if (keyboardMode.equals("Urdu")) {
                    Log.d(logTag + " type; ", keyboardMode);
                    committedText = KeyMaps.urduKeys.get(v.getId());
                } else if (keyboardMode.equals("UrduShift")) {
                    committedText = KeyMaps.urduShiftKeys.get(v.getId());
                    Log.d(logTag + "type; ", keyboardMode);
                } else if (keyboardMode.equals("Urdu_No")) {
                    committedText = KeyMaps.numberKeys.get(v.getId());
                    Log.d(logTag + " type; ", keyboardMode);
                } else if (keyboardMode.equals("English_No")) {
                    // English_No presses are looked up in KeyMaps.englishNumberKeys.
                    committedText = KeyMaps.englishNumberKeys.get(v.getId());
                    Log.d(logTag + " type; ", keyboardMode);
                }

                else if (keyboardMode.equals("abc") || keyboardMode.equals("ABC")) {
                    // Only abc and ABC run the suggestion request in this block; the number modes
                    // go on to the label checks below.
                    if (keyboardMode.equals("abc"))
                    {committedText = KeyMaps.englishKeys.get(v.getId());}
                    if (keyboardMode.equals("ABC"))
                    {committedText = KeyMaps.englishShiftKeys.get(v.getId());}
                    // typedSequence accumulates every Latin key; only clearIcon resets it.
                    typedSequence = typedSequence + committedText;
                    Log.d(logTag + "search value         ", "" + committedText);

                    // In Latin modes the label is R.string.Urdu, so the label check below sends a
                    // second request as well. This first listener refills
                    // KeyMaps.englishSuggestions without calling updateSuggestions.
                    if (KeyMaps.isOnline(MainActivity.this)) {

                        // The list is cleared before the request, so until a reply arrives it is
                        // empty.
                        KeyMaps.englishSuggestions.clear();
                        // currentWord here is the value from the previous key press, because
                        // updateCurrentWord runs only in the label block below.
                        final StringRequest strReq = new StringRequest(Request.Method.GET, KeyMaps.transliterateHost + "/transliterate/indic?tlqt=1&langpair=en|ur&text=" + Uri.encode(currentWord + committedText) + "%2C", new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.d(logTag + "response", "" + response);
                                Log.d(logTag + "response", "Enter2");
                                if (response != null) {
                                    try {
                                        if (response.length() > 0) {
                                            JSONArray jsonArray = new JSONArray(response);
                                            JSONArray hws = null;
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject obj = jsonArray.getJSONObject(i);
                                                hws = obj.getJSONArray("hws");
                                                Log.d(logTag + "  name hws", hws.toString());
                                            }
                                            // The list is cleared again when the reply arrives, so
                                            // replies that come in after each other do not stack
                                            // their entries.
                                            KeyMaps.englishSuggestions.clear();
                                            for (int i = 0; i < hws.length(); i++) {
                                                Log.d(logTag + "response", "   " + i + "    " + KeyMaps.englishSuggestions);
                                                Log.d(logTag + "  name " + i, (String) hws.get(i));
                                                KeyMaps.englishSuggestions.add(i, (String) hws.get(i));
                                            }

                                        }
                                    } catch (Exception e) {


                                        e.printStackTrace();

                                    }

                                }
                            }
                        },
                                new Response.ErrorListener() {


                                    @Override
                                    public void onErrorResponse(VolleyError error) {

                                        Log.d(logTag + "error", error.getLocalizedMessage() + "   ..  " + error.getStackTrace()[0]);
                                    }

                                }) {

                            @Override
                            protected Response<String> parseNetworkResponse(
                                    NetworkResponse response) {
                                String strUTF8 = null;

                                if (response != null) {
                                    try {
                                        strUTF8 = new String(response.data,
                                                "UTF-8");
                                        Log.d(logTag + "strUTF8", "" + strUTF8);
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }

                                }

                                assert response != null;
                                return Response.success(strUTF8,
                                        HttpHeaderParser.parseCacheHeaders(response));
                            }

                        };
                        AppController.getInstance().addToRequestQueue(strReq);

                    } else {
                        Log.d(logTag, "value   else" + committedText);
                        // Offline path: the list is cleared and refilled from the bundled JSON.
                        KeyMaps.englishSuggestions.clear();
                        try {
                            Log.d(logTag, " try value   else" + committedText);

                            // KeyMaps.suggestionsJson is parsed on every key press in this path.
                            JSONObject jsonRootObject = new JSONObject(KeyMaps.suggestionsJson);

                            // offline suggestions stored for the typed key
                            JSONArray jsonArray = jsonRootObject.getJSONArray(committedText);
                            // getJSONArray throws JSONException when the typed key has no entry;
                            // the catch below logs it and the list stays empty. Example: typing
                            // "k" reads the array stored under "k".
                            Log.d(logTag, "jsonarray" + jsonArray.length());
                            for (int i = 0; i < jsonArray.length(); i++) {

                                KeyMaps.englishSuggestions.add(String.valueOf(jsonArray.get(i)));
                                Log.d(logTag + " ", KeyMaps.englishSuggestions.get(i));
                            }

                            Log.d(logTag + " off line 1; ", "");
                            // The bar is redrawn as soon as the offline list is filled, without
                            // waiting for the end of onClick.
                            updateSuggestions();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    Log.d(logTag + " type; ", keyboardMode);
                }
                // Urdu keys: the dictionary is checked for the word before the cursor plus the key
                // just typed.
                if (languageToggleButton.getText().equals(getResources().getString(R.string.entoUrdu))) {
                    // The apostrophe check runs on the word including the new key, matching the
                    // query passed to findWord.
                    if (!(currentWord + committedText).contains("'")) {
                        // currentWord is refreshed from the editor before the key is committed, so
                        // it holds the word without the new character.
                        updateCurrentWord();
                        // Example: the editor holds a three-letter word and one more letter is
                        // pressed; findWord receives the four-letter string, and only the result
                        // is logged.
                        boolean found = databaseHelper.findWord(currentWord + committedText);
                        Log.d(logTag, "found " + found);
                        Log.d(logTag, "lastWord " + currentWord);
                        // update the suggestions
                        updateSuggestions();

                    }
                }

                // English path: refresh currentWord, show the raw word in suggestion10, and query
                // the service or the offline JSON.
                if (languageToggleButton.getText().equals(getResources().getString(R.string.Urdu))) {
                    Log.d(logTag, "value       " + committedText);
                    Log.d(logTag, "lastWord      " + currentWord);
                    // After this call currentWord is the Latin word before the cursor, without the
                    // key being typed.
                    updateCurrentWord();

                    // With a network the transliteration service is queried; otherwise the offline
                    // JSON is used.
                    if (KeyMaps.isOnline(MainActivity.this)) {
                        // Example: the editor ends in "ca" and "t" is pressed; currentWord is
                        // "ca", suggestion10 shows "cat", and the query sends cat%2C.
                        suggestion10.setText(currentWord + committedText);
                        // Clearing the list here means the updateSuggestions at the end of onClick
                        // hides the bar until the reply arrives.
                        KeyMaps.englishSuggestions.clear();
                        final StringRequest strReq = new StringRequest(Request.Method.GET, KeyMaps.transliterateHost + "/transliterate/indic?tlqt=1&langpair=en|ur&text=" + Uri.encode(currentWord + committedText) + "%2C", new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.d(logTag + "response", "" + response);
                                Log.d(logTag + "response", "Enter2");
                                // The list is cleared again as the reply arrives, so only this
                                // reply's entries end up in it.
                                KeyMaps.englishSuggestions.clear();
                                if (response != null) {
                                    try {
                                        if (response.length() > 0) {
                                            JSONArray jsonArray = new JSONArray(response);
                                            JSONArray hws = null;
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject obj = jsonArray.getJSONObject(i);
                                                hws = obj.getJSONArray("hws");
                                                Log.d(logTag + "  name hws", hws.toString());
                                                Log.d(logTag + "  name iiiiii", "" + i);
                                            }
                                            for (int i = 0; i < hws.length(); i++) {
                                                Log.d(logTag + "  name " + i, (String) hws.get(i));
                                                KeyMaps.englishSuggestions.add(i, (String) hws.get(i));
                                                Log.d(logTag + "response", "   " + i + "    " + KeyMaps.englishSuggestions);

                                            }

                                            // The bar is redrawn with this reply on the main
                                            // thread, where Volley delivers responses.
                                            updateSuggestions();

                                        }
                                    } catch (Exception e) {


                                        e.printStackTrace();

                                    }

                                }
                            }
                        },
                                new Response.ErrorListener() {


                                    @Override
                                    public void onErrorResponse(VolleyError error) {

                                        Log.d(logTag + "error", error.getLocalizedMessage() + "   ..  " + error.getStackTrace()[0]);
                                    }

                                }) {

                            @Override
                            protected Response<String> parseNetworkResponse(
                                    NetworkResponse response) {
                                String strUTF8 = null;

                                if (response != null) {
                                    try {
                                        strUTF8 = new String(response.data,
                                                "UTF-8");
                                        Log.d(logTag + "strUTF8", "" + strUTF8);
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }

                                }

                                assert response != null;
                                return Response.success(strUTF8,
                                        HttpHeaderParser.parseCacheHeaders(response));
                            }

                        };

                        Log.d(logTag + "Request", "" + strReq.toString());
                        AppController.getInstance().addToRequestQueue(strReq);

                    } else {
                        try {

                            // The list is emptied first, so a key with no stored entry leaves it
                            // empty and the bar hidden.
                            KeyMaps.englishSuggestions.clear();
                            JSONObject jsonRootObject = new JSONObject(KeyMaps.suggestionsJson);

                            // offline suggestions stored for the typed key
                            JSONArray jsonArray = jsonRootObject.getJSONArray(committedText);
                            Log.d(logTag, "jsonarray" + jsonArray.length());
                            for (int i = 0; i < jsonArray.length(); i++) {

                                KeyMaps.englishSuggestions.add(String.valueOf(jsonArray.get(i)));
                                Log.d(logTag + " ", KeyMaps.englishSuggestions.get(i));
                            }
                            // The bar is redrawn right after the list is filled, and again by the
                            // calls below.
                            updateSuggestions();
                            Log.d(logTag + " off line; ", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Offline, suggestion10 holds only the single key just typed, matching the
                        // one-character deletion in the suggestion handlers.
                        suggestion10.setText(committedText);
                        // updateSuggestions is called again here even when the JSON lookup failed,
                        // so the bar reflects the empty list.
                        updateSuggestions();
                    }

                }


                Log.d(logTag + " Before  keypress; ", committedText.toString());
                // This final refresh runs before any network reply arrives, so in online paths
                // that just cleared a list it hides the bar until the reply redraws it.
                updateSuggestions();
                // The commit comes last; every suggestion lookup above used a currentWord that did
                // not yet include this key.
                inputConnection.commitText(committedText, 1);
                break;
        }
    }

    /**
     * Builds the screen in a set order: ads, settings and title, the drawer and rate dialog,
     * editText and the drawer entries, the key rows and the word database, the formatting toolbar,
     * the InputConnection, initViews, the editor listeners, and finally applyKeyStyles. Later
     * steps read fields set by earlier ones, so moving a step can leave a null field. A
     * SQLException from openDatabase is logged and rethrown, which ends creation.
     */
    @SuppressLint({"ClickableViewAccessibility", "NewApi"})
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //To set custom action bar.
         Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The Mobile Ads SDK is initialised with the app id from resources before any ad is
        // requested.
        MobileAds.initialize(this, getResources().getString(R.string.google_ad_id));
        // The interstitial is created and begins loading before appSettings exists, because ad
        // setup needs no settings.
        setupInterstitialAd();
        // appSettings must exist before applyKeyStyles or any layout method reads the theme name.
        appSettings = new AppSettings(getApplicationContext());
        setTitle("Urdu");

        final AdView adView = (AdView) findViewById(R.id.adView);
        // The banner requests its ad once here.
        adView.loadAd(new AdRequest.Builder().build());

        Log.d("Urdu : ", getApplicationContext().getPackageName());
        //NavigationDrawer
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer is closed at start so the screen opens on the editor.
        drawerLayout.closeDrawer(Gravity.START);

        //custom action drawable for navigationdrawer.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // syncState makes the toolbar drawer indicator match the drawer's current closed state.
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();

        drawerLayout.closeDrawers();
        // RateDialog is set up with the app name and message. onKeyDown shows it on Back until
        // RatingHelper records that it has been answered.
        RateDialog.init(this);
        final RateDialog.Config dialogConfig = new RateDialog.Config();
        dialogConfig.setTitle(R.string.app_name);
        dialogConfig.setMessage(R.string.my_own_message);
        RateDialog.setConfig(dialogConfig);
        // onYesClicked does nothing, so RatingHelper is not marked done and the dialog can appear
        // again on the next Back press.
        RateDialog.setCallback(new RateDialog.Callback() {

            @Override
            public void onNoClicked() {
                // Answering No marks the dialog done, so onKeyDown stops showing it, and then runs
                // the back handling.
                RatingHelper.setRateDialogDone(MainActivity.this, true);
                onBackPressed();
            }

            @Override
            public void onYesClicked() {
            }

            @Override
            public void onCancelClicked() {
                // Cancelling closes the drawer through onBackPressed without marking the dialog
                // done.
                onBackPressed();
            }
        });

        // The static editText is replaced with this activity's view, so code reaching
        // MainActivity.editText writes to the newest screen.
        editText = (MyEditText) findViewById(R.id.editText);
        // Restores the text kept in KeyMaps.sourceText into the editor.
        editText.setText(KeyMaps.sourceText);
        homeButton = (LinearLayout) findViewById(R.id.home);
        defaultUrduButton = (LinearLayout) findViewById(R.id.defaultUrdu);
        // The home entry only closes the drawer, since this screen is already the home screen.
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawers();
            }
        });
        defaultUrduButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, AddKeyboard.class));
            }
        });
        translatorButton = (LinearLayout) findViewById(R.id.translator);
        translatorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Translator.class));
            }
        });

        rateUsButton = (LinearLayout) findViewById(R.id.rate_us);
        rateUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the app's own store listing. NO_HISTORY keeps the store out of the back
                // stack, and NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task. Without
                // a store app the catch opens the web listing instead.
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

        moreAppsButton = (LinearLayout) findViewById(R.id.moreapp);
        moreAppsButton.setOnClickListener(new View.OnClickListener() {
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
                // The AboutUS listener is installed before showAdOrAbout, because on the ad path
                // only that listener opens AboutUS.
                setAdListener();
                showAdOrAbout();
                // Fullscreen mode is cleared when leaving for the about screen.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        });

        settingButton = (LinearLayout) findViewById(R.id.setting);
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(MainActivity.this, ImePreferences.class));
            }
        });

        guideButton = (LinearLayout) findViewById(R.id.guide);
        wallpaperAppButton = (LinearLayout) findViewById(R.id.hdwallpaperadd);
        wallpaperAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opens the store listing for a fixed package name, with the same store-then-web
                // fallback as the rate entry.
                String app_link = "com.example.hdwallpaper";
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

        guideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(MainActivity.this, GuideActivity.class));
            }
        });

        //To create keys layout.
        editLayout = (LinearLayout) findViewById(R.id.edit_layout);
        // The key rows, the suggestion bar and the keyboard container are bound here, before
        // initViews and applyKeyStyles use them.
        keyRow1 = (LinearLayout) findViewById(R.id.row1);
        keyRow2 = (LinearLayout) findViewById(R.id.row2);
        keyRow3 = (LinearLayout) findViewById(R.id.row3);
        keyRow4 = (LinearLayout) findViewById(R.id.row4);
        candidateLayout = (LinearLayout) findViewById(R.id.candidate_view);
        keyboardLayout = (LinearLayout) findViewById(R.id.guj);
        Log.d("Urdu : pakegename", getApplicationContext().getPackageName());
        Log.d("Urdu : path", getApplicationContext().getPackageCodePath());

        try {
            // A failure while creating or copying the database is logged, and openDatabase still
            // runs next.
            databaseHelper = new WordDictionary(this);
            databaseHelper.createDatabase();

        } catch (Exception e1) {

            e1.printStackTrace();
        }


        try {
            // A SQLException here is logged and rethrown, so the activity does not finish creating
            // without a word database.
            databaseHelper.openDatabase();
        } catch (SQLException sqle) {
            Log.d("Urdu: ", sqle.getMessage());
            throw sqle;
        }
        // The picker starts at opaque black and reports to this activity's onOk and onCancel.
        colorPicker = new AmbilWarnaDialog(this, 0xFF000000, this);

        // The bold, italics and underline toggles are handed to MyEditText below, which manages
        // their state.
        final ToggleButton boldButton = (ToggleButton) findViewById(R.id.btnBold);
        final ToggleButton italicsButton = (ToggleButton) findViewById(R.id.btnItalics);
        final ToggleButton underlineButton = (ToggleButton) findViewById(R.id.btnUnderline);
        changeTextColorButton = (ImageView) findViewById(R.id.btnChangeTextColor);
        changeTextFontSizeButton = (ImageView) findViewById(R.id.btnChangeTextFontSize);
        changeTextFontStylesButton = (ImageView) findViewById(R.id.btnChangeTextFontStyles);
        // getViewScreenRect runs first so anchorRect holds this button's position when the popup
        // reads it.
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

        // The editor starts at 18 sp, the same value the size slider starts at.
        editText.setTextSize(18);
        changeTextColorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // The range is captured before the dialog opens, and onOk styles this stored
                // range.
                selectionStart = editText.getSelectionStart();
                selectionEnd = editText.getSelectionEnd();
                colorPicker.show();
            }
        });
        editText.setBoldToggleButton(boldButton);
        editText.setItalicsToggleButton(italicsButton);
        editText.setEnabled(true);
        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);
        try {
            editText.setUnderlineToggleButton(underlineButton);
        } catch (ClassFormatError e) {
            e.printStackTrace();
        }

        // A blank EditorInfo is used to get a connection that edits editText's own content; the
        // key handlers write through it instead of through a system keyboard.
        activeInputConnection = editText.onCreateInputConnection(new EditorInfo());
        setInputConnection(activeInputConnection);
        // finishComposingText removes any composing region, so later commits insert plain text at
        // the cursor.
        if (activeInputConnection != null) activeInputConnection.finishComposingText();

        // initViews runs after the connection and the layout fields exist, since its listeners and
        // map filling use them.
        initViews();

        // Tapping the editor hides the system keyboard and shows the in-app one.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboardLayout();
            }
        });

        // The touch listener returns true, which would normally block the editor's own handling.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Forwarding the event to onTouchEvent by hand keeps cursor placement, clicks and
                // long clicks working, and the system keyboard is hidden on every touch.
                v.onTouchEvent(event);
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                int action = event.getAction();
                if (MotionEvent.ACTION_UP == action) {
                    Log.d("Urdu : ", editText.didTouchFocusSelect() ? "selectedup if" : "selectedup else");
                }
                // Returning true after the manual forward stops the view from handling the same
                // event a second time.
                return true;
            }
        });
        //To hide the key layout on long press of the edittext.
        editText.setOnLongClickListener(new View.OnLongClickListener() {
            // A long press hides the in-app keyboard, and returning false lets the editor's normal
            // long-press selection go on.
            @Override
            public boolean onLongClick(View arg0) {
                keyboardLayout.setVisibility(View.GONE);
                return false;
            }
        });

        //To handle editLayout onclick event.
        editLayout.setOnClickListener(new View.OnClickListener() {
            // Replaces the listener set in initViews; this one also hides the system keyboard,
            // clears KeyMaps.keyboardHidden and shows the in-app keys.
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                assert imm != null;
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                KeyMaps.keyboardHidden = false;
                keyboardLayout.setVisibility(View.VISIBLE);
            }
        });

        //To handle editLayout onLongClick event.
        editLayout.setOnLongClickListener(new View.OnLongClickListener() {
            // A long press on the edit area hides the system keyboard and records the in-app
            // keyboard as not hidden without changing its visibility; returning false lets other
            // long-press handling run.
            @Override
            public boolean onLongClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                assert imm != null;
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                KeyMaps.keyboardHidden = false;
                return false;
            }
        });
        // Styling runs last, once every key and icon is bound and appSettings exists.
        applyKeyStyles();
    }

    /**
     * Inflates the action bar menu whose share and settings items are handled in
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Back closes the drawer, then hides the in-app keyboard if it is up, and otherwise shows the
     * rate dialog before default handling.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Only Back acts on the drawer and the rate dialog; other keys, such as volume, go on to
        // default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // closeDrawers runs before the open check, so the check that follows runs against a drawer
        // that has already been asked to close.
        drawerLayout.closeDrawers();
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            Log.d("UrduStatus", "drawer open back");
            drawerLayout.closeDrawers();
        } else {
            // A visible in-app keyboard is hidden, and true consumes the Back press, so the
            // activity stays open.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && keyboardLayout.getVisibility() == View.VISIBLE) {
                Log.d(logTag, "bsckpress in mainactivity");
                keyboardLayout.setVisibility(View.GONE);
                return true;
            }
            // Until the rate dialog has been answered with "No", back presses show it, then still
            // fall through to default handling.
            if (!RatingHelper.isRateDialogDone(MainActivity.this)) {
                RateDialog.showRateDialog(MainActivity.this, R.style.MyAlertDialogStyle2);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles the share and settings menu items and passes everything else to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_share:

                // The shared text is the trimmed plain text, so spans are not included in the
                // share.
                String shareBody = editText.getText().toString().trim();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // An empty editor shows a toast instead of the share chooser.
                if (editText.getText().toString().trim().length() != 0)
                    startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_using)));
                else
                    Toast.makeText(getApplicationContext(), "Please Write Something", Toast.LENGTH_SHORT).show();
                return true;

            // After starting KeyboardSetting, control falls through to the default case, so the
            // result comes from super.onOptionsItemSelected.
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

    /**
     * Returning from another screen reapplies the theme, since a theme may have been chosen there.
     */
    @Override
    protected void onRestart() {
        Log.d("StatusActivity", "        onRestart");
        applyKeyStyles();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The word database opened in onCreate is released with the screen.
        databaseHelper.close();
        super.onDestroy();
    }

    @Override
    public void recreate() {
        Log.d("StatusActivity", "        recreate");
        super.recreate();
    }

    /**
     * Sends the editor text for Urdu-to-English translation on a background thread and stores the
     * result in KeyMaps.translatedText. It is created only from translateIcon's handler.
     */
    private class TranslateTask extends AsyncTask<String, Void, String> {

        /**
         * The constructor runs on the calling thread and navigates before the task executes.
         */
        private TranslateTask() {

            // Every third translation goes through an interstitial. Example: with translateCount
            // at 0, 1 or 2 Translator opens directly; at 3 or 6 an ad is loaded and its listener
            // opens Translator. The count rises in showTranslation.
            if ((KeyMaps.translateCount % 3 == 0) && KeyMaps.translateCount != 0) {
                loadInterstitialAd();

            } else {
                // Translator opens right away, while the translation is still running.
                startActivity(new Intent(MainActivity.this, Translator.class));
            }
        }

        /**
         * Posts the text as a query parameter and builds the result from the reply. It returns ""
         * when the request or JSON parsing fails; otherwise it returns the joined sentence
         * translations, a blank line and the first dictionary term when a dict entry exists, and
         * further terms in some cases.
         */
        protected String translate(final String... params) {

            String response = "";
            String text, result = null;
            // A new client is created for each translation, with its parameters set below.
            DefaultHttpClient client = new DefaultHttpClient();
            HttpParams httpParameters = client.getParams();
            // Connect and read timeouts are both 10,000 ms, so a stalled request fails within
            // about ten seconds per phase.
            httpParameters.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
            httpParameters.setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);
            httpParameters.setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, "utf-8");
            HttpProtocolParams.setUserAgent(httpParameters, "AndroidTranslate/2.5.3 2.5.3 (gzip)");

            try {
                // The text is URL-encoded as UTF-8 and sent in the query string of a POST with no
                // body, asking for Urdu source and English target.
                HttpResponse tempResponse = client.execute(new HttpPost(KeyMaps.translateHost + "/translate_a/t?client=at&sc=1&v=2.0&sl=ur&tl=en&ie=UTF-8&oe=UTF-8&text=" + URLEncoder.encode(params[0], HTTP.UTF_8)));

                // Only the first line of the reply is read, through a reader with an 8-character
                // buffer, so the JSON has to arrive on one line.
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
            // A failed request or unparsable JSON returns the empty string.
            if (jsonResponse == null) {
                return response;
            }
            // The loop uses the number of keys in the reply object as a bound, and only the first
            // two passes do work.
            for (int i = 0; i < jsonResponse.length(); i++) {
                if (i == 0) {

                    try {
                        // All "trans" values in "sentences" are joined without separators.
                        // Example: "Hello" and " world" give "Hello world".
                        JSONArray jsarray = jsonResponse.getJSONArray("sentences");
                        StringBuilder sb1 = new StringBuilder();
                        for (int j = 0; j < jsarray.length(); j++) {
                            JSONObject jb = jsarray.getJSONObject(j);
                            sb1.append(jb.getString("trans"));

                        }

                        trans = sb1.toString();
                        // When a "dict" key exists, the first term of the first dict entry follows
                        // after a blank line.
                        if (jsonResponse.has("dict")) {
                            result = jsonResponse.getJSONArray("dict").getJSONObject(0).getJSONArray("terms").getString(0);
                            response = trans + "\n\n" + result;
                        } else {
                            response = trans;
                        }
                        System.out.println(trans);
                    } catch (Exception e) {
                        // Retry without the last sentence entry.
                        try {
                            // The fallback skips the last sentence entry, so an entry without
                            // "trans" in the final position no longer stops the join.
                            JSONArray jsarray = jsonResponse.getJSONArray("sentences");
                            StringBuilder sb = new StringBuilder();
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
                            // If the fallback also fails, result becomes "" while response keeps
                            // whatever it held before.
                            result = "";
                        }
                    }


                } else if (i == 1) {
                    try {
                        // The second pass appends every term of the second dict entry, each
                        // followed by a newline. Example: trans "Hello", result "hi" and terms "a"
                        // and "b" give "Hello\n\nhi\na\nb\n".
                        JSONArray ds = jsonResponse.getJSONArray("dict").getJSONObject(1).getJSONArray("terms");

                        StringBuilder sb1 = new StringBuilder();
                        for (int k = 0; k < ds.length(); k++) {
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

        /**
         * Runs on the main thread: hides the progress indicator, stores the result and counts the
         * translation for the interstitial rule in the constructor.
         */
        protected void showTranslation(String result) {
            Log.d(logTag, "Result  " + result);
            KeyMaps.hideProgress();
            KeyMaps.translatedText = result;
            // The counter rises only after a task finishes, so a task still running is not counted
            // yet.
            KeyMaps.translateCount = KeyMaps.translateCount + 1;
        }

        /**
         * The network call runs on the task's background thread.
         */
        @Override
        protected String doInBackground(String... params) {
            return translate(params);
        }

        @Override
        protected void onPostExecute(String result) {
            showTranslation(result);
        }

        /**
         * The progress indicator is shown on the main thread before the background work begins.
         */
        @Override
        protected void onPreExecute() {
            KeyMaps.showProgress();
        }

        class NoOpRunnable implements Runnable {

            @Override
            public void run() {

            }
        }
    }



    /**
     * Commits a tapped emoji through activeInputConnection; inputState, currentWord and the
     * suggestion bar are not updated.
     */
    class EmojiClickListener implements EmojiconGridView.OnEmojiconClickedListener {
        @Override
        public void onEmojiconClicked(Emojicon emojicon) {

            // A null emoji is ignored, and a failing commit is logged instead of thrown.
            if (emojicon != null) {
                try {

                    MainActivity.this.activeInputConnection.commitText(emojicon.getEmoji(), 1);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Receives the emoji popup's soft-keyboard open and close events. Neither callback changes
     * anything.
     */
    class EmojiPopupListener implements EmojiconsPopup.OnSoftKeyboardOpenCloseListener {
        @Override
        public void onKeyboardClose() {
            if (emojiPopup.isShowing()) {

            }
        }

        @Override
        public void onKeyboardOpen(int keyCode) {
        }
    }

    /**
     * Unlike the in-app delete key, this goes through sendKeyEvent and leaves inputState,
     * currentWord and the suggestion bar unchanged.
     */
    class BackspaceListener implements EmojiconsPopup.OnEmojiconBackspaceClickedListener {
        /**
         * Only a down event is sent, with zero timestamps, flagged as coming from a soft keyboard.
         */
        @Override
        public void onEmojiconBackspaceClicked(View v) {
            MainActivity.this.activeInputConnection.sendKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
        }
    }

}
