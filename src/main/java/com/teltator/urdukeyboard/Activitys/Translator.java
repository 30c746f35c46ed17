package com.teltator.urdukeyboard.Activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import com.teltator.urdukeyboard.R;
import com.teltator.urdukeyboard.Utils.AppController;
import com.teltator.urdukeyboard.Utils.AppSettings;
import com.teltator.urdukeyboard.Utils.KeyMaps;
import com.teltator.urdukeyboard.Utils.MyEditText;
import com.teltator.urdukeyboard.database.WordDictionary;

import github.ankushsachdeva.emojicon.EmojiconGridView;
import github.ankushsachdeva.emojicon.EmojiconsPopup;
import github.ankushsachdeva.emojicon.emoji.Emojicon;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the character keys, comma, space, period, enter and delete, and
 * as the TextToSpeech init callback for the engine built in onCreate; shift, mode, switch,
 * language, emoji and suggestion views get their own listeners in initViews.
 */
public class Translator extends AppCompatActivity implements TextToSpeech.OnInitListener,
		OnClickListener {
	/**
	 * Names the active layout: one of "Urdu", "UrduShift", "Urdu_No", "English_No", "abc" or
	 * "ABC". onClick chooses the KeyMaps table for a tapped key by comparing against exactly these
	 * strings, so a new layout needs a matching branch there, or a tap re-commits whatever
	 * committedText already holds.
	 */
	String keyboardMode = "Urdu";
	
	/**
	 * The field every key writes into; findLastWord reads its text and selection end, and onCreate
	 * builds the InputConnection from it.
	 */
	MyEditText inputEditText;
	TextView translatedText;
	TextToSpeech tts;
	private ImageView shareInputIcon, shareOutputIcon;
	/**
	 * Built from inputEditText in onCreate and also stored in inputConnection through
	 * setInputConnection, so both fields refer to the same connection; the emoji listeners write
	 * through this one.
	 */
	InputConnection editorConnection;
	Button translateButton;
	/**
	 * Found in onCreate rather than in initViews; updateSuggestions shows or hides
	 * candidateLayout, and the panel code swaps translateLayout with keyboardLayout.
	 */
	public LinearLayout candidateLayout, translateLayout, inputLayout;

	/**
	 * Root of the custom keyboard; applyTheme paints its background, the emoji popup anchors to
	 * it, and the panel code hides it whenever translateLayout is shown.
	 */
	LinearLayout keyboardLayout;
	/**
	 * keyRow1 is hidden by the two English letter layouts and shown again by showEnglishSymbols,
	 * showUrduLayout and showUrduShiftLayout.
	 */
	LinearLayout keyRow1, keyRow2, keyRow3, keyRow4;
	Spinner languageSpinner;
	/**
	 * Full-screen ad built in initInterstitialAd and shown by maybeShowInterstitial only when it
	 * has already loaded.
	 */
	InterstitialAd interstitialAd ;

	
	/**
	 * Text of the last key or suggestion committed; onClick sets it just before committing a key
	 * and the suggestion listeners reuse it for the picked word, so it holds whichever happened
	 * last.
	 */
	String committedText = "";
	/**
	 * "Typing" after a character key and "Delete" after the delete key; the suggestion listeners
	 * use it to decide how many characters a pick replaces, and updateSuggestions shows
	 * suggestion10 only after typing.
	 */
	String lastAction = "Typing";
	/**
	 * Collects the English letters typed in the abc and ABC layouts; the close icon empties it.
	 */
	String typedSequence = "";

	/**
	 * Recreated on every emoji tap and read by SoftKeyboardListener.
	 */
	EmojiconsPopup emojiPopup;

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
	 * Second key row, ids mbutton_11 to mbutton_20; symbolKeyButton20 is hidden in the English
	 * letter layouts, leaving nine keys there.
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
	private Button keyButton22;
	private Button keyButton23;
	private Button keyButton24;
	private Button keyButton25;
	private Button keyButton26;
	private Button keyButton27;
	private Button keyButton28;
	private Button keyButton29;
	/**
	 * Its label is the mode flag: R.string.entoUrdu means the Urdu layouts are active and
	 * R.string.Urdu means the English ones are. showUrduLayout and the two English letter layouts
	 * set it, and the shift, mode, language and suggestion code compare against it, so the label
	 * must change together with keyboardMode.
	 */
	Button languageToggleButton;
	private Button modeToggleButton;
	private Button commaButton;
	private Button spaceButton;
	private Button switchButton;
	private Button periodButton;
	ImageView shiftIcon;
	ImageView enterIcon;
	ImageView deleteIcon;
	ImageView emojiIcon;
	private ImageView speakInputIcon, speakOutputIcon, copyInputIcon, copyOutputIcon;
	private Button keyboardToggleButton;
	private ImageView closeIcon;
	ImageView suggestionDivider1;
	ImageView suggestionDivider2;
	ImageView suggestionDivider3;
	ImageView suggestionDivider4;
	ImageView suggestionDivider5;
	ImageView suggestionDivider6;
	ImageView suggestionDivider7;
	ImageView suggestionDivider8;
	ImageView suggestionDivider9;
	ImageView suggestionDivider10;
	/**
	 * Static, so these hold the views of the most recently created Translator; initViews reassigns
	 * them each time onCreate runs.
	 */
	public static TextView suggestion1;
	public static TextView suggestion2;
	public static TextView suggestion3;
	public static TextView suggestion4;
	public static TextView suggestion5;
	public static TextView suggestion6;
	public static TextView suggestion7;
	public static TextView suggestion8;
	public static TextView suggestion9;
	public static TextView suggestion10;

	/**
	 * Null until onCreate calls setInputConnection; onClick returns early while it is null.
	 */
	InputConnection inputConnection;
	
	/**
	 * Gives the theme name, "white", "black" or the name of a keyboard background drawable, read
	 * by applyTheme and by the layout methods to pick the shift icon.
	 */
	AppSettings themeHelper;

	/**
	 * Null until onCreate creates and opens it; onDestroy closes it.
	 */
	WordDictionary wordDatabase = null;

	/**
	 * True while a shifted layout ("UrduShift" or "ABC") is showing; the shift listener flips it,
	 * and showEnglishSymbols, showLowerCaseLayout, showUrduLayout and showUrduNumbersLayout reset
	 * it to false.
	 */
	boolean shifted = false;
	/**
	 * True when the next tap on modeToggleButton should open a numbers layout, false while a
	 * numbers layout is showing so the next tap returns to letters; the shift listener sets it
	 * back to true.
	 */
	boolean numbersMode = true;

	/**
	 * The part of the current word before the cursor, as found by findLastWord; because onClick
	 * calls findLastWord before committing a typed key, it excludes that key during the suggestion
	 * lookups.
	 */
	String lastWord = "";
	/**
	 * Trimmed input text and its URL-encoded form, set on each translate request from the button
	 * or the spinner.
	 */
	String sourceText, encodedSourceText;
	String selectedLanguage = "";
	/**
	 * Parallel arrays: the spinner shows languageNames and the selected position indexes
	 * languageCodes, so both must keep the same order and length.
	 */
	String[] languageNames;
	String[] languageCodes;
	int selectedLanguagePosition = 0;
	/**
	 * Null until the spinner reports a selection; fetchTranslation puts it into the tl parameter
	 * of the request.
	 */
	String targetLanguageCode = null;

	/**
	 * Takes the text up to the selection end and keeps what follows the last space. Example: text
	 * "hello wor" with the cursor at its end gives prefix "hello wor", last space at index 5, and
	 * lastWord "wor"; with no space the whole prefix becomes lastWord, and with the cursor right
	 * after a space it becomes "".
	 */
	private void findLastWord() {
		int cursorPosition = inputEditText.getSelectionEnd();
		String str = inputEditText.getText().toString();
		// getSelectionEnd returns -1 when the field has no selection, and then the whole text is
		// searched.
		if (cursorPosition >= 0) {
			str = str.substring(0, cursorPosition);
		}
		int lastSpacePosition = str.lastIndexOf(" ");
		if (lastSpacePosition != -1) {
			lastWord = str.substring(lastSpacePosition + " ".length());
		} else {
			lastWord = str;
		}
	}

	/**
	 * Attached to inputLayout in onCreate; returning true consumes the touch, so touching that
	 * layout brings back the custom keyboard and hides the system one.
	 */
	private OnTouchListener touchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			showKeyboardPanel();
			return true;
		}
	};

	/**
	 * Fills the English numbers-and-symbols layout: all 38 keys (ten on keyButton1 to keyButton0,
	 * ten on keyButton11 to keyButton20, ten on the symbol row, eight on keyButton22 to
	 * keyButton29) get fixed characters, keyRow1 and the two keys hidden by the letter layouts
	 * come back, and shifted resets. The shift icon changes only for the white and black themes;
	 * other themes keep the icon applyTheme set.
	 */
	private void showEnglishSymbols() {
		
		keyboardMode = "English_No";

		if (themeHelper.getThemeName().equals("white")) {
			shiftIcon.setImageResource(R.drawable.shift_keyboard);
		} else if (themeHelper.getThemeName().equals("black")) {
			shiftIcon.setImageResource(R.drawable.shift_keyboard_white);
		}
		keyRow1.setVisibility(View.VISIBLE);
		symbolKeyButton20.setVisibility(View.VISIBLE);
		keyButton29.setVisibility(View.VISIBLE);
		shifted = false;
		keyButton1.setText("1");
		keyButton2.setText("2");
		keyButton3.setText("3");
		keyButton4.setText("4");
		keyButton5.setText("5");
		keyButton6.setText("6");
		keyButton7.setText("7");
		keyButton8.setText("8");
		keyButton9.setText("9");
		keyButton0.setText("0");
		keyButton11.setText("@");
		keyButton12.setText("#");
		keyButton13.setText("$");
		keyButton14.setText("₹");
		keyButton15.setText("?");
		keyButton16.setText("&");
		keyButton17.setText("(");
		keyButton18.setText(")");
		keyButton19.setText("{");
		keyButton20.setText("}");
		symbolKeyButton11.setText("!");
		symbolKeyButton12.setText("\"");
		symbolKeyButton13.setText("'");
		symbolKeyButton14.setText(":");
		symbolKeyButton15.setText(";");
		symbolKeyButton16.setText("°");
		symbolKeyButton17.setText("<");
		symbolKeyButton18.setText(">");
		symbolKeyButton19.setText("_");
		symbolKeyButton20.setText("/");
		keyButton22.setText("*");
		keyButton23.setText("-");
		keyButton24.setText("+");
		keyButton25.setText("÷");
		keyButton26.setText("%");
		keyButton27.setText("=");
		keyButton28.setText("|");
		keyButton29.setText("\u0964\u0964");
		modeToggleButton.setText("ABC");
		commaButton.setText(",");
		spaceButton.setText(" ");
		periodButton.setText(".");

	}

	/**
	 * Fills the capital English letters: 10 on keyButton11 to keyButton20, 9 on symbolKeyButton11
	 * to symbolKeyButton19 and 7 on keyButton22 to keyButton28 make 26, so keyRow1,
	 * symbolKeyButton20 and keyButton29 are hidden. Setting languageToggleButton to R.string.Urdu
	 * marks English mode for the rest of the class; shifted is left to the shift listener.
	 */
	private void showUpperCaseLayout() {
		keyboardMode = "ABC";

		languageToggleButton.setText(getResources().getString(R.string.Urdu));
		if (themeHelper.getThemeName().equals("white")) {
			shiftIcon.setImageResource(R.drawable.capslock_keyboard);
		} else if (themeHelper.getThemeName().equals("black")) {
			shiftIcon.setImageResource(R.drawable.capslock_keyboard_press);
		}
		keyRow1.setVisibility(View.GONE);
		keyRow2.setVisibility(View.VISIBLE);
		keyRow3.setVisibility(View.VISIBLE);
		keyRow4.setVisibility(View.VISIBLE);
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
		symbolKeyButton20.setVisibility(View.GONE);
		keyButton22.setText(getResources().getString(R.string.Z));
		keyButton23.setText(getResources().getString(R.string.X));
		keyButton24.setText(getResources().getString(R.string.C));
		keyButton25.setText(getResources().getString(R.string.V));
		keyButton26.setText(getResources().getString(R.string.B));
		keyButton27.setText(getResources().getString(R.string.N));
		keyButton28.setText(getResources().getString(R.string.M));
		keyButton29.setVisibility(View.GONE);
		modeToggleButton.setText("?123");
		commaButton.setText(",");
		spaceButton.setText(" ");
		periodButton.setText(".");

	}

	/**
	 * Paints the keyboard for the current theme: the background first, then one shared key
	 * background, then text colour and icons by theme group. Light backgrounds (white and
	 * keyboard_bg 1, 3, 7, 8, 9, 11) get black text and black icons; dark ones (black and
	 * keyboard_bg 2, 4, 5, 6, 10, 12) get white; any other name keeps the colours already set.
	 * onCreate, onStart and onRestart call it, so a theme chosen elsewhere shows when the screen
	 * returns.
	 */
	private void applyTheme() {


		String theme = themeHelper.getThemeName();
		// Any theme other than white and black is taken as a drawable name and looked up with
		// getIdentifier; an unknown name resolves to 0, and setBackgroundResource(0) removes the
		// background.
		if (!theme.equals("white") && !theme.equals("black"))
		{
			Log.d("Background", "if enter");
			keyboardLayout.setBackgroundResource(getResources()
					.getIdentifier(theme, "drawable", getPackageName()));
		}
		if (theme.equals("black"))
		{
			Log.d("Background", "if enter");
			keyboardLayout.setBackgroundResource(getResources().getIdentifier("theme_black", "drawable", getPackageName()));
		}
		if (theme.equals("white"))
		{
			Log.d("Background", "if enter");
			keyboardLayout.setBackgroundResource(getResources().getIdentifier("theme_white", "drawable", getPackageName()));
		}
	
		// Every key and button except spaceButton shares this background; spaceButton gets a
		// theme-specific space drawable in the colour branches below.
		keyButton1.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		keyButton2.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		keyButton3.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		keyButton4.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		keyButton5.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		keyButton6.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		keyButton7.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		keyButton8.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		keyButton9.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		keyButton0.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		keyButton11.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		keyButton12.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		keyButton13.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		keyButton14.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		keyButton15.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		keyButton16.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		keyButton17.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		keyButton18.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		keyButton19.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		keyButton20.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		symbolKeyButton11.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		symbolKeyButton12.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		symbolKeyButton13.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		symbolKeyButton14.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		symbolKeyButton15.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		symbolKeyButton16.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		symbolKeyButton17.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		symbolKeyButton18.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		symbolKeyButton19.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		symbolKeyButton20.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		keyButton22.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		keyButton23.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		keyButton24.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		keyButton25.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		keyButton26.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		keyButton27.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		keyButton28.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		keyButton29.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		modeToggleButton.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		commaButton.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		switchButton.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		periodButton.setBackground(getResources().getDrawable(R.drawable.key_background_new));
		
		if (themeHelper.getThemeName().equals("white")
				|| themeHelper.getThemeName().equals("keyboard_bg1")
				|| themeHelper.getThemeName().equals("keyboard_bg3")
				|| themeHelper.getThemeName().equals("keyboard_bg7")
				|| themeHelper.getThemeName().equals("keyboard_bg8")
				|| themeHelper.getThemeName().equals("keyboard_bg9")
				|| themeHelper.getThemeName().equals("keyboard_bg11"))
		{
			Log.d("Theme", "    onRelease if");

			spaceButton.setBackground(getResources().getDrawable(R.drawable.sym_keyboard_space_black));
			enterIcon.setImageResource(R.drawable.sym_keyboard_return);
			shiftIcon.setImageResource(R.drawable.ic_shift_black_24dp);
			emojiIcon.setImageResource(R.drawable.ic_emoticon_black);
			deleteIcon.setImageResource(R.drawable.ic_backspace_black_24dp);

			keyButton1.setTextColor(Color.BLACK);
			keyButton2.setTextColor(Color.BLACK);
			keyButton3.setTextColor(Color.BLACK);
			keyButton4.setTextColor(Color.BLACK);
			keyButton5.setTextColor(Color.BLACK);
			keyButton6.setTextColor(Color.BLACK);
			keyButton7.setTextColor(Color.BLACK);
			keyButton8.setTextColor(Color.BLACK);
			keyButton9.setTextColor(Color.BLACK);
			keyButton0.setTextColor(Color.BLACK);
			keyButton11.setTextColor(Color.BLACK);
			keyButton12.setTextColor(Color.BLACK);
			keyButton13.setTextColor(Color.BLACK);
			keyButton14.setTextColor(Color.BLACK);
			keyButton15.setTextColor(Color.BLACK);
			keyButton16.setTextColor(Color.BLACK);
			keyButton17.setTextColor(Color.BLACK);
			keyButton18.setTextColor(Color.BLACK);
			keyButton19.setTextColor(Color.BLACK);
			keyButton20.setTextColor(Color.BLACK);
			symbolKeyButton11.setTextColor(Color.BLACK);
			symbolKeyButton12.setTextColor(Color.BLACK);
			symbolKeyButton13.setTextColor(Color.BLACK);
			symbolKeyButton14.setTextColor(Color.BLACK);
			symbolKeyButton15.setTextColor(Color.BLACK);
			symbolKeyButton16.setTextColor(Color.BLACK);
			symbolKeyButton17.setTextColor(Color.BLACK);
			symbolKeyButton18.setTextColor(Color.BLACK);
			symbolKeyButton19.setTextColor(Color.BLACK);
			symbolKeyButton20.setTextColor(Color.BLACK);
			keyButton22.setTextColor(Color.BLACK);
			keyButton23.setTextColor(Color.BLACK);
			keyButton24.setTextColor(Color.BLACK);
			keyButton25.setTextColor(Color.BLACK);
			keyButton26.setTextColor(Color.BLACK);
			keyButton27.setTextColor(Color.BLACK);
			keyButton28.setTextColor(Color.BLACK);
			keyButton29.setTextColor(Color.BLACK);
			modeToggleButton.setTextColor(Color.BLACK);
			commaButton.setTextColor(Color.BLACK);
			spaceButton.setTextColor(Color.BLACK);
			switchButton.setTextColor(Color.BLACK);
			periodButton.setTextColor(Color.BLACK);

		} else if(themeHelper.getThemeName().equals("black")
				|| themeHelper.getThemeName().equals("keyboard_bg2")
				|| themeHelper.getThemeName().equals("keyboard_bg4")
				|| themeHelper.getThemeName().equals("keyboard_bg5")
				|| themeHelper.getThemeName().equals("keyboard_bg6") 
				|| themeHelper.getThemeName().equals("keyboard_bg10") 
				|| themeHelper.getThemeName().equals("keyboard_bg12")) {

			Log.d("Theme", "    onRelease else");
			spaceButton.setBackground(getResources().getDrawable(R.drawable.sym_keyboard_space));
			enterIcon.setImageResource(R.drawable.ic_return_white_24dp);
			shiftIcon.setImageResource(R.drawable.ic_shift_white_24dp);
			emojiIcon.setImageResource(R.drawable.ic_emoticon_white);
			deleteIcon.setImageResource(R.drawable.ic_backspace_white_24dp);

			keyButton1.setTextColor(Color.WHITE);
			keyButton2.setTextColor(Color.WHITE);
			keyButton3.setTextColor(Color.WHITE);
			keyButton4.setTextColor(Color.WHITE);
			keyButton5.setTextColor(Color.WHITE);
			keyButton6.setTextColor(Color.WHITE);
			keyButton7.setTextColor(Color.WHITE);
			keyButton8.setTextColor(Color.WHITE);
			keyButton9.setTextColor(Color.WHITE);
			keyButton0.setTextColor(Color.WHITE);
			keyButton11.setTextColor(Color.WHITE);
			keyButton12.setTextColor(Color.WHITE);
			keyButton13.setTextColor(Color.WHITE);
			keyButton14.setTextColor(Color.WHITE);
			keyButton15.setTextColor(Color.WHITE);
			keyButton16.setTextColor(Color.WHITE);
			keyButton17.setTextColor(Color.WHITE);
			keyButton18.setTextColor(Color.WHITE);
			keyButton19.setTextColor(Color.WHITE);
			keyButton20.setTextColor(Color.WHITE);
			symbolKeyButton11.setTextColor(Color.WHITE);
			symbolKeyButton12.setTextColor(Color.WHITE);
			symbolKeyButton13.setTextColor(Color.WHITE);
			symbolKeyButton14.setTextColor(Color.WHITE);
			symbolKeyButton15.setTextColor(Color.WHITE);
			symbolKeyButton16.setTextColor(Color.WHITE);
			symbolKeyButton17.setTextColor(Color.WHITE);
			symbolKeyButton18.setTextColor(Color.WHITE);
			symbolKeyButton19.setTextColor(Color.WHITE);
			symbolKeyButton20.setTextColor(Color.WHITE);
			keyButton22.setTextColor(Color.WHITE);
			keyButton23.setTextColor(Color.WHITE);
			keyButton24.setTextColor(Color.WHITE);
			keyButton25.setTextColor(Color.WHITE);
			keyButton26.setTextColor(Color.WHITE);
			keyButton27.setTextColor(Color.WHITE);
			keyButton28.setTextColor(Color.WHITE);
			keyButton29.setTextColor(Color.WHITE);
			modeToggleButton.setTextColor(Color.WHITE);
			commaButton.setTextColor(Color.WHITE);
			spaceButton.setTextColor(Color.WHITE);
			switchButton.setTextColor(Color.WHITE);
			periodButton.setTextColor(Color.WHITE);
		}
	}

	/**
	 * Fills the lowercase English letters in the same 26-key arrangement, with the same hidden
	 * keys, as showUpperCaseLayout, and resets shifted. It also sets switchButton's label to
	 * R.string.Urdu, which the switchButton listener reads as the cue to go back to the Urdu
	 * layout rather than to the system keyboard.
	 */
	private void showLowerCaseLayout() {
		keyboardMode = "abc";
		shifted = false;
		languageToggleButton.setText(getResources().getString(R.string.Urdu));
		if (themeHelper.getThemeName().equals("white")) {
			shiftIcon.setImageResource(R.drawable.capslock_keyboard);
		} else if (themeHelper.getThemeName().equals("black")) {
			shiftIcon.setImageResource(R.drawable.capslock_keyboard_press);
		}

		keyRow1.setVisibility(View.GONE);
		keyRow2.setVisibility(View.VISIBLE);
		keyRow3.setVisibility(View.VISIBLE);
		keyRow4.setVisibility(View.VISIBLE);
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
		symbolKeyButton20.setVisibility(View.GONE);
		keyButton22.setText(getResources().getString(R.string.z));
		keyButton23.setText(getResources().getString(R.string.x));
		keyButton24.setText(getResources().getString(R.string.c));
		keyButton25.setText(getResources().getString(R.string.v));
		keyButton26.setText(getResources().getString(R.string.b));
		keyButton27.setText(getResources().getString(R.string.n));
		keyButton28.setText(getResources().getString(R.string.m));
		switchButton.setText(getResources().getString(R.string.Urdu));
		keyButton29.setVisibility(View.GONE);
		
		modeToggleButton.setText("?123");
		commaButton.setText(",");
		spaceButton.setText(" ");
		periodButton.setText(".");

	}

	/**
	 * Fills the shifted Urdu characters from the shiftkey_ strings onto all 38 keys and shows
	 * keyRow1. It leaves symbolKeyButton20 and keyButton29 as they are, so they stay visible only
	 * because showUrduLayout made them so; shifted is set by the shift listener that calls this.
	 */
	private void showUrduShiftLayout() {

		keyRow1.setVisibility(View.VISIBLE);
		keyboardMode = "UrduShift";
		if (themeHelper.getThemeName().equals("white")) {
			shiftIcon.setImageResource(R.drawable.capslock_keyboard);
		} else if (themeHelper.getThemeName().equals("black")) {
			shiftIcon.setImageResource(R.drawable.capslock_keyboard_press);
		}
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
		keyButton22.setText(getResources().getString(R.string.shiftkey_32));
		keyButton23.setText(getResources().getString(R.string.shiftkey_33));
		keyButton24.setText(getResources().getString(R.string.shiftkey_34));
		keyButton25.setText(getResources().getString(R.string.shiftkey_35));
		keyButton26.setText(getResources().getString(R.string.shiftkey_36));
		keyButton27.setText(getResources().getString(R.string.shiftkey_37));
		keyButton28.setText(getResources().getString(R.string.shiftkey_38));
		keyButton29.setText(getResources().getString(R.string.shiftkey_39));
		modeToggleButton.setText(getResources().getString(R.string.number));
		commaButton.setText(getResources().getString(R.string.coma));
		spaceButton.setText(" ");
		periodButton.setText(".");

	}

	private void showUrduLayout() {
		// The two keys that the English letter layouts hide are shown again, switchButton gets its
		// own label back, and the next shift tap goes to the shifted layout.
		keyRow1.setVisibility(View.VISIBLE);
		symbolKeyButton20.setVisibility(View.VISIBLE);
		keyButton29.setVisibility(View.VISIBLE);
		switchButton.setText(getResources().getString(R.string.switch_keyboard));
		shifted = false;
		// R.string.entoUrdu on this button is what the rest of the class reads as Urdu mode, so it
		// is set together with keyboardMode "Urdu".
		languageToggleButton.setText(getResources().getString(
				R.string.entoUrdu));
		keyboardMode = "Urdu";
		if (themeHelper.getThemeName().equals("white")) {
			shiftIcon.setImageResource(R.drawable.shift_keyboard);
		} else if (themeHelper.getThemeName().equals("black")) {
			shiftIcon.setImageResource(R.drawable.shift_keyboard_white);
		}
		keyButton1.setText(getResources().getString(R.string.key_1));
		keyButton2.setText(getResources().getString(R.string.key_2));
		keyButton3.setText(getResources().getString(R.string.key_3));
		keyButton4.setText(getResources().getString(R.string.key_4));
		keyButton5.setText(getResources().getString(R.string.key_5));

		keyButton6.setText(getResources().getString(R.string.key_6));
		keyButton7.setText(getResources().getString(R.string.key_7));
		keyButton8.setText(getResources().getString(R.string.key_8));
		keyButton9.setText(getResources().getString(R.string.key_9));
		keyButton0.setText(getResources().getString(R.string.key_0));

		keyButton11.setText(getResources().getString(R.string.key_11));
		keyButton12.setText(getResources().getString(R.string.key_12));
		keyButton13.setText(getResources().getString(R.string.key_13));
		keyButton14.setText(getResources().getString(R.string.key_14));
		keyButton15.setText(getResources().getString(R.string.key_15));
		keyButton16.setText(getResources().getString(R.string.key_16));
		keyButton17.setText(getResources().getString(R.string.key_17));
		keyButton18.setText(getResources().getString(R.string.key_18));
		keyButton19.setText(getResources().getString(R.string.key_19));
		keyButton20.setText(getResources().getString(R.string.key_20));
		symbolKeyButton11.setText(getResources().getString(R.string.key_21));
		symbolKeyButton12.setText(getResources().getString(R.string.key_22));
		symbolKeyButton13.setText(getResources().getString(R.string.key_23));
		symbolKeyButton14.setText(getResources().getString(R.string.key_24));
		symbolKeyButton15.setText(getResources().getString(R.string.key_25));
		symbolKeyButton16.setText(getResources().getString(R.string.key_26));
		symbolKeyButton17.setText(getResources().getString(R.string.key_27));
		symbolKeyButton18.setText(getResources().getString(R.string.key_28));
		symbolKeyButton19.setText(getResources().getString(R.string.key_29));
		symbolKeyButton20.setText(getResources().getString(R.string.key_30));
		keyButton22.setText(getResources().getString(R.string.key_32));
		keyButton23.setText(getResources().getString(R.string.key_33));
		keyButton24.setText(getResources().getString(R.string.key_34));
		keyButton25.setText(getResources().getString(R.string.key_35));
		keyButton26.setText(getResources().getString(R.string.key_36));
	    keyButton27.setText(getResources().getString(R.string.key_37));
		keyButton28.setText(getResources().getString(R.string.key_38));
		keyButton29.setText(getResources().getString(R.string.key_39));
		commaButton.setText(getResources().getString(R.string.coma));
		spaceButton.setText(" ");
		periodButton.setText(".");
		modeToggleButton.setText(getResources().getString(
				R.string.number));
	}

	/**
	 * Fills the Urdu numbers-and-symbols layout: digits from string resources and the same symbols
	 * as showEnglishSymbols, except that the question mark and semicolon keys carry their
	 * Arabic-script forms. It changes no row visibility and no languageToggleButton label, so the
	 * Urdu mode flag stays set and modeToggleButton, labelled R.string.Urdu, offers the way back.
	 */
	private void showUrduNumbersLayout() {
		keyboardMode = "Urdu_No";

		shifted = false;
		keyButton1.setText(getResources().getString(R.string.one));
		keyButton2.setText(getResources().getString(R.string.two));
		keyButton3.setText(getResources().getString(R.string.there));
		keyButton4.setText(getResources().getString(R.string.four));
		keyButton5.setText(getResources().getString(R.string.five));
		
		keyButton6.setText(getResources().getString(R.string.six));
		keyButton7.setText(getResources().getString(R.string.seven));

		keyButton8.setText(getResources().getString(R.string.eight));
		keyButton9.setText(getResources().getString(R.string.nine));
		keyButton0.setText(getResources().getString(R.string.zero));
		keyButton11.setText("@");
		keyButton12.setText("#");
		keyButton13.setText("$");
		keyButton14.setText("₹");
		keyButton15.setText("؟");
		keyButton16.setText("&");
		keyButton17.setText("(");
		keyButton18.setText(")");
		keyButton19.setText("{");
		keyButton20.setText("}");
		symbolKeyButton11.setText("!");
		symbolKeyButton12.setText("\"");
		symbolKeyButton13.setText("'");
		symbolKeyButton14.setText(":");
		symbolKeyButton15.setText("؛");
		symbolKeyButton16.setText("°");
		symbolKeyButton17.setText("<");
		symbolKeyButton18.setText(">");
		symbolKeyButton19.setText("_");
		symbolKeyButton20.setText("/");
		keyButton22.setText("*");
		keyButton23.setText("-");
		keyButton24.setText("+");
		keyButton25.setText("÷");
		keyButton26.setText("%");
		keyButton27.setText("=");
		keyButton28.setText("|");
		keyButton29.setText("\u0964\u0964");
		modeToggleButton
				.setText(getResources().getString(R.string.Urdu));
		commaButton.setText(getResources().getString(R.string.coma));
		spaceButton.setText(" ");
		periodButton.setText(".");

	}

	/**
	 * Builds the spinner's 73 language names and the 73 codes at matching positions; index 18 is
	 * English and "en", the position onCreate selects for shared text.
	 */
	private void initLanguages() {

		languageNames = new String[] { "Afrikaans", "Albanian", "Armenian",
				"Arabic", "Amharic", "Azerbaijani", "Basque", "Bengali",
				"Belarusian", "Bosnian", "Bulgarian", "Catalan",
				"Chinese Simplified", "Chinese Traditional", "Croatian",
				"Czech", "Danish", "Dutch", "English", "Esperanto", "Estonian",
				"Filipino", "Finnish", "French", "Galician", "Georgian",
				"German", "Greek", "Gujarati", "Haitian Creole", "Hebrew",
				"Hindi", "Hungarian", "Icelandic", "Indonesian", "Irish",
				"Italian", "Japanese", "Kannada", "Korean", "Latin", "Latvian",
				"Lithuanian", "Macedonian", "Malay", "Maltese", "Malayalam",
				"Maori", "Marathi", "Mongolian", "Norwegian", "Nepali",
				"Persian", "Polish", "Portuguese", "Punjabi", "Romanian",
				"Russian", "Serbian", "Slovak", "Slovenian", "Spanish",
				"Swahili", "Swedish", "Tamil", "Telugu", "Thai", "Turkish",
				"Ukrainian", "Urdu", "Vietnamese", "Welsh", "Yiddish" };
		languageCodes = new String[] { "af", "sq", "hy", "ar", "am", "az",
				"eu", "bn", "be", "bs", "bg", "ca", "zh-CN", "zh-TW", "hr",
				"cs", "da", "nl", "en", "eo", "et", "tl", "fi", "fr", "gl",
				"ka", "de", "el", "gu", "ht", "iw", "hi", "hu", "is", "id",
				"ga", "it", "ja", "kn", "ko", "la", "lv", "lt", "mk", "ms",
				"mt", "ml", "mi", "mr", "mn", "no", "ne", "fa", "pl", "pt",
				"pa", "ro", "ru", "sr", "sk", "sl", "es", "sw", "sv", "ta",
				"te", "th", "tr", "uk", "ur", "vi", "cy", "yi" };

	}

	/**
	 * Shows the interstitial when the shared KeyMaps.translateCount is a nonzero multiple of 3,
	 * then increments it. Counting from 0, the first three calls show nothing and the fourth,
	 * seeing 3, shows the ad if one has loaded; the seventh does the same. translatePanelShown is
	 * reset so keyboardToggleButton's next tap shows the translate panel.
	 */
	private void maybeShowInterstitial() {
		if (KeyMaps.translateCount % 3 == 0) {
			if (KeyMaps.translateCount != 0) {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else {
					Log.d("Urdu",
							"The interstitial wasn't loaded yet.");

				}
			}
		}
		KeyMaps.translateCount++;
		KeyMaps.translatePanelShown = false;
	}

	/**
	 * Hides all ten suggestion views and their dividers; updateSuggestions calls it first and then
	 * re-shows only as many as it filled.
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
	 * Speaks with QUEUE_FLUSH, so anything still queued or being spoken is dropped; above API 22
	 * the four-argument form is used with no utterance id. The engine is the one created in
	 * onCreate, with the locale set in onInit.
	 */
	private void speak(String text) {

		System.out.println("String value from text view:- " + text);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
		} else {
			tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
		}
		tts.setPitch(0.6f);

	}

	@SuppressLint("ObsoleteSdkInt")
	private void copyToClipboard(String text) {
		System.out.println("String value from text view:- " + text);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getApplicationContext()
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(text);
		} else {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getApplicationContext()
					.getSystemService(Context.CLIPBOARD_SERVICE);
			android.content.ClipData clip = android.content.ClipData
					.newPlainText("Copied Text", text);
			clipboard.setPrimaryClip(clip);
		}

	}

	// Google AD initialize
	private void loadAdRequest() {
		// Starts an asynchronous load; isLoaded turns true only once it completes, which
		// maybeShowInterstitial checks before showing.
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Creates the interstitial with the ad unit id from resources and starts the first load at
	 * once; the listener starts a new load whenever a shown ad is closed, so a closed ad is
	 * replaced by a fresh load.
	 */
	private void initInterstitialAd() {

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAdId));
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {

				loadAdRequest();
			}
		});
		loadAdRequest();

	}

	/**
	 * Hides the system soft keyboard for the focused window, then swaps the translate panel for
	 * the custom keyboard. Resetting translatePanelShown makes keyboardToggleButton's next tap
	 * show the translate panel again.
	 */
	private void showKeyboardPanel() {

		((InputMethodManager) getApplicationContext().getSystemService(
				INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				getCurrentFocus().getWindowToken(), 0);
		translateLayout.setVisibility(View.GONE);
		keyboardLayout.setVisibility(View.VISIBLE);
		KeyMaps.translatePanelShown = false;

	}

	/*
	 * Emoji
	 */

	private void showEmojiPopup() {
		// Each emoji tap builds a new popup anchored to keyboardLayout; emoji and backspace taps
		// inside it go to editorConnection through the listener classes below.
		emojiPopup = new EmojiconsPopup(keyboardLayout, this);
		emojiPopup.setSizeForSoftKeyboard();
		emojiPopup.showAtBottom();
		emojiPopup.setOnEmojiconClickedListener(new EmojiClickListener());
		emojiPopup.setOnEmojiconBackspaceClickedListener(new BackspaceListener());
		emojiPopup.setOnSoftKeyboardOpenCloseListener(new SoftKeyboardListener());

	}

	/**
	 * Commits the tapped emoji at the cursor through editorConnection; a null emoji is ignored,
	 * and an exception from the commit is only printed.
	 */
	class EmojiClickListener implements EmojiconGridView.OnEmojiconClickedListener {

		@Override
		public void onEmojiconClicked(Emojicon emoji) {
			if (emoji != null) {
				try {
					editorConnection.commitText(emoji.getEmoji(), 1);
				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Turns the popup's backspace into a synthesized DEL key event sent to editorConnection,
	 * marked as coming from a soft keyboard in touch mode; only the ACTION_DOWN event is sent.
	 */
	class BackspaceListener implements EmojiconsPopup.OnEmojiconBackspaceClickedListener {

		@Override
		public void onEmojiconBackspaceClicked(View v) {
			KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0,
					0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);

			editorConnection.sendKeyEvent(event);
		}
	}

	class SoftKeyboardListener implements EmojiconsPopup.OnSoftKeyboardOpenCloseListener {

		@Override
		public void onKeyboardClose() {
			if (emojiPopup.isShowing()) {
			}
		}

		@Override
		public void onKeyboardOpen(int i) {
		}

	}

	// End Emoji

	private void clearSuggestionTexts() {
		// Blanks all ten suggestion texts; onClick calls this first on every key tap, so slots
		// that updateSuggestions does not fill stay empty.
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

	/**
	 * Refills the suggestion strip from the list matching the mode read off languageToggleButton's
	 * label: Urdu mode shows up to 6 entries of KeyMaps.urduSuggestions, English mode up to 9 of
	 * KeyMaps.englishSuggestions plus suggestion10. Example: 4 English entries fill suggestion1 to
	 * suggestion4 and showSuggestions4 shows those four with three dividers; 12 entries fill only
	 * the first nine. An empty list hides candidateLayout. onClick calls it directly, and network
	 * callbacks call it again when answers arrive.
	 */
	private void updateSuggestions() {
		hideSuggestions();
		if (languageToggleButton.getText().equals(
				getResources().getString(R.string.entoUrdu))) {
			Log.d("UrduStatus", "setValue     Entry  guj sug");

			// A non-empty Urdu list reveals the strip and its last divider before the size checks
			// pick how many slots to fill.
			if (KeyMaps.urduSuggestions.size() > 0) {
				Log.d("UrduStatus", "setValue     Entry  name_ArrayList");
				candidateLayout.setVisibility(View.VISIBLE);
				suggestionDivider10.setVisibility(View.VISIBLE);
				if (KeyMaps.urduSuggestions.size() == 1) {
					suggestion1.setText(
							KeyMaps.urduSuggestions.get(0));
					showSuggestions1();
				}
				if (KeyMaps.urduSuggestions.size() == 2) {
					suggestion1.setText(
							KeyMaps.urduSuggestions.get(0));
					suggestion2.setText(
							KeyMaps.urduSuggestions.get(1));
					showSuggestions2();
				}
				if (KeyMaps.urduSuggestions.size() == 3) {
					suggestion1.setText(
							KeyMaps.urduSuggestions.get(0));
					suggestion2.setText(
							KeyMaps.urduSuggestions.get(1));
					suggestion3.setText(
							KeyMaps.urduSuggestions.get(2));
					showSuggestions3();
				}

				if (KeyMaps.urduSuggestions.size() == 4) {
					Log.d("UrduStatus", "setValue     Entry 4 name_ArrayList");
					suggestion1.setText(
							KeyMaps.urduSuggestions.get(0));
					suggestion2.setText(
							KeyMaps.urduSuggestions.get(1));
					suggestion3.setText(
							KeyMaps.urduSuggestions.get(2));
					suggestion4.setText(
							KeyMaps.urduSuggestions.get(3));
					showSuggestions4();
				}

				if (KeyMaps.urduSuggestions.size() == 5) {
					suggestion1.setText(
							KeyMaps.urduSuggestions.get(0));
					suggestion2.setText(
							KeyMaps.urduSuggestions.get(1));
					suggestion3.setText(
							KeyMaps.urduSuggestions.get(2));
					suggestion4.setText(
							KeyMaps.urduSuggestions.get(3));
					suggestion5.setText(
							KeyMaps.urduSuggestions.get(4));
					showSuggestions5();
				}

				// Six or more entries: only the first six are shown, so the Urdu strip never goes
				// past suggestion6.
				if (KeyMaps.urduSuggestions.size() == 6
						|| KeyMaps.urduSuggestions.size() > 6) {

					suggestion1.setText(
							KeyMaps.urduSuggestions.get(0));
					suggestion2.setText(
							KeyMaps.urduSuggestions.get(1));
					suggestion3.setText(
							KeyMaps.urduSuggestions.get(2));
					suggestion4.setText(
							KeyMaps.urduSuggestions.get(3));
					suggestion5.setText(
							KeyMaps.urduSuggestions.get(4));
					suggestion6.setText(
							KeyMaps.urduSuggestions.get(5));
					showSuggestions6();

				}
			} else {
				// With no Urdu suggestions the whole strip goes, not only its entries.
				candidateLayout.setVisibility(View.GONE);
			}

		} else if (languageToggleButton.getText().equals(
				getResources().getString(R.string.Urdu))) {

			if (KeyMaps.englishSuggestions.size() > 0) {
				
				// suggestion10 carries the raw typed text that onClick sets; it reappears only
				// after a typed key, since hideSuggestions above hid it.
				if (lastAction.equals("Typing")) {
					suggestion10.setVisibility(View.VISIBLE);
					suggestionDivider9.setVisibility(View.VISIBLE);
				}
				suggestionDivider10.setVisibility(View.VISIBLE);
				Log.d("UrduStatus", "setValue     Entry eng sug");
				Log.d("UrduStatus",
						"setValue     englishSuggetion "
								+ KeyMaps.englishSuggestions
										.size());
				candidateLayout.setVisibility(View.VISIBLE);
				if (KeyMaps.englishSuggestions.size() == 1) {
					suggestion1.setText(
							KeyMaps.englishSuggestions.get(0));
					showSuggestions1();
				}
				if (KeyMaps.englishSuggestions.size() == 2) {
					suggestion1.setText(
							KeyMaps.englishSuggestions.get(0));
					suggestion2.setText(
							KeyMaps.englishSuggestions.get(1));
					showSuggestions2();
				}
				if (KeyMaps.englishSuggestions.size() == 3) {
					suggestion1.setText(
							KeyMaps.englishSuggestions.get(0));
					suggestion2.setText(
							KeyMaps.englishSuggestions.get(1));
					suggestion3.setText(
							KeyMaps.englishSuggestions.get(2));
					showSuggestions3();
				}

				if (KeyMaps.englishSuggestions.size() == 4) {
					suggestion1.setText(
							KeyMaps.englishSuggestions.get(0));
					suggestion2.setText(
							KeyMaps.englishSuggestions.get(1));
					suggestion3.setText(
							KeyMaps.englishSuggestions.get(2));
					suggestion4.setText(
							KeyMaps.englishSuggestions.get(3));
					showSuggestions4();
				}

				if (KeyMaps.englishSuggestions.size() == 5) {
					suggestion1.setText(
							KeyMaps.englishSuggestions.get(0));
					suggestion2.setText(
							KeyMaps.englishSuggestions.get(1));
					suggestion3.setText(
							KeyMaps.englishSuggestions.get(2));
					suggestion4.setText(
							KeyMaps.englishSuggestions.get(3));
					suggestion5.setText(
							KeyMaps.englishSuggestions.get(4));
					showSuggestions5();
				}

				if (KeyMaps.englishSuggestions.size() == 6) {
					suggestion1.setText(
							KeyMaps.englishSuggestions.get(0));
					suggestion2.setText(
							KeyMaps.englishSuggestions.get(1));
					suggestion3.setText(
							KeyMaps.englishSuggestions.get(2));
					suggestion4.setText(
							KeyMaps.englishSuggestions.get(3));
					suggestion5.setText(
							KeyMaps.englishSuggestions.get(4));
					suggestion6.setText(
							KeyMaps.englishSuggestions.get(5));
					showSuggestions6();
				}

				if (KeyMaps.englishSuggestions.size() == 7) {
					suggestion1.setText(
							KeyMaps.englishSuggestions.get(0));
					suggestion2.setText(
							KeyMaps.englishSuggestions.get(1));
					suggestion3.setText(
							KeyMaps.englishSuggestions.get(2));
					suggestion4.setText(
							KeyMaps.englishSuggestions.get(3));
					suggestion5.setText(
							KeyMaps.englishSuggestions.get(4));
					suggestion6.setText(
							KeyMaps.englishSuggestions.get(5));
					suggestion7.setText(
							KeyMaps.englishSuggestions.get(6));
					showSuggestions7();
				}

				if (KeyMaps.englishSuggestions.size() == 8) {
					suggestion1.setText(
							KeyMaps.englishSuggestions.get(0));
					suggestion2.setText(
							KeyMaps.englishSuggestions.get(1));
					suggestion3.setText(
							KeyMaps.englishSuggestions.get(2));
					suggestion4.setText(
							KeyMaps.englishSuggestions.get(3));
					suggestion5.setText(
							KeyMaps.englishSuggestions.get(4));
					suggestion6.setText(
							KeyMaps.englishSuggestions.get(5));
					suggestion7.setText(
							KeyMaps.englishSuggestions.get(6));
					suggestion8.setText(
							KeyMaps.englishSuggestions.get(7));
					showSuggestions8();
				}
				// Nine or more: the first nine fill suggestion1 to suggestion9, leaving
				// suggestion10 for the typed text.
				if (KeyMaps.englishSuggestions.size() == 9
						|| KeyMaps.englishSuggestions.size() > 9) {

					suggestion1.setText(
							KeyMaps.englishSuggestions.get(0));
					suggestion2.setText(
							KeyMaps.englishSuggestions.get(1));
					suggestion3.setText(
							KeyMaps.englishSuggestions.get(2));
					suggestion4.setText(
							KeyMaps.englishSuggestions.get(3));
					suggestion5.setText(
							KeyMaps.englishSuggestions.get(4));
					suggestion6.setText(
							KeyMaps.englishSuggestions.get(5));
					suggestion7.setText(
							KeyMaps.englishSuggestions.get(6));
					suggestion8.setText(
							KeyMaps.englishSuggestions.get(7));
					suggestion9.setText(
							KeyMaps.englishSuggestions.get(8));
					showSuggestions9();

				}
			} else {
				// An empty English list hides the strip, including suggestion10, even though
				// suggestion10 may have been given text.
				candidateLayout.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Shows nine views but only dividers 1 to 7, the same dividers as showSuggestions8, and also
	 * makes keyboardToggleButton visible. Like the smaller variants it only turns views on,
	 * relying on hideSuggestions having turned everything off.
	 */
	private void showSuggestions9() {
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
		keyboardToggleButton.setVisibility(View.VISIBLE);

	}

	/**
	 * Shows eight views with dividers 1 to 7; from here down to showSuggestions2 the dividers are
	 * one fewer than the views, and showSuggestions1 shows one of each.
	 */
	private void showSuggestions8() {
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

	private void showSuggestions7() {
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

	private void showSuggestions6() {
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

	private void showSuggestions5() {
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

	private void showSuggestions4() {
		suggestion1.setVisibility(View.VISIBLE);
		suggestion2.setVisibility(View.VISIBLE);
		suggestion3.setVisibility(View.VISIBLE);
		suggestion4.setVisibility(View.VISIBLE);
		suggestionDivider1.setVisibility(View.VISIBLE);
		suggestionDivider2.setVisibility(View.VISIBLE);
		suggestionDivider3.setVisibility(View.VISIBLE);
	}

	private void showSuggestions3() {
		suggestion1.setVisibility(View.VISIBLE);
		suggestion2.setVisibility(View.VISIBLE);
		suggestion3.setVisibility(View.VISIBLE);
		suggestionDivider1.setVisibility(View.VISIBLE);
		suggestionDivider2.setVisibility(View.VISIBLE);
	}

	private void showSuggestions2() {
		suggestion1.setVisibility(View.VISIBLE);
		suggestion2.setVisibility(View.VISIBLE);
		suggestionDivider1.setVisibility(View.VISIBLE);
	}

	private void showSuggestions1() {

		suggestion1.setVisibility(View.VISIBLE);
		suggestionDivider1.setVisibility(View.VISIBLE);
	}

	/**
	 * Stores the connection used by onClick, the delete long-press and the suggestion listeners;
	 * onCreate passes the one built from inputEditText.
	 */
	public void setInputConnection(InputConnection ic) {
		inputConnection = ic;
	}

	/**
	 * Looks up the keyboard views and attaches their listeners; it must run before applyTheme or
	 * any layout method, which dereference these fields. candidateLayout, translateLayout,
	 * inputLayout and keyboardLayout are not found here but in onCreate right after this call.
	 */
	public void initViews() {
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
		emojiIcon = (ImageView) findViewById(R.id.buttonEmoji);

		closeIcon = (ImageView) findViewById(R.id.iv_close_translate);
		speakInputIcon = (ImageView) findViewById(R.id.iv_speak_translate);
		speakOutputIcon = (ImageView) findViewById(R.id.iv_speak_translate1);
		copyInputIcon = (ImageView) findViewById(R.id.iv_copy_translate);
		copyOutputIcon = (ImageView) findViewById(R.id.iv_copy_translate1);
		shareInputIcon = (ImageView) findViewById(R.id.iv_Share_translate);
		shareOutputIcon = (ImageView) findViewById(R.id.iv_share_translate1);

		keyRow1 = (LinearLayout) findViewById(R.id.row1);
		keyRow2 = (LinearLayout) findViewById(R.id.row2);
		keyRow3 = (LinearLayout) findViewById(R.id.row3);
		keyRow4 = (LinearLayout) findViewById(R.id.row4);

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
		shiftIcon = (ImageView) findViewById(R.id.button_21);
		keyButton22 = (Button) findViewById(R.id.button_22);
		keyButton23 = (Button) findViewById(R.id.button_23);
		keyButton24 = (Button) findViewById(R.id.button_24);
		keyButton25 = (Button) findViewById(R.id.button_25);
		keyButton26 = (Button) findViewById(R.id.button_26);
		keyButton27 = (Button) findViewById(R.id.button_27);
		keyButton28 = (Button) findViewById(R.id.button_28);
		keyButton29 = (Button) findViewById(R.id.button_29);
		modeToggleButton = (Button) findViewById(R.id.button_31);
		commaButton = (Button) findViewById(R.id.button_32);
		spaceButton = (Button) findViewById(R.id.button_33);
		switchButton = (Button) findViewById(R.id.button_34);
		periodButton = (Button) findViewById(R.id.button_35);
		enterIcon = (ImageView) findViewById(R.id.button_36);
		deleteIcon = (ImageView) findViewById(R.id.button_delete);
		languageToggleButton = (Button) findViewById(R.id.abc);

		languageToggleButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Both suggestion lists are emptied so entries for the old language are not shown
				// after the switch.
				KeyMaps.englishSuggestions.clear();
				KeyMaps.urduSuggestions.clear();
				// The label is captured in str before either branch runs; showLowerCaseLayout sets
				// the label to R.string.Urdu, but the second test checks str, not the button, so
				// one tap runs one branch.
				String str = languageToggleButton.getText().toString();
				Log.d("str", "     " + str);
				if (str.equals(getResources().getString(R.string.entoUrdu))) {

					showLowerCaseLayout();

				}

				if (str.equals(getResources()
						.getString(R.string.Urdu))) {
					showUrduLayout();
				}

			}
		});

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
		// Shift toggles between plain and shifted layouts of the current language. In Urdu mode
		// the first pair acts, the second pair's label tests fail, and the final else returns with
		// numbersMode already set. In English mode only the second pair acts: from "abc" (shifted
		// false) a tap gives "ABC" and the next gives "abc". A tap from either numbers layout goes
		// to the shifted letters, since those layouts leave shifted false.
		shiftIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (shifted
						&& languageToggleButton.getText().equals(
								getResources().getString(R.string.entoUrdu))) {
					keyboardMode = "Urdu";
					shifted = false;
					showUrduLayout();
					numbersMode = true;
				} else if (!shifted
						&& languageToggleButton.getText().equals(
								getResources().getString(R.string.entoUrdu))) {
					keyboardMode = "UrduShift";
					shifted = true;
					showUrduShiftLayout();
					numbersMode = true;
				}

				if (shifted
						&& languageToggleButton.getText().equals(
								getResources().getString(R.string.Urdu))) {
					keyboardMode = "abc";
					shifted = false;
					showLowerCaseLayout();
				} else if (!shifted
						&& languageToggleButton.getText().equals(
								getResources().getString(R.string.Urdu))) {
					keyboardMode = "ABC";
					shifted = true;
					showUpperCaseLayout();
				} else {
					return;
				}
				numbersMode = true;
			}
		});
		keyButton22.setOnClickListener(this);
		keyButton23.setOnClickListener(this);
		keyButton24.setOnClickListener(this);
		keyButton25.setOnClickListener(this);
		keyButton26.setOnClickListener(this);
		keyButton27.setOnClickListener(this);
		keyButton28.setOnClickListener(this);
		keyButton29.setOnClickListener(this);
		// The mode key swaps letters and numbers for the current language, led by numbersMode:
		// Urdu moves between "Urdu" and "Urdu_No", English between "abc" and "English_No". After
		// an Urdu branch the label still reads R.string.entoUrdu, since neither showUrduLayout nor
		// showUrduNumbersLayout sets another label, so the English pair below does not also run.
		modeToggleButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!numbersMode
						&& languageToggleButton.getText().equals(
								getResources().getString(R.string.entoUrdu))) {
					keyboardMode = "Urdu";
					shifted = false;
					numbersMode = true;
					showUrduLayout();
				} else if (numbersMode
						&& languageToggleButton.getText().equals(
								getResources().getString(R.string.entoUrdu))) {
					keyboardMode = "Urdu_No";
					showUrduNumbersLayout();
					// Cleared after the layout is drawn, so the next tap takes the branch back to
					// letters.
					numbersMode = false;
				}

				if (!numbersMode
						&& languageToggleButton.getText().equals(
								getResources().getString(R.string.Urdu))) {
					keyboardMode = "abc";
					shifted = false;
					numbersMode = true;
					showLowerCaseLayout();
				} else if (numbersMode
						&& languageToggleButton.getText().equals(
								getResources().getString(R.string.Urdu))) {
					keyboardMode = "English_No";
					showEnglishSymbols();
					numbersMode = false;
				}

			}
		});
		commaButton.setOnClickListener(this);
		spaceButton.setOnClickListener(this);

		switchButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The label reads Urdu from showLowerCaseLayout until showUrduLayout puts its own back.
				// Any other label hides this keyboard and forces the system input method.
				if (switchButton.getText().equals(
						getResources().getString(
								R.string.Urdu))) {
					showUrduLayout();
				} else {
					keyboardLayout.setVisibility(View.GONE);
					((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
							.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

				}
			}
		});
		
		periodButton.setOnClickListener(this);
		enterIcon.setOnClickListener(this);
		// A long press deletes one character straight through inputConnection, with no suggestion
		// refresh; returning true consumes the press, so the ordinary delete click does not also
		// run for it.
		deleteIcon.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				inputConnection.deleteSurroundingText(1, 0);

				Log.d("Translator : long press", "" + true);
				return true;

			}
		});
		deleteIcon.setOnClickListener(this);
		emojiIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				showEmojiPopup();
			}

		});

		// Each suggestion tap replaces the word at the cursor with that suggestion's text;
		// suggestion2 to suggestion10 repeat this same logic, so a change here has to be made in
		// all ten.
		suggestion1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (languageToggleButton.getText().equals(getResources().getString(R.string.Urdu))
						&& !KeyMaps.isOnline(Translator.this)
						&& lastAction.equals("Typing")) {
					committedText = suggestion1.getText().toString();
					// Offline English suggestions for a typed key are looked up by that single
					// character, so only that one character is replaced by the pick.
					inputConnection.deleteSurroundingText(1, 0);
				} else {
					committedText = suggestion1.getText().toString();
					// After a typed key, findLastWord ran before that key was committed, so the
					// word at the cursor is lastWord plus that one character. Typing "ca" then "t"
					// leaves lastWord "ca", so 2 + 1 = 3 characters are deleted before the pick is
					// committed. After Delete, lastWord is already the whole word.
					inputConnection.deleteSurroundingText(
							lastWord.length() + (lastAction.equals("Typing") ? 1 : 0), 0);
				}
				// A cursor position of 1 leaves the cursor after the inserted suggestion, ready
				// for the next word.
				inputConnection.commitText(committedText, 1);

			}
		});
		suggestion2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Log.d("UrduStatus", "      Click textView2");
				if (languageToggleButton.getText().equals(getResources().getString(R.string.Urdu))
						&& !KeyMaps.isOnline(Translator.this)
						&& lastAction.equals("Typing")) {
					committedText = suggestion2.getText().toString();
					inputConnection.deleteSurroundingText(1, 0);
				} else {
					committedText = suggestion2.getText().toString();
					inputConnection.deleteSurroundingText(
							lastWord.length() + (lastAction.equals("Typing") ? 1 : 0), 0);
				}

				inputConnection.commitText(committedText, 1);

			}
		});
		suggestion3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Log.d("UrduStatus", "      Click textView3");
				if (languageToggleButton.getText().equals(getResources().getString(R.string.Urdu))
						&& !KeyMaps.isOnline(Translator.this)
						&& lastAction.equals("Typing")) {
					committedText = suggestion3.getText().toString();
					inputConnection.deleteSurroundingText(1, 0);
				} else {
					committedText = suggestion3.getText().toString();
					inputConnection.deleteSurroundingText(
							lastWord.length() + (lastAction.equals("Typing") ? 1 : 0), 0);
				}
				inputConnection.commitText(committedText, 1);

			}
		});
		suggestion4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				if (languageToggleButton.getText().equals(getResources().getString(R.string.Urdu))
						&& !KeyMaps.isOnline(Translator.this)
						&& lastAction.equals("Typing")) {
					committedText = suggestion4.getText().toString();
					inputConnection.deleteSurroundingText(1, 0);
				} else {
					committedText = suggestion4.getText().toString();
					inputConnection.deleteSurroundingText(
							lastWord.length() + (lastAction.equals("Typing") ? 1 : 0), 0);
				}
				inputConnection.commitText(committedText, 1);

			}
		});
		suggestion5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				if (languageToggleButton.getText().equals(getResources().getString(R.string.Urdu))
						&& !KeyMaps.isOnline(Translator.this)
						&& lastAction.equals("Typing")) {
					committedText = suggestion5.getText().toString();
					inputConnection.deleteSurroundingText(1, 0);
				} else {
					committedText = suggestion5.getText().toString();
					inputConnection.deleteSurroundingText(
							lastWord.length() + (lastAction.equals("Typing") ? 1 : 0), 0);
				}
				inputConnection.commitText(committedText, 1);

			}
		});
		suggestion6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				if (languageToggleButton.getText().equals(getResources().getString(R.string.Urdu))
						&& !KeyMaps.isOnline(Translator.this)
						&& lastAction.equals("Typing")) {
					committedText = suggestion6.getText().toString();
					inputConnection.deleteSurroundingText(1, 0);
				} else {
					committedText = suggestion6.getText().toString();
					inputConnection.deleteSurroundingText(
							lastWord.length() + (lastAction.equals("Typing") ? 1 : 0), 0);
				}
				inputConnection.commitText(committedText, 1);

			}
		});
		suggestion7.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				if (languageToggleButton.getText().equals(getResources().getString(R.string.Urdu))
						&& !KeyMaps.isOnline(Translator.this)
						&& lastAction.equals("Typing")) {
					committedText = suggestion7.getText().toString();
					inputConnection.deleteSurroundingText(1, 0);
				} else {
					committedText = suggestion7.getText().toString();
					inputConnection.deleteSurroundingText(
							lastWord.length() + (lastAction.equals("Typing") ? 1 : 0), 0);
				}
				inputConnection.commitText(committedText, 1);

			}
		});
		suggestion8.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				if (languageToggleButton.getText().equals(getResources().getString(R.string.Urdu))
						&& !KeyMaps.isOnline(Translator.this)
						&& lastAction.equals("Typing")) {
					committedText = suggestion8.getText().toString();
					inputConnection.deleteSurroundingText(1, 0);
				} else {
					committedText = suggestion8.getText().toString();
					inputConnection.deleteSurroundingText(
							lastWord.length() + (lastAction.equals("Typing") ? 1 : 0), 0);
				}
				inputConnection.commitText(committedText, 1);

			}
		});
		suggestion9.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				if (languageToggleButton.getText().equals(getResources().getString(R.string.Urdu))
						&& !KeyMaps.isOnline(Translator.this)
						&& lastAction.equals("Typing")) {
					committedText = suggestion9.getText().toString();
					inputConnection.deleteSurroundingText(1, 0);
				} else {
					committedText = suggestion9.getText().toString();
					inputConnection.deleteSurroundingText(
							lastWord.length() + (lastAction.equals("Typing") ? 1 : 0), 0);
				}

				inputConnection.commitText(committedText, 1);

			}
		});
		suggestion10.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				if (languageToggleButton.getText().equals(getResources().getString(R.string.Urdu))
						&& !KeyMaps.isOnline(Translator.this)
						&& lastAction.equals("Typing")) {
					committedText = suggestion10.getText().toString();
					inputConnection.deleteSurroundingText(1, 0);
				} else {
					committedText = suggestion10.getText().toString();
					inputConnection.deleteSurroundingText(
							lastWord.length() + (lastAction.equals("Typing") ? 1 : 0), 0);
				}

				inputConnection.commitText(committedText, 1);

			}
		});

	}

	/**
	 * Default back handling; onKeyDown decides when it is reached.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Handles the keys bound to this listener. Delete records "Delete", removes one character or
	 * the selection, and refreshes suggestions for the word now at the cursor. Any other key
	 * records "Typing", maps the view id to text through the table for keyboardMode, starts
	 * suggestion lookups, and commits that text last, so findLastWord sees the text without the
	 * new character.
	 */
	@Override
	public void onClick(View v) {
		clearSuggestionTexts();
		
		// An input that is empty or only spaces drops stale Urdu suggestions before the key is
		// handled.
		if (inputEditText.getText().toString().trim().length() == 0) {
			KeyMaps.urduSuggestions.clear();
		}
		// This return comes before both branches, so no key does anything until onCreate has set
		// the connection.
		if (inputConnection == null) {
			return;
		}
		if (v.getId() == R.id.button_delete) {
			lastAction = "Delete";
			hideSuggestions();
			suggestion10.setVisibility(View.GONE);

			// With no selection one character before the cursor is removed; with a selection it is
			// replaced by "" and the method returns without refreshing suggestions.
			if (TextUtils.isEmpty(inputConnection.getSelectedText(0))) {
				inputConnection.deleteSurroundingText(1, 0);
			} else {
				inputConnection.commitText("", 1);
				return;
			}
			// Runs after the deletion so lastWord is the word left at the cursor; the suggestion
			// listeners then delete exactly its length, adding nothing for the "Delete" action.
			findLastWord();
			if (languageToggleButton.getText().equals(
					getResources().getString(R.string.entoUrdu))) {
				// Empty words and words with an apostrophe get no refresh; findWord's result is
				// only logged, and updateSuggestions shows urduSuggestions as they already stand.
				if (!lastWord.equals(" ") && lastWord.length() > 0
						&& !lastWord.equals("") && !lastWord.contains("'")) {

					Log.d("UrduStatus", "found delete"
							+ wordDatabase.findWord(lastWord));
					Log.d("UrduStatus", "lastWord delete" + lastWord);

					updateSuggestions();

				}

			} else if (languageToggleButton.getText().equals(
					getResources().getString(R.string.Urdu))) {
				// English mode: the old list is cleared, then refilled from the service when
				// online or from the word database offline.
				KeyMaps.englishSuggestions.clear();
				if (!lastWord.equals(" ") && lastWord.length() > 0
						&& !lastWord.equals(" ") && !lastWord.contains("'")) {
					if (KeyMaps.isOnline(this)) {
						// Asks the transliteration service for the lowercased word, URL-encoded,
						// with "%2C", an encoded comma, appended. The answer is read as a JSON
						// array of objects, each with an "hws" array of strings; the last object's
						// "hws" wins, and its strings are inserted into englishSuggestions at
						// positions 0, 1, 2 and on before updateSuggestions runs. Example:
						// [{"hws":["x","y"]}] gives two entries and showSuggestions2.
						StringRequest strReq = new StringRequest(Request.Method.GET,
								KeyMaps.transliterateHost + "/transliterate/indic?tlqt=1&langpair=en|ur&text="
										+ Uri.encode(lastWord.toLowerCase()) + "%2C",
								new Response.Listener<String>() {

									@Override
									public void onResponse(String response) {
										
										Log.d("UrduStatusresponse", ""
												+ response);
										Log.d("UrduStatusresponse", "Enter2");
										JSONArray hws_json=null;
										try {
											if (null != response
													&& response.length() > 0) {
												JSONArray name_json = new JSONArray(
														response);

												for (int i = 0; i < name_json
														.length(); i++) {

													hws_json = name_json
															.getJSONObject(i)
															.getJSONArray(
																	"hws");

													Log.d("UrduStatus  name hws",
															hws_json
																	.toString());

												}
												for (int j = 0; j < hws_json
														.length(); j++) {
													Log.d("UrduStatusresponse", "   "
															+ j
															+ "    "
															+ KeyMaps.englishSuggestions);
													Log.d("UrduStatus  nam                                                                                                                                                                                                                        e "
															+ j,
															(String) hws_json
																	.get(j));
													KeyMaps.englishSuggestions
															.add(j,
																	(String) hws_json
																			.get(j));
												}

												updateSuggestions();
											}
										} catch (Exception e) {
											e.printStackTrace();
										}

									}
								}, new Response.ErrorListener() {

									@Override
									public void onErrorResponse(VolleyError error) {
										Log.d("UrduStatuserror",
												error.getLocalizedMessage()
														+ "   ..  "
														+ error.getStackTrace()[0]);

									}

								}) {
							// Decodes the body as UTF-8 whatever the response headers say, and
							// keeps Volley's cache headers from the response; a failed decode
							// passes null on to the listener.
							@Override
							protected Response<String> parseNetworkResponse(
									NetworkResponse response) {
								String strUTF8 = null;
								if (null != response) {
									try {
										strUTF8 = new String(response.data,
												"UTF-8");
										Log.d("UrduStatusstrUTF8", ""
												+ strUTF8);
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
								}
								assert response != null;
								return Response.success(strUTF8,
										HttpHeaderParser.parseCacheHeaders(response));
							}

						};
						Log.d("UrduStatusRequest", ""
								+ strReq.toString());
						AppController.getInstance().addToRequestQueue(strReq);
					} else {

						// Offline, the list is replaced by the database's suggestions for lastWord
						// rather than refilled in place.
						KeyMaps.englishSuggestions = wordDatabase
								.getSuggestions(lastWord);

						updateSuggestions();

					}

					Log.d("UrduStatus", "lastWord delete" + lastWord);
				}
			}
		} else {
			// From here the tapped key's text is chosen; its commit happens at the end of this
			// branch, after the lookups that follow.
			lastAction = "Typing";

			// keyboardMode picks the table and the tapped view's id is the key, so the labels that
			// the layout methods paint on the keys are not read here.
			if (keyboardMode.equals("Urdu")) {
				Log.d("UrduStatus type; ", "" + keyboardMode);
				committedText = KeyMaps.urduKeys
						.get(v.getId());
			} else if (keyboardMode.equals("UrduShift")) {
				committedText = KeyMaps.urduShiftKeys
						.get(v.getId());
				Log.d("UrduStatustype; ", "" + keyboardMode);
			} else if (keyboardMode.equals("Urdu_No")) {
				committedText = KeyMaps.numberKeys
						.get(v.getId());
				Log.d("UrduStatus type; ", "" + keyboardMode);
			} else if (keyboardMode.equals("English_No")) {
				committedText = KeyMaps.englishNumberKeys
						.get(v.getId());
				Log.d("UrduStatus type; ", "" + keyboardMode);
			} else if (keyboardMode.equals("abc") || keyboardMode.equals("ABC")) {

				if (keyboardMode.equals("abc")) {
					committedText = KeyMaps.englishKeys
							.get(v.getId());
				}
				if (keyboardMode.equals("ABC")) {
					committedText = KeyMaps.englishShiftKeys
							.get(v.getId());
				}
				typedSequence = typedSequence + committedText;

				Log.d("UrduStatussearch value         ", "" + committedText);

				// In the English letter layouts this request fills englishSuggestions without
				// calling updateSuggestions; the English-mode block below sends a second request
				// that does redraw the strip. lastWord here is still the value left from the
				// previous key, so the two texts can differ: after typing "c" at the start of the
				// field, typing "a" sends "a" here and "ca" below.
				if (KeyMaps.isOnline(this)) {

					KeyMaps.englishSuggestions.clear();
					StringRequest strReq = new StringRequest(Request.Method.GET,
							KeyMaps.transliterateHost + "/transliterate/indic?tlqt=1&langpair=en|ur&text="
									+ Uri.encode(lastWord + committedText) + "%2C",
							new Response.Listener<String>() {

								@Override
								public void onResponse(String response) {
								
									Log.d("UrduStatusresponse", "" + response);
									Log.d("UrduStatusresponse", "Enter2");
									JSONArray hws_json=null;
									try {
										if (null != response
												&& response.length() > 0) {
											JSONArray name_json = new JSONArray(
													response);

											for (int i = 0; i < name_json
													.length(); i++) {
												hws_json = name_json
														.getJSONObject(i)
														.getJSONArray("hws");

												Log.d("UrduStatus  name hws",
														hws_json.toString());
											}

											// The earlier list is cleared inside the callback,
											// just before the new entries go in.
											KeyMaps.englishSuggestions
													.clear();
											for (int j = 0; j < hws_json
													.length(); j++) {
												Log.d("UrduStatusresponse",
														"   "
																+ j
																+ "    "
																+ KeyMaps.englishSuggestions);
												Log.d("UrduStatus  name " + j,
														(String) hws_json
																.get(j));
												KeyMaps.englishSuggestions
														.add(j,
																(String) hws_json
																		.get(j));
											}
										}
									} catch (Exception e) {
										e.printStackTrace();
									}

								}
							}, new Response.ErrorListener() {

								@Override
								public void onErrorResponse(VolleyError error) {
									Log.d("UrduStatuserror",
											error.getLocalizedMessage()
													+ "   ..  "
													+ error.getStackTrace()[0]);

								}

							}) {
						@Override
						protected Response<String> parseNetworkResponse(
								NetworkResponse response) {
							String strUTF8 = null;
							if (null != response) {
								try {
									strUTF8 = new String(response.data, "UTF-8");
									Log.d("UrduStatusstrUTF8", "" + strUTF8);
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

					Log.d("UrduStatus", "value   else" + committedText);
					KeyMaps.englishSuggestions.clear();
					try {
						Log.d("UrduStatus", " try value   else"
								+ committedText);

						// Offline, the bundled JSON is parsed on every key and looked up by the
						// single typed character; a character with no entry throws JSONException,
						// which is caught and leaves the list empty.
						JSONObject data = new JSONObject(
								KeyMaps.suggestionsJson);
						JSONArray jsa = data.getJSONArray(committedText);
						Log.d("UrduStatus", "jsonarray" + jsa.length());
						for (int i = 0; i < jsa.length(); i++) {
							KeyMaps.englishSuggestions.add(String
									.valueOf(jsa.get(i)));

							Log.d("UrduStatus ",
									KeyMaps.englishSuggestions.get(i));

						}
						Log.d("UrduStatus off line 1; ", "");
						updateSuggestions();
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				Log.d("UrduStatus type; ", "" + keyboardMode);
			}

			// Urdu mode: an apostrophe in the word skips the refresh; findLastWord runs before the
			// commit below, so lastWord lacks the new character, and findWord's result is only
			// logged.
			if (languageToggleButton.getText().equals(
					getResources().getString(R.string.entoUrdu))) {

				if (!(lastWord + committedText).contains("'")) {
					findLastWord();
					Log.d("UrduStatus",
							"found "
									+ wordDatabase.findWord(lastWord
											+ committedText));
					Log.d("UrduStatus", "lastWord " + lastWord);
					updateSuggestions();
				}

			}

			if (languageToggleButton.getText().equals(
					getResources().getString(R.string.Urdu))) {
				Log.d("UrduStatus", "value       " + committedText);
				Log.d("UrduStatus", "lastWord      " + lastWord);

				// English mode: after findLastWord, suggestion10 shows lastWord plus the new
				// character, the whole word as typed; typing "t" after "ca" puts "cat" there.
				findLastWord();
				if (KeyMaps.isOnline(this)) {

					suggestion10.setText(lastWord + committedText);
					KeyMaps.englishSuggestions.clear();
					StringRequest strReq = new StringRequest(Request.Method.GET,
							KeyMaps.transliterateHost + "/transliterate/indic?tlqt=1&langpair=en|ur&text="
									+ Uri.encode(lastWord + committedText) + "%2C",
							new Response.Listener<String>() {

								
								@Override
								public void onResponse(String response) {
									
									Log.d("UrduStatusresponse", "" + response);
									Log.d("UrduStatusresponse", "Enter2");
									JSONArray hws_json=null;
									// The callback clears the list before filling it, so the
									// latest answer to arrive replaces what earlier answers left.
									KeyMaps.englishSuggestions.clear();
									try {
										if (null != response
												&& response.length() > 0) {
											JSONArray name_json = new JSONArray(
													response);

											for (int i = 0; i < name_json
													.length(); i++) {
												hws_json = name_json
														.getJSONObject(i)
														.getJSONArray("hws");

												Log.d("UrduStatus  name hws",
														hws_json.toString());
												Log.d("UrduStatus  name iiiiii",
														"" + i);

											}
											for (int i = 0; i < hws_json
													.length(); i++) {
												Log.d("UrduStatus  name "
														+ i,
														(String) hws_json
																.get(i));
												KeyMaps.englishSuggestions
														.add(i,
																(String) hws_json
																		.get(i));
												Log.d("UrduStatusresponse",
														"   "
																+ i
																+ "    "
																+ KeyMaps.englishSuggestions);
											}

											updateSuggestions();
										}
									} catch (Exception e) {
										e.printStackTrace();
									}

								}
							}, new Response.ErrorListener() {

								@Override
								public void onErrorResponse(VolleyError error) {
									Log.d("UrduStatuserror",
											error.getLocalizedMessage()
													+ "   ..  "
													+ error.getStackTrace()[0]);

								}

							}) {
						@Override
						protected Response<String> parseNetworkResponse(
								NetworkResponse response) {
							String strUTF8 = null;
							if (null != response) {
								try {
									strUTF8 = new String(response.data, "UTF-8");
									Log.d("UrduStatusstrUTF8", "" + strUTF8);
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
							}
							assert response != null;
							return Response.success(strUTF8,
									HttpHeaderParser.parseCacheHeaders(response));
						}

					};
					Log.d("UrduStatusRequest", "" + strReq.toString());
					AppController.getInstance().addToRequestQueue(strReq);

				} else {
					// Offline English: the same single-character lookup as above, and suggestion10
					// shows only that character.
					try {
						KeyMaps.englishSuggestions.clear();
						JSONObject data = new JSONObject(
								KeyMaps.suggestionsJson);
						JSONArray jsa = data.getJSONArray(committedText);
						Log.d("UrduStatus", "jsonarray" + jsa.length());
						for (int i = 0; i < jsa.length(); i++) {
							KeyMaps.englishSuggestions.add(String
									.valueOf(jsa.get(i)));
							Log.d("UrduStatus ",
									KeyMaps.englishSuggestions.get(i));

						}
						updateSuggestions();
						Log.d("UrduStatus off line; ", "");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					suggestion10.setText(committedText);
					updateSuggestions();
				}

			}
			Log.d("UrduStatus Before  keypress; ", "" + committedText.toString());
			// Shows whatever the lists hold at this moment; online answers arrive later and redraw
			// the strip from their callbacks.
			updateSuggestions();

			// Committed last: the findLastWord calls above, and the suggestion-tap arithmetic
			// built on them, depend on the text not yet holding this character.
			inputConnection.commitText(committedText, 1);
		}
	}

	/**
	 * Wires the screen in an order its methods depend on: KeyMaps.initialize and the theme helper
	 * before initViews, views before their listeners, the database opened before the input
	 * connection exists, so before any key can reach it, and applyTheme last once every view it
	 * paints has been found.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_translator);
		setTitle("Translator");

		inputEditText = (MyEditText) findViewById(R.id.guj_edittext);
		translatedText = (TextView) findViewById(R.id.translate_txt);

		translateButton = (Button) findViewById(R.id.translat_img);

		keyboardToggleButton = (Button) findViewById(R.id.imageView08);

		languageSpinner = (Spinner) findViewById(R.id.spinner);
		initLanguages();
		Log.d("UrduStatusbe count", "" + KeyMaps.translateCount);
		KeyMaps.initialize(this);
		themeHelper = new AppSettings(getApplicationContext());

		MobileAds.initialize(this,
				getResources().getString(R.string.google_ad_id));
		initInterstitialAd();
		initViews();
		// These lookups come before the spinner is filled and set, since a selection can reach
		// the listener, which reads them, before onCreate returns.
		candidateLayout = (LinearLayout) findViewById(R.id.candidate_view);
		translateLayout = (LinearLayout) findViewById(R.id.translate_layout);
		inputLayout = (LinearLayout) findViewById(R.id.guj_layout);
		keyboardLayout = (LinearLayout) findViewById(R.id.guj);
		ArrayAdapter<String> objAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, languageNames);
		objAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		languageSpinner.setAdapter(objAdapter);

		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());

		// Runs on each spinner selection, including the one Android reports for the initial
		// position and the one set for shared text below: it records the code, shows the translate
		// panel and starts TranslateTask when there is text and isOnline passes. No interstitial
		// is counted on this path.
		OnItemSelectedListener languageSelectListener = new OnItemSelectedListener() {

			@SuppressLint("ShowToast")
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				selectedLanguage = languageSpinner.getSelectedItem().toString();
				selectedLanguagePosition = position;
				Log.d("UrduStatusposition",
						"" + selectedLanguagePosition);
				Log.d("UrduStatusitem", "" + selectedLanguage);
				// The position indexes the parallel languageCodes array built by initLanguages, so
				// the name shown and the code sent stay paired.
				targetLanguageCode = languageCodes[position];
				Log.d("UrduStatusabc", targetLanguageCode);

				keyboardLayout.setVisibility(View.GONE);
				translateLayout.setVisibility(View.VISIBLE);
				sourceText = inputEditText.getText().toString().trim();
				if (sourceText.length() > 0) {

					try {
						encodedSourceText = URLEncoder.encode(sourceText,
								"utf-8");
					} catch (UnsupportedEncodingException e) {

						e.printStackTrace();
					}

					// Translation runs only when isOnline passes; otherwise nothing happens
					// on this selection.
					if (KeyMaps.isOnline(Translator.this)) {
						// sourceText and encodedSourceText are set above, but the task is handed
						// the untrimmed field text.
						new TranslateTask().execute(inputEditText.getText()
								.toString());
					}
				} else {
					Toast.makeText(
							Translator.this.getApplicationContext(),
							"Please Enter the text",
							Toast.LENGTH_SHORT);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		};
		languageSpinner.setOnItemSelectedListener(languageSelectListener);
		// Hides the custom keyboard and forces the system soft keyboard, then flips panels on
		// KeyMaps.translatePanelShown: false shows the translate panel and sets it, true shows the
		// custom keyboard and clears it.
		keyboardToggleButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				keyboardLayout.setVisibility(View.GONE);
				((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
						.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

				if (keyboardLayout.getVisibility() == View.VISIBLE) {
					InputMethodManager imm = (InputMethodManager) getSystemService(
							Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
				if (KeyMaps.translatePanelShown == false) {
					keyboardLayout.setVisibility(View.GONE);
					translateLayout.setVisibility(View.VISIBLE);
					KeyMaps.translatePanelShown = true;
				} else if (KeyMaps.translatePanelShown == true) {
					translateLayout.setVisibility(View.GONE);
					keyboardLayout.setVisibility(View.VISIBLE);
					KeyMaps.translatePanelShown = false;
				}
			}
		});
		// The engine initialises asynchronously and reports to onInit, where its language is set
		// and the speak icons are enabled.
		tts = new TextToSpeech(getApplicationContext(), this);

		// Resets both texts and the typing state; KeyMaps.englishSuggestions is cleared, and the
		// strip is redrawn on the next key.
		closeIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				inputEditText.setText("");
				translatedText.setText("");
				committedText="";
				typedSequence="";
				lastWord = "";
				KeyMaps.englishSuggestions.clear();
			}
		});

		speakInputIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				speak(inputEditText.getText().toString().trim());
			}
		});

		speakOutputIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				speak(translatedText.getText().toString().trim());
			}
		});

		// Blank text is not copied; a toast says so instead.
		copyInputIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (inputEditText.getText().toString().trim().length() > 0) {
					copyToClipboard(inputEditText.getText().toString().trim());
					Toast.makeText(getApplicationContext(), "Copy",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplicationContext(),
							"Oops write Something", Toast.LENGTH_SHORT).show();
				}

			}
		});

		copyOutputIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (translatedText.getText().toString().trim().length() > 0) {
					copyToClipboard(translatedText.getText().toString().trim());
					Toast.makeText(getApplicationContext(), "Copy",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplicationContext(),
							"Oops write Something", Toast.LENGTH_SHORT).show();
				}

			}
		});

		// Shares the trimmed input, prefixed "Word :- ", through the system chooser as text/html.
		shareInputIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_TEXT, "Word :- "
						+ inputEditText.getText().toString().trim());
				sendIntent.setType("text/html");
				startActivity(Intent.createChooser(sendIntent, "Share using"));
			}
		});

		// Same as the input share, for the translated text.
		shareOutputIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_TEXT, "Word :- "
						+ translatedText.getText().toString().trim());
				sendIntent.setType("text/html");
				startActivity(Intent.createChooser(sendIntent, "Share using"));
			}
		});

		// Text handed over through KeyMaps is loaded once: both fields filled, cursor at the end,
		// the spinner set to position 18, English, a selection the listener set above handles like
		// a user pick, and the flag cleared so a later onCreate does not load it again.
		if (KeyMaps.hasSharedText) {
			inputEditText.setText(KeyMaps.sourceText);
			translatedText.setText(KeyMaps.translatedText);
			inputEditText.setSelection(inputEditText.length());
			languageSpinner.setSelection(18);
			KeyMaps.hasSharedText = false;

		}

		// Like the spinner path, but an online translation first counts toward the interstitial
		// through maybeShowInterstitial; blank input only shows a toast.
		translateButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				keyboardLayout.setVisibility(View.GONE);
				translateLayout.setVisibility(View.VISIBLE);
				sourceText = inputEditText.getText().toString().trim();
				if (sourceText.length() > 0) {

					try {
						encodedSourceText = URLEncoder.encode(sourceText,
								"utf-8");
					} catch (UnsupportedEncodingException e) {

						e.printStackTrace();
					}

					if (KeyMaps.isOnline(Translator.this)) {
						maybeShowInterstitial();
						new TranslateTask().execute(inputEditText.getText()
								.toString());

					}
				} else {

					Toast.makeText(
							Translator.this.getApplicationContext(),
							"Please Enter the text",
							Toast.LENGTH_SHORT).show();
				}

			}
		});


		Log.d("Urdu : pakegename", getApplicationContext().getPackageName());
		Log.d("Urdu : path", getApplicationContext().getPackageCodePath());
		// createDatabase failures are printed and onCreate goes on; an SQLException from
		// openDatabase is logged and rethrown, ending onCreate.
		try {
			wordDatabase = new WordDictionary(this);
			wordDatabase.createDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Open
		try {
			wordDatabase.openDatabase();
		} catch (SQLException sqle) {
			Log.d("Urdu: ", sqle.getMessage());
			throw sqle;
		}

		// The connection comes straight from the custom edit field with an empty EditorInfo, so
		// the keys write into inputEditText directly; finishComposingText clears any composing
		// span before the first commit.
		editorConnection = inputEditText.onCreateInputConnection(new EditorInfo());
		setInputConnection(editorConnection);
		if (null != editorConnection) {
			editorConnection.finishComposingText();
		}

		inputEditText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showKeyboardPanel();

			}
		});
		
		// Touches on the input area bring back the custom keyboard through touchListener.
		inputLayout.setOnTouchListener(touchListener);
		
		// Run last, once initViews and the layout lookups have filled every field it paints.
		applyTheme();
	}

	/**
	 * Shows progress before starting, fetches on a background thread, then on the main thread
	 * hides progress and writes the result into translatedText; an empty string comes back when
	 * the request or the parsing fails. targetLanguageCode is read from the activity field at
	 * fetch time, so the latest spinner pick applies.
	 */
	private class TranslateTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			KeyMaps.showProgress();
		}

		@Override
		protected String doInBackground(String... params) {
			return fetchTranslation(params);
		}

		protected String fetchTranslation(String... params) {
			// Sends the text as a POST with every parameter in the query string, the source
			// language fixed to "ur" and the target from targetLanguageCode, with 10-second
			// connect and read timeouts.
			final String TranslateServiceURI = KeyMaps.translateHost + "/translate_a/t?client=at&sc=1";
			String translation = "";
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpParams httpParams = httpClient.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
			HttpConnectionParams.setSoTimeout(httpParams, 10000);
			HttpProtocolParams.setContentCharset(httpParams, "utf-8");
			HttpProtocolParams.setUserAgent(httpParams,
					"AndroidTranslate/2.5.3 2.5.3 (gzip)");
			String url = TranslateServiceURI + "&v=2.0" + "&sl=ur"
					+ "&tl=" + targetLanguageCode + "&ie=UTF-8"
					+ "&oe=UTF-8" + "&text=";

			String resultStr = null;
			try {
				// Only params[0] is sent, URL-encoded as UTF-8 and appended after "&text=".
				url += URLEncoder.encode(params[0], "UTF-8");
				HttpPost httpPost = new HttpPost(url);
				HttpResponse httpresponse = httpClient.execute(httpPost);
				BufferedReader reader = new BufferedReader(new InputStreamReader(httpresponse
						.getEntity().getContent(), "utf-8"), 8);
				// Only the first line of the reply body is read, and that line alone is parsed as
				// a JSON object below.
				resultStr = reader.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// No body line, or a line that is not a JSON object, yields "".
			if (resultStr == null) {
				return translation;
			}
			JSONObject resultObject = null;
			try {
				resultObject = new JSONObject(resultStr);
			} catch (JSONException e) {
				e.printStackTrace();

			}
			if (resultObject == null) {
				return translation;
			}
			String senTrans = null;
			String dictTrans = null;
			// Walks positions only as far as the object's key count: position 0 reads "sentences"
			// and position 1 reads "dict"; a one-key answer skips the dict step and positions past
			// 1 do nothing.
			for (int j = 0; j < resultObject.length(); j++) {
				String transKey = null;
				if (j == 0)
					transKey = "sentences";
				else if (j == 1)
					transKey = "dict";

				// The "trans" of each sentence entry is joined with no separator, and when "dict"
				// exists the first term of its first entry follows after a blank line. Example:
				// sentences "Hello " and "world" with no dict give "Hello world".
				if (j == 0) {
					try {
						StringBuilder bParagraph = new StringBuilder();
						JSONArray sen = resultObject
								.getJSONArray(transKey);
						for (int i = 0; i < sen.length(); i++) {
							JSONObject sentence = sen.getJSONObject(i);
							bParagraph.append(sentence.getString("trans"));
						}
						senTrans = bParagraph.toString();
						if (resultObject.has("dict")) {
							dictTrans = resultObject.getJSONArray("dict")
									.getJSONObject(0)
									.getJSONArray("terms").getString(0);
							translation = senTrans + "\n\n" + dictTrans;
						} else {
							translation = senTrans;
						}

						System.out.println(senTrans);

					} catch (Exception e) {
						// Retry without the last sentence entry
						try {
							JSONArray sen = resultObject
									.getJSONArray(transKey);
							StringBuilder bParagraph = new StringBuilder();
							// With three sentence entries i runs over 0 and 1; a failure here
							// falls to the catch below, which leaves translation as it was.
							for (int i = 0; i < sen.length() - 1; i++) {
								JSONObject sentence = sen
										.getJSONObject(i);
								bParagraph.append(sentence
										.getString("trans"));
							}
							senTrans = bParagraph.toString();
							if (resultObject.has("dict")) {
								dictTrans = resultObject
										.getJSONArray("dict")
										.getJSONObject(0)
										.getJSONArray("terms")
										.getString(0);
								translation = senTrans + "\n\n" + dictTrans;
							} else {
								translation = senTrans;
							}
						} catch (Exception e2) {
							e2.printStackTrace();
							try {
								new Handler(getApplicationContext().getMainLooper())
										.post(new NoOpRunnable());
							} catch (Exception e3) {
								e3.printStackTrace();
							}
							dictTrans = "";
						}

					}
				} else if (j == 1) {
					// The terms of the second dict entry are listed one per line after the first
					// part, replacing translation; if the dict has fewer than two entries the
					// lookup throws and translation keeps its value from position 0.
					try {
						JSONArray dict = resultObject.getJSONArray(transKey)
								.getJSONObject(1).getJSONArray("terms");
						StringBuilder sb = new StringBuilder();
						for (int i = 0; i < dict.length(); i++)
							sb.append(dict.getString(i) + "\n");

						translation = senTrans
								+ "\n\n"
								+ dictTrans
								+ ("\n" + sb.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			return translation;
		}

		@Override
		protected void onPostExecute(String result) {

			showResult(result);
		}

		/**
		 * Runs on the main thread from onPostExecute, hiding the progress shown in onPreExecute
		 * before the text is set.
		 */
		protected void showResult(String result) {

			Log.d("UrduStatus", "Result  " + result);
			KeyMaps.hideProgress();
			translatedText.setText(result);
		}

		class NoOpRunnable implements Runnable {
			@Override
			public void run() {
				// Nothing
			}
		}

	}

	/**
	 * On success the engine is set to US English; when that locale lacks data or support a toast
	 * says so and the speak icons keep their state, otherwise both are enabled.
	 */
	@Override
	public void onInit(int status) {

		if (status == TextToSpeech.SUCCESS) {

			int result = tts.setLanguage(Locale.US);

			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("TTS", "This Language is not supported");
				Toast.makeText(getApplicationContext(),
						"This Language Not Supported to Speak ",
						Toast.LENGTH_SHORT).show();
			} else {
				speakInputIcon.setEnabled(true);
				speakOutputIcon.setEnabled(true);
			}

		} else {
			Log.e("TTS", "Initilization Failed!");
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back while the custom keyboard shows only swaps it for the translate panel and consumes
		// the key.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& keyboardLayout.getVisibility() == View.VISIBLE) {
			keyboardLayout.setVisibility(View.GONE);
			translateLayout.setVisibility(View.VISIBLE);
			return true;
		}

		// Back on the translate panel leaves the screen, once; other keys go on to default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}

	/**
	 * Reapplies the theme before the default restart steps, so a theme changed while the screen
	 * was stopped shows on return.
	 */
	@Override
	protected void onRestart() {
		applyTheme();
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		// The word database and the speech engine made in onCreate are released with the screen.
		wordDatabase.close();
		tts.shutdown();
		super.onDestroy();
	}

	/**
	 * Reapplies the theme each time the screen becomes visible, including right after onCreate,
	 * which has already applied it once.
	 */
	@Override
	protected void onStart() {
		applyTheme();
		super.onStart();
	}

}
