package com.teltator.urdukeyboard.Activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.teltator.urdukeyboard.R;
import com.teltator.urdukeyboard.Utils.AppSettings;
import com.teltator.urdukeyboard.Utils.KeyMaps;
import com.teltator.urdukeyboard.Utils.MyEditText;
import com.teltator.urdukeyboard.data.WordDictionary;

import github.ankushsachdeva.emojicon.EmojiconGridView;
import github.ankushsachdeva.emojicon.EmojiconsPopup;
import github.ankushsachdeva.emojicon.emoji.Emojicon;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * This screen hosts an in-app Urdu/English keyboard that types into editText. Plain character keys
 * register this activity as their listener. Shift, the numbers toggle, the language button,
 * keyButton342 and the candidate labels have their own handlers.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, AmbilWarnaDialog.OnAmbilWarnaListener {
    /**
     * These views are static, so each new instance of this activity replaces them, and code
     * outside this class reads whichever views were set last.
     */
    public static TextView labelOne, labelTwo, hintText, labelFour, labelThree, candidateText2, candidateText3, candidateText4,
            candidateText5, candidateText6;
    /**
     * Being static, editText holds its view, and through it this activity, until the next
     * initViews call replaces it.
     */
    @SuppressLint("StaticFieldLeak")
    public static MyEditText editText;

    LinearLayout headerLayout, compactHeaderLayout, candidateLayout;
    public LinearLayout editLayout, keyboardLayout;
    Spannable spannableText;
    PopupWindow popupWindow;
    AppSettings appSettings;
    DrawerLayout drawerLayout;
    ImageView emojiIcon, divider1, divider2, backspaceIcon, divider4, divider5, divider6, divider7, divider8, copyIcon, imageView10;
    ImageView shiftIcon, capsIcon, backspaceIcon2;
    ImageView backIcon;
    String encodedText;
    Button languageButton;
    private Button keyButton1, keyButton2, keyButton3, keyButton4, keyButton5, keyButton6, keyButton7, keyButton8,
            keyButton9, keyButton10, keyButton11, keyButton12, keyButton13, keyButton14, keyButton15, keyButton16,
            keyButton17, keyButton18, keyButton19, keyButton20, keyButton21, keyButton22, keyButton23, keyButton24,
            keyButton25, keyButton26, keyButton27, keyButton28, keyButton29, keyButton30, keyButton31, keyButton32,
            keyButton33, keyButton34, keyButton35, keyButton36, keyButton37, keyButton38, keyButton312, comaButton, keyButton332,
            keyButton342, keyButton352;
    ImageView closeIcon, clearImage;
    LinearLayout keyboardLayout2;
    InputConnection inputConnection;
    EmojiconsPopup emojiPopup;
     LinearLayout homeButton, keyRow2, defaultUrduButton, keyRow4, keyRow5, aboutUsButton;
    String logTag = "UrduStatus: ";
    String keyboardMode="Urdu"; // "Urdu", "UrduShift", "Urdu_No", "abc", "ABC" or "English_No"
    String inputState = "Typing";
    /**
     * This holds the most recently chosen candidate text and is reset to "" by the clear button.
     */
    private String committedText = "";
    String pendingText2="";
    String spaceText = " ";
    String pendingText="";
    WordDictionary databaseHelper = null;
    /**
     * This is used by the shift handler as a shift toggle. True means the next shift press shows
     * the unshifted layout of the current language.
     */
    boolean isEnglishMode = true;
    /**
     * This is used by the numbers toggle. True means letters are up and the next press of
     * keyButton312 shows the number layout.
     */
    boolean isAboutShown = true;
    /**
     * The candidate handlers delete currentWord.length() + 1 characters, so this must match the
     * word actually before the cursor.
     */
    String currentWord = "";

    class EmojiClickListener implements EmojiconGridView.OnEmojiconClickedListener {
        @Override
        public void onEmojiconClicked(Emojicon emojicon) {
            // A null emojicon is ignored.
            if (emojicon != null) {
                try {
                    // commitText with 1 puts the cursor after the emoji. A failure is only
                    // printed, so that emoji is dropped.
                    activeInputConnection.commitText(emojicon.getEmoji(), 1);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    class BackspaceListener implements EmojiconsPopup.OnEmojiconBackspaceClickedListener {
        @Override
        public void onEmojiconBackspaceClicked(View v) {
            // Action 0 is ACTION_DOWN and flags 6 is FLAG_SOFT_KEYBOARD | FLAG_KEEP_TOUCH_MODE.
            // Only the down event is sent, with zero timestamps, device id and scan code, and it
            // is treated as one backspace press.
            activeInputConnection.sendKeyEvent(new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, 6));
        }

    }

    class EmojiPopupListener implements EmojiconsPopup.OnSoftKeyboardOpenCloseListener {

        @Override
        public void onKeyboardClose() {

            if (emojiPopup.isShowing() == true) {
            }
        }

        @Override
        public void onKeyboardOpen(int keyboardHeight) {

        }
    }

    // initiating interface object
    public void initViews() {
        closeIcon = (ImageView) findViewById(R.id.transalate_img);
        clearImage = (ImageView) findViewById(R.id.clear_img);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ShowToast")
            @Override
            public void onClick(View view) {
                // The field is rewritten with its trimmed text, so leading and trailing whitespace
                // is removed from editText itself, not only from the request.
                KeyMaps.sourceText = (editText.getText().toString().trim());
                editText.setText(KeyMaps.sourceText);
                // Text that is empty or only whitespace trims to length 0 and produces the toast
                // instead of a request.
                if (KeyMaps.sourceText.length() > 0) {
                    try {
                        // encodedText keeps the percent-encoded form; for example, "a b" becomes
                        // "a+b". Java requires every platform to support UTF-8, so the catch is
                        // not expected to run.
                        encodedText = URLEncoder.encode(KeyMaps.sourceText, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Without a network no task is started, yet translateRequested is still set to
                    // true below.
                    if (KeyMaps.isNetworkAvailable(MainActivity.this)) {
                        // The text read here is the trimmed text written back just above.
                        new TranslateTask().execute(editText.getText().toString());
                    }
                    KeyMaps.translateRequested = true;
                } else {
                    Toast.makeText(getApplicationContext(), "Please Enter the text", Toast.LENGTH_SHORT).show();
                }
            }
        });
        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The system soft keyboard is hidden first, so it does not cover or compete with
                // the in-app keyboard shown below.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), 0);
                keyboardLayout2.setVisibility(View.VISIBLE);

                // KeyMaps.keyboardHidden must follow keyboardLayout2, since the toggle in
                // backIcon's handler decides from this flag alone.
                KeyMaps.keyboardHidden = false;
            }
        });
        clearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing resets the field, the last committed candidate, the shared word history
                // and suggestions, and the word being typed, so no stale candidate deletes or
                // replaces text later.
                editText.setText("");
                committedText = "";
                KeyMaps.wordHistory.clear();
                KeyMaps.suggestions.clear();
                currentWord = "";
                pendingText2 = "";
            }
        });
        divider1 = (ImageView) findViewById(R.id.imageView);
        divider2 = (ImageView) findViewById(R.id.imageView2);
        backspaceIcon = (ImageView) findViewById(R.id.imageView3);
        divider4 = (ImageView) findViewById(R.id.imageView4);
        divider5 = (ImageView) findViewById(R.id.imageView5);
        divider6 = (ImageView) findViewById(R.id.imageView6);
        divider7 = (ImageView) findViewById(R.id.imageView7);
        divider8 = (ImageView) findViewById(R.id.imageView8);
        copyIcon = (ImageView) findViewById(R.id.imageView9);
        imageView10 = (ImageView) findViewById(R.id.imageView10);
        labelOne = (TextView) findViewById(R.id.textView1);
        labelTwo = (TextView) findViewById(R.id.textView2);
        hintText = (TextView) findViewById(R.id.textView3);
        labelFour = (TextView) findViewById(R.id.textView4);
        labelThree = (TextView) findViewById(R.id.textView5);
        candidateText2 = (TextView) findViewById(R.id.textView6);
        candidateText3 = (TextView) findViewById(R.id.textView7);
        candidateText4 = (TextView) findViewById(R.id.textView8);
        candidateText5 = (TextView) findViewById(R.id.textView9);
        candidateText6 = (TextView) findViewById(R.id.textView10);

        languageButton = (Button) findViewById(R.id.abc);
        keyButton1 = (Button) findViewById(R.id.button_1);
        keyButton2 = (Button) findViewById(R.id.button_2);
        keyButton3 = (Button) findViewById(R.id.button_3);
        keyButton4 = (Button) findViewById(R.id.button_4);
        keyButton5 = (Button) findViewById(R.id.button_5);
        keyButton6 = (Button) findViewById(R.id.button_6);
        keyButton7 = (Button) findViewById(R.id.button_7);
        keyButton8 = (Button) findViewById(R.id.button_8);
        keyButton9 = (Button) findViewById(R.id.button_9);
        keyButton10 = (Button) findViewById(R.id.button_0);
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
        keyButton21 = (Button) findViewById(R.id.mbutton_11);
        keyButton22 = (Button) findViewById(R.id.mbutton_12);
        keyButton23 = (Button) findViewById(R.id.mbutton_13);
        keyButton24 = (Button) findViewById(R.id.mbutton_14);
        keyButton25 = (Button) findViewById(R.id.mbutton_15);
        keyButton26 = (Button) findViewById(R.id.mbutton_16);
        keyButton27 = (Button) findViewById(R.id.mbutton_17);
        keyButton28 = (Button) findViewById(R.id.mbutton_18);
        keyButton29 = (Button) findViewById(R.id.mbutton_19);
        keyButton30 = (Button) findViewById(R.id.mbutton_20);
        shiftIcon = (ImageView) findViewById(R.id.button_21);
        keyButton31 = (Button) findViewById(R.id.button_22);
        keyButton32 = (Button) findViewById(R.id.button_23);
        keyButton33 = (Button) findViewById(R.id.button_24);
        keyButton34 = (Button) findViewById(R.id.button_25);
        keyButton35 = (Button) findViewById(R.id.button_26);
        keyButton36 = (Button) findViewById(R.id.button_27);
        keyButton37 = (Button) findViewById(R.id.button_28);
        keyButton38 = (Button) findViewById(R.id.button_29);
        keyButton312 = (Button) findViewById(R.id.button_31);
        comaButton = (Button) findViewById(R.id.button_32);
        keyButton332 = (Button) findViewById(R.id.button_33);
        keyButton342 = (Button) findViewById(R.id.button_34);
        keyButton352 = (Button) findViewById(R.id.button_35);
        capsIcon = (ImageView) findViewById(R.id.button_36);
        emojiIcon = (ImageView) findViewById(R.id.buttonEmoji);
        backspaceIcon2 = (ImageView) findViewById(R.id.button_delete);
        backIcon = (ImageView) findViewById(R.id.open_keyboard);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This flips KeyMaps.keyboardHidden and the in-app keyboard together, so the flag
                // always matches the visibility set here.
                if (!KeyMaps.keyboardHidden) {
                    keyboardLayout2.setVisibility(View.GONE);
                    KeyMaps.keyboardHidden = true;
                } else if (KeyMaps.keyboardHidden) {
                    keyboardLayout2.setVisibility(View.VISIBLE);
                    KeyMaps.keyboardHidden = false;
                }
                // The system soft keyboard is given the opposite state of the in-app one, so
                // exactly one of them is left on screen.
                if (keyboardLayout2.getVisibility() == View.VISIBLE) {
                    keyboardLayout2.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } else {
                    keyboardLayout2.setVisibility(View.GONE);
                    // The manager is asserted non-null here, but the hide branch above and the
                    // other handlers call it without the assertion.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    assert imm != null;
                    // toggleSoftInput with SHOW_FORCED keeps the system keyboard up until it is
                    // hidden explicitly.
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }
        });
        emojiIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupEmojiPopup();
            }

        });
        languageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // History and suggestions are cleared before the layout changes, so none from the
                // previous language carry over.
                KeyMaps.wordHistory.clear();
                KeyMaps.suggestions.clear();
                String str = languageButton.getText().toString();
                Log.d("str", "     " + str);
                // A label of R.string.entoUrdu switches to English lowercase, and R.string.Urdu
                // switches to the Urdu layout. Any other label changes nothing apart from the
                // cleared history and suggestions.
                if (str.equals(getResources().getString(R.string.entoUrdu))) {
                    showLowercaseLetters();
                }
                if (str.equals(getResources().getString(R.string.Urdu))) {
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
        keyButton10.setOnClickListener(this);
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
        keyButton21.setOnClickListener(this);
        keyButton22.setOnClickListener(this);
        keyButton23.setOnClickListener(this);
        keyButton24.setOnClickListener(this);
        keyButton25.setOnClickListener(this);
        keyButton26.setOnClickListener(this);
        keyButton27.setOnClickListener(this);
        keyButton28.setOnClickListener(this);
        keyButton29.setOnClickListener(this);
        keyButton30.setOnClickListener(this);
        shiftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both blocks are chosen by the language button label. When it equals
                // R.string.entoUrdu, the Urdu layouts cycle; when it equals R.string.Urdu, the
                // English ones do. Here isEnglishMode only alternates between the unshifted and
                // shifted layout. It starts true, so the first press shows the unshifted layout.
                if (isEnglishMode && ((languageButton.getText()).equals(getResources().getString(R.string.entoUrdu)))) {
                    keyboardMode = "Urdu";
                    isEnglishMode = false;
                    showUrduLayout();
                    // Every shift press sets isAboutShown to true, so the next press of
                    // keyButton312 goes to a number layout rather than back to letters.
                    isAboutShown = true;
                } else if (!isEnglishMode && ((languageButton.getText().equals(getResources().getString(R.string.entoUrdu))))) {
                    keyboardMode = "UrduShift";
                    isEnglishMode = true;
                    showUrduShiftKeys();
                    isAboutShown = true;
                }
                // The second block reads the language label again after the first block has run.
                // It stays exclusive only while showUrduLayout and showUrduShiftKeys leave that
                // label unchanged; otherwise both blocks act on one press.
                if (isEnglishMode && ((languageButton.getText().equals(getResources().getString(R.string.Urdu))))) {
                    keyboardMode = "abc";
                    isEnglishMode = false;
                    showLowercaseLetters();
                    isAboutShown = true;
                } else if (!isEnglishMode && ((languageButton.getText().equals(getResources().getString(R.string.Urdu))))) {
                    keyboardMode = "ABC";
                    isEnglishMode = true;
                    showUppercaseLetters();
                    isAboutShown = true;
                }
            }
        });
        keyButton31.setOnClickListener(this);
        keyButton32.setOnClickListener(this);
        keyButton33.setOnClickListener(this);
        keyButton34.setOnClickListener(this);
        keyButton35.setOnClickListener(this);
        keyButton36.setOnClickListener(this);
        keyButton37.setOnClickListener(this);
        keyButton38.setOnClickListener(this);
        keyButton312.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAboutShown true means letters are up: this press shows numbers and sets it
                // false. The next press restores the unshifted letters and clears isEnglishMode,
                // so a later shift press shows the shifted layout.
                if (!isAboutShown && ((languageButton.getText()).equals(getResources().getString(R.string.entoUrdu)))) {
                    keyboardMode = "Urdu";
                    isEnglishMode = false;
                    isAboutShown = true;
                    showUrduLayout();
                } else if (isAboutShown && ((languageButton.getText().equals(getResources().getString(R.string.entoUrdu))))) {
                    // Switching to numbers leaves isEnglishMode as it was.
                    keyboardMode = "Urdu_No";
                    showUrduNumbers();
                    isAboutShown = false;
                }
                // The same ordering rule as in the shift handler applies here: only the label
                // keeps this block from running after the first one.
                if (!isAboutShown && ((languageButton.getText().equals(getResources().getString(R.string.Urdu))))) {
                    keyboardMode = "abc";
                    isEnglishMode = false;
                    isAboutShown =true;
                    showLowercaseLetters();
                } else if (isAboutShown && ((languageButton.getText().equals(getResources().getString(R.string.Urdu))))) {
                    keyboardMode = "English_No";
                    showEnglishNumbers();
                    isAboutShown = false;
                }
            }
        });
        comaButton.setOnClickListener(this);
        keyButton332.setOnClickListener(this);
        keyButton342.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the label equals R.string.Urdu, this key switches to the Urdu layout.
                // Otherwise it hides the in-app keyboard and forces the system soft keyboard open.
                if (keyButton342.getText().equals(getResources().getString(R.string.Urdu))) {
                    showUrduLayout();
                } else {
                    keyboardLayout2.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }
        });
        keyButton352.setOnClickListener(this);
        capsIcon.setOnClickListener(this);
        backspaceIcon2.setOnClickListener(this);
        labelOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (languageButton.getText().equals(getResources().getString(R.string.Urdu)) && (!KeyMaps.isPredictionEnabled(MainActivity.this))) {
                    committedText = labelOne.getText().toString();
                    // When the label is R.string.Urdu (English keys up) and prediction is off,
                    // exactly one character before the cursor is removed, whatever the length of
                    // currentWord.
                    inputConnection.deleteSurroundingText(1, 0);
                } else {
                    committedText = labelOne.getText().toString();
                    // This removes the word being typed plus one more character before the cursor,
                    // and the commit below puts the candidate in its place. With currentWord
                    // "kit", 3 + 1 = 4 characters are deleted.
                    inputConnection.deleteSurroundingText(currentWord.length() + 1, 0);
                }
                // A newCursorPosition of 1 leaves the cursor just after the inserted candidate.
                // committedText keeps the last chosen candidate until the clear button resets it.
                inputConnection.commitText(committedText, 1);
            }
        });

        // labelTwo through candidateText6 below follow the same delete-then-commit rule as
        // labelOne. They differ only in the view whose text they commit.
        labelTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("UrduStatus", "      Click textView2");
                if (languageButton.getText().equals(getResources().getString(R.string.Urdu)) && (!KeyMaps.isPredictionEnabled(MainActivity.this))) {
                    committedText = labelTwo.getText().toString();
                    inputConnection.deleteSurroundingText(1, 0);
                } else {
                    committedText = labelTwo.getText().toString();
                    inputConnection.deleteSurroundingText(currentWord.length() + 1, 0);
                }
                inputConnection.commitText(committedText, 1);
            }
        });
        hintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("UrduStatus", "      Click textView3");
                if (languageButton.getText().equals(getResources().getString(R.string.Urdu)) && (!KeyMaps.isPredictionEnabled(MainActivity.this))) {
                    committedText = hintText.getText().toString();
                    inputConnection.deleteSurroundingText(1, 0);
                } else {
                    committedText = hintText.getText().toString();
                    inputConnection.deleteSurroundingText(currentWord.length() + 1, 0);
                }
                inputConnection.commitText(committedText, 1);
            }
        });
        labelFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (languageButton.getText().equals(getResources().getString(R.string.Urdu)) && (!KeyMaps.isPredictionEnabled(MainActivity.this))) {
                    committedText = labelFour.getText().toString();
                    inputConnection.deleteSurroundingText(1, 0);
                } else {
                    committedText = labelFour.getText().toString();
                    inputConnection.deleteSurroundingText(currentWord.length() + 1, 0);
                }
                inputConnection.commitText(committedText, 1);
            }
        });
        labelThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (languageButton.getText().equals(getResources().getString(R.string.Urdu)) && (!KeyMaps.isPredictionEnabled(MainActivity.this))) {
                    committedText = labelThree.getText().toString();
                    inputConnection.deleteSurroundingText(1, 0);


                } else {
                    committedText = labelThree.getText().toString();
                    inputConnection.deleteSurroundingText(currentWord.length() + 1, 0);

                }
                inputConnection.commitText(committedText, 1);

            }
        });
        candidateText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (languageButton.getText().equals(getResources().getString(R.string.Urdu)) && (!KeyMaps.isPredictionEnabled(MainActivity.this))) {
                    committedText = candidateText2.getText().toString();
                    inputConnection.deleteSurroundingText(1, 0);

                } else {
                    committedText = candidateText2.getText().toString();
                    inputConnection.deleteSurroundingText(currentWord.length() + 1, 0);

                }
                inputConnection.commitText(committedText, 1);
            }
        });
        candidateText3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (languageButton.getText().equals(getResources().getString(R.string.Urdu)) && (!KeyMaps.isPredictionEnabled(MainActivity.this))) {
                    committedText = candidateText3.getText().toString();
                    inputConnection.deleteSurroundingText(1, 0);
                } else {
                    committedText = candidateText3.getText().toString();
                    inputConnection.deleteSurroundingText(currentWord.length() + 1, 0);
                }
                inputConnection.commitText(committedText, 1);
            }
        });
        candidateText4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (languageButton.getText().equals(getResources().getString(R.string.Urdu)) && (!KeyMaps.isPredictionEnabled(MainActivity.this))) {
                    committedText = candidateText4.getText().toString();
                    inputConnection.deleteSurroundingText(1, 0);
                } else {
                    committedText = candidateText4.getText().toString();
                    inputConnection.deleteSurroundingText(currentWord.length() + 1, 0);
                }
                inputConnection.commitText(committedText, 1);
            }
        });
        candidateText5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (languageButton.getText().equals(getResources().getString(R.string.Urdu)) && (!KeyMaps.isPredictionEnabled(MainActivity.this))) {
                    committedText = candidateText5.getText().toString();
                    inputConnection.deleteSurroundingText(1, 0);

                } else {
                    committedText = candidateText5.getText().toString();
                    inputConnection.deleteSurroundingText(currentWord.length() + 1, 0);
                }
                inputConnection.commitText(committedText, 1);
            }
        });
        candidateText6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (languageButton.getText().equals(getResources().getString(R.string.Urdu)) && (!KeyMaps.isPredictionEnabled(MainActivity.this))) {
                    committedText = candidateText6.getText().toString();
                    inputConnection.deleteSurroundingText(1, 0);

                } else {
                    committedText = candidateText6.getText().toString();
                    inputConnection.deleteSurroundingText(currentWord.length() + 1, 0);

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
        // In both Urdu maps, button_22 through button_29 take the strings numbered 32 through 39.
        // No string numbered 31 is used.
        KeyMaps.urduKeys.put(R.id.button_22, getResources().getString(R.string.key_32));
        KeyMaps.urduKeys.put(R.id.button_23, getResources().getString(R.string.key_33));
        KeyMaps.urduKeys.put(R.id.button_24, getResources().getString(R.string.key_34));
        KeyMaps.urduKeys.put(R.id.button_25, getResources().getString(R.string.key_35));
        KeyMaps.urduKeys.put(R.id.button_26, getResources().getString(R.string.key_36));
        KeyMaps.urduKeys.put(R.id.button_27, getResources().getString(R.string.key_37));
        KeyMaps.urduKeys.put(R.id.button_28, getResources().getString(R.string.key_38));
        KeyMaps.urduKeys.put(R.id.button_29, getResources().getString(R.string.key_39));
        KeyMaps.urduKeys.put(R.id.button_32, getResources().getString(R.string.coma));
        // button_32, button_33, button_35 and button_36 give comma, space, period and newline in
        // every map. button_36 is capsIcon's view, so that key enters a newline. button_21,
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
        // This key commits two characters in one press, so one-character deletes need two presses
        // to remove it.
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
        // The English maps use a literal comma where the Urdu maps use R.string.coma. They have no
        // entries for button_1 through button_0, mbutton_20 or button_29.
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
        // The shifted English map keeps the same punctuation, space and newline as the lowercase
        // one; only the letters change case.
        KeyMaps.englishShiftKeys.put(R.id.button_32,",");
        KeyMaps.englishShiftKeys.put(R.id.button_33, " ");
        KeyMaps.englishShiftKeys.put(R.id.button_35, ".");
        KeyMaps.englishShiftKeys.put(R.id.button_36, "\n");

    }

}
