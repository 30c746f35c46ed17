package com.teltator.urdukeyboard.Activitys;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teltator.urdukeyboard.R;
import com.teltator.urdukeyboard.Utils.MyEditText;
import com.teltator.urdukeyboard.Utils.AppSettings;
import com.teltator.urdukeyboard.database.DatabaseHelper;

import github.ankushsachdeva.emojicon.h;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Activity that hosts the text editor and its on-screen keys. It handles view clicks itself and
 * receives color picker results through AmbilWarnaDialog.OnAmbilWarnaListener.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, AmbilWarnaDialog.OnAmbilWarnaListener {

    // Commits a clicked emoji to the active input connection.
    class EmojiconClickListener implements github.ankushsachdeva.emojicon.b.a {
        @Override
        public void a(github.ankushsachdeva.emojicon.a.a emojicon) {
            // A null emoji is ignored. Any exception from the commit is caught and printed,
            // including a NullPointerException when activeInputConnection is not set, so a click
            // never ends the activity.
            if (emojicon != null) {
                try {
                    // A cursor position of 1 leaves the cursor just after the inserted emoji.
                    MainActivity.this.activeInputConnection.commitText(emojicon.a(), 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static TextView labelOne, labelTwo, hintText, labelFour, candidateText1, candidateText2, candidateText3, candidateText4, candidateText5, candidateText6;
    private static Rect anchorRect;
    @SuppressLint("StaticFieldLeak")
    public static MyEditText editText;


    LinearLayout headerLayout, compactHeaderLayout, candidateLayout;
    public LinearLayout editLayout;
    public LinearLayout keyboardLayout;
    Spannable spannableText;


    PopupWindow popupWindow;
    AppSettings appSettings;
    DrawerLayout drawerLayout;

    ImageView emojiIcon, divider2, divider1;
    private ImageView changeTextColorButton, changeTextFontSizeButton, changeTextFontStylesButton;
    private int selectionStart, selectionEnd;
    private Button keyButton1, keyButton2, keyButton3, keyButton4, keyButton5, keyButton6, keyButton7, keyButton8, keyButton9,
            keyButton10, keyButton11, keyButton12, keyButton13, keyButton14, keyButton15, keyButton16, keyButton17, keyButton18, keyButton19,
            keyButton20, keyButton21;
    ImageView backspaceIcon, divider3, divider4, divider5, divider6, divider7, divider8, copyIcon;
    InputConnection activeInputConnection;
    ImageView shiftIcon, capsIcon, backspaceIcon2, backIcon;
    String encodedText;
    com.google.android.gms.ads.g interstitialAd;
    LinearLayout keysLayout, letterRowOne, letterRowTwo, letterRowThree;
    Button languageButton;
    private AmbilWarnaDialog colorPicker;
    private Button keyButton22, keyButton23, keyButton24, keyButton25, keyButton26,
            keyButton27, keyButton28, keyButton29, keyButton30, keyButton31,
            keyButton32, keyButton33, keyButton34, keyButton35, keyButton36, keyButton37, keyButton38,
            keyButton312, comaButton, keyButton332, keyButton342, keyButton352;
    ImageView closeIcon, clearImage;
    LinearLayout keyboardLayout2;
    InputConnection inputConnection;
    h emojiPopup;
    LinearLayout homeLayout, fontLayout, fileLayout, viewLayout, shareLayout, settingsLayout;
    String logTag = "UrduStatus: ";
    /**
     * Holds the active layout name. The show methods set it to "UrduShift", "abc" or "ABC" before
     * relabeling keys.
     */
    String keyboardMode = "Urdu";
    String inputState = "Typing";
    private String committedText = "", previousText = "";
    String pendingText2 = "";
    String spaceText = " ";
    String  pendingText = "";
    DatabaseHelper databaseHelper = null;
    boolean isEnglishMode = true;
    boolean isAboutShown = true;
    String currentWord = "";


    private void showFullHeader() {
        labelOne.setVisibility(View.VISIBLE);
        labelTwo.setVisibility(View.VISIBLE);
        divider2.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike showFullHeader, this leaves labelTwo at whatever visibility it already has.
     */
    private void showCompactHeader() {
        labelOne.setVisibility(View.VISIBLE);
        divider2.setVisibility(View.VISIBLE);
    }

    // Stores the word that ends at the cursor in currentWord.
    private void updateCurrentWord() {
        // getSelectionEnd() returns -1 when the field has no cursor. The whole text is then kept,
        // so the word is taken from the end of the text.
        int cursorPosition = editText.getSelectionEnd();
        String text = editText.getText().toString();
        if (cursorPosition >= 0)
            text = text.substring(0, cursorPosition);
        // Only a plain space ends a word, so newlines and other whitespace stay inside it. For "ab
        // cd" with the cursor at 5 the word is "cd". With the cursor at 3, right after the space,
        // it is the empty string.
        int spaceIndex = text.lastIndexOf(" ");
        if (spaceIndex != -1)
            this.currentWord = text.substring(spaceIndex + " ".length());
        else
            this.currentWord = text;
    }

    /**
     * Relabels the shared key buttons with the Urdu shift layer and shows keysLayout. Only texts
     * are set here, so the letter rows and keyButton30 and keyButton38 keep whatever visibility
     * the previous mode gave them.
     */
    private void showUrduShiftKeys() {
        keyboardMode = "UrduShift";
        keysLayout.setVisibility(LinearLayout.VISIBLE);
        languageButton.setText(getResources().getString(R.string.entoUrdu));
        // Only the "white" and "black" themes change the shift icon. Any other theme value keeps
        // the icon already shown.
        if (appSettings.getThemeColor().equals("white")) {
            shiftIcon.setImageResource(2131165295);
        } else if (appSettings.getThemeColor().equals("black")) {
            shiftIcon.setImageResource(2131165296);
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
        keyButton10.setText(getResources().getString(R.string.shiftkey_0));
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
        keyButton21.setText(getResources().getString(R.string.shiftkey_21));
        keyButton22.setText(getResources().getString(R.string.shiftkey_22));
        keyButton23.setText(getResources().getString(R.string.shiftkey_23));
        keyButton24.setText(getResources().getString(R.string.shiftkey_24));
        keyButton25.setText(getResources().getString(R.string.shiftkey_25));
        keyButton26.setText(getResources().getString(R.string.shiftkey_26));
        keyButton27.setText(getResources().getString(R.string.shiftkey_27));
        keyButton28.setText(getResources().getString(R.string.shiftkey_28));
        keyButton29.setText(getResources().getString(R.string.shiftkey_29));
        keyButton30.setText(getResources().getString(R.string.shiftkey_30));
        // From here the resource numbers run one ahead of the button numbers: keyButton31 to
        // keyButton37 take shiftkey_32 to shiftkey_38, and keyButton38 takes shiftkey_39. Earlier,
        // keyButton10 takes shiftkey_0.
        keyButton31.setText(getResources().getString(R.string.shiftkey_32));
        keyButton32.setText(getResources().getString(R.string.shiftkey_33));
        keyButton33.setText(getResources().getString(R.string.shiftkey_34));
        keyButton34.setText(getResources().getString(R.string.shiftkey_35));
        keyButton35.setText(getResources().getString(R.string.shiftkey_36));
        keyButton36.setText(getResources().getString(R.string.shiftkey_37));
        keyButton37.setText(getResources().getString(R.string.shiftkey_38));

        keyButton38.setText(getResources().getString(R.string.shiftkey_39));
        keyButton312.setText(getResources().getString(R.string.number));
        comaButton.setText(getResources().getString(R.string.coma));
        keyButton332.setText(" ");
        keyButton352.setText(".");
    }

    /**
     * Switches to Latin lowercase: hides keysLayout, shows the three letter rows, and hides
     * keyButton30 and keyButton38, which get no letter in this layout. keyButton11 to keyButton37
     * carry q to m in keyboard row order.
     */
    private void showLowercaseLetters() {
        keyboardMode = "abc";
        languageButton.setText(getResources().getString(R.string.Urdu));
        if (appSettings.getThemeColor().equals("white")) {
            shiftIcon.setImageResource(2131165295);
        } else if (appSettings.getThemeColor().equals("black")) {
            shiftIcon.setImageResource(2131165296);
        }
        keysLayout.setVisibility(LinearLayout.GONE);
        letterRowOne.setVisibility(LinearLayout.VISIBLE);
        letterRowTwo.setVisibility(LinearLayout.VISIBLE);
        letterRowThree.setVisibility(LinearLayout.VISIBLE);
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
        keyButton21.setText(getResources().getString(R.string.a));
        keyButton22.setText(getResources().getString(R.string.s));
        keyButton23.setText(getResources().getString(R.string.d));
        keyButton24.setText(getResources().getString(R.string.f));
        keyButton25.setText(getResources().getString(R.string.g));
        keyButton26.setText(getResources().getString(R.string.h));
        keyButton27.setText(getResources().getString(R.string.j));
        keyButton28.setText(getResources().getString(R.string.k));
        keyButton29.setText(getResources().getString(R.string.l));
        keyButton30.setVisibility(LinearLayout.GONE);
        keyButton31.setText(getResources().getString(R.string.z));
        keyButton32.setText(getResources().getString(R.string.x));
        keyButton33.setText(getResources().getString(R.string.c));
        keyButton34.setText(getResources().getString(R.string.v));
        keyButton35.setText(getResources().getString(R.string.b));
        keyButton36.setText(getResources().getString(R.string.n));
        keyButton37.setText(getResources().getString(R.string.m));
        // Only the lowercase layout relabels keyButton342. The uppercase layout leaves its text as
        // it was.
        keyButton342.setText(getResources().getString(R.string.Urdu));
        keyButton38.setVisibility(LinearLayout.GONE);
        // The Latin layouts label this key with a literal "?123", while the Urdu shift layer uses
        // R.string.number.
        keyButton312.setText("?123");
        comaButton.setText(",");
        keyButton332.setText(" ");
        keyButton352.setText(".");
    }

    /**
     * Same layout as showLowercaseLetters with capital letters. The mode is recorded in
     * keyboardMode as "ABC" rather than "abc".
     */
    private void showUppercaseLetters() {
        keyboardMode = "ABC";
        languageButton.setText(getResources().getString(R.string.Urdu));
        if (appSettings.getThemeColor().equals("white")) {
            shiftIcon.setImageResource(2131165295);
        } else if (appSettings.getThemeColor().equals("black")) {
            shiftIcon.setImageResource(2131165296);
        }
        keysLayout.setVisibility(LinearLayout.GONE);
        letterRowOne.setVisibility(LinearLayout.VISIBLE);
        letterRowTwo.setVisibility(LinearLayout.VISIBLE);
        letterRowThree.setVisibility(LinearLayout.VISIBLE);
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
        keyButton21.setText(getResources().getString(R.string.A));
        keyButton22.setText(getResources().getString(R.string.S));
        keyButton23.setText(getResources().getString(R.string.D));
        keyButton24.setText(getResources().getString(R.string.F));
        keyButton25.setText(getResources().getString(R.string.G));
        keyButton26.setText(getResources().getString(R.string.H));
        keyButton27.setText(getResources().getString(R.string.J));
        keyButton28.setText(getResources().getString(R.string.K));
        keyButton29.setText(getResources().getString(R.string.L));
        keyButton30.setVisibility(LinearLayout.GONE);
        keyButton31.setText(getResources().getString(R.string.Z));
        keyButton32.setText(getResources().getString(R.string.X));
        keyButton33.setText(getResources().getString(R.string.C));
        keyButton34.setText(getResources().getString(R.string.V));
        keyButton35.setText(getResources().getString(R.string.B));
        keyButton36.setText(getResources().getString(R.string.N));
        keyButton37.setText(getResources().getString(R.string.M));
        keyButton38.setVisibility(LinearLayout.GONE);
        keyButton312.setText("?123");
        comaButton.setText(",");
        keyButton332.setText(" ");
        keyButton352.setText(".");
    }
}
