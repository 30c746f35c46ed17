package com.teltator.urdukeyboard.Activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.teltator.urdukeyboard.R;
import com.teltator.urdukeyboard.Utils.KeyMaps;
import com.teltator.urdukeyboard.Utils.MyEditText;

import github.ankushsachdeva.emojicon.EmojiconGridView;
import github.ankushsachdeva.emojicon.EmojiconsPopup;
import github.ankushsachdeva.emojicon.emoji.Emojicon;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Activity that hosts the suggestion bar, the emoji popup, the text colour picker and the
 * interstitial ad.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, AmbilWarnaDialog.OnAmbilWarnaListener {
    /**
     * The lint check for a static view field is silenced here. onOk reaches this field as
     * MainActivity.editText.
     */
    @SuppressLint("StaticFieldLeak")
    public static MyEditText editText;
    public static TextView labelOne,labelTwo, hintText,labelFour,labelFive,candidateText2, candidateText3,candidateText4,candidateText5,candidateText6;
    LinearLayout headerLayout,compactHeaderLayout;
    public LinearLayout keyboardLayout;
    ImageView divider1,divider2,backspaceIcon,divider4,divider5,divider6,divider7,divider8,copyIcon,imageView10;
    InputConnection inputConnection;
    EmojiconsPopup emojiPopup;
    Button languageButton;
    private ImageView changeTextColorButton;
    private int selectionStart, selectionEnd;
    LinearLayout homeButton;
    LinearLayout keyRow2, defaultUrduButton;
    LinearLayout keyRow4;
    LinearLayout keyRow5;
    LinearLayout aboutUsButton;
    InterstitialAd interstitialAd;
    String logTag = "UrduStatus: ";
    /**
     * updateSuggestions compares this with "Typing" to decide whether candidateText6 and copyIcon
     * are shown.
     */
    String inputState = "Typing";
    String blankText = "";
    String spaceText = " ";

    // Fills the suggestion bar with the suggestions of the current language, or hides it when there are none.
    private void updateSuggestions() {

        // Everything is hidden first because the show methods only turn views on. Without this,
        // slots from a longer earlier list would stay visible with their old text.
        hideSuggestions();

        // The list is chosen by comparing the button's label with the entoUrdu and Urdu strings.
        // With any other label nothing is shown, and keyboardLayout keeps its last visibility.
        if (languageButton.getText().equals(getResources().getString(R.string.entoUrdu))) {

            Log.d(logTag, "setValue     Entry  guj sug");

            if (KeyMaps.urduSuggestions.size() > 0) {
                Log.d(logTag, "setValue     Entry  name_ArrayList");
                keyboardLayout.setVisibility(View.VISIBLE);
                imageView10.setVisibility(View.VISIBLE);

                // One suggestion fills only labelOne, and two fill labelOne and labelTwo. These
                // two sizes call the header methods instead of a show method.
                if (KeyMaps.urduSuggestions.size() == 1) {
                    labelOne.setText(KeyMaps.urduSuggestions.get(0));
                    showCompactHeader();
                }
                if (KeyMaps.urduSuggestions.size() == 2) {
                    labelOne.setText(KeyMaps.urduSuggestions.get(0));
                    labelTwo.setText(KeyMaps.urduSuggestions.get(1));
                    showFullHeader();
                }
                if (KeyMaps.urduSuggestions.size() == 3) {
                    labelOne.setText(KeyMaps.urduSuggestions.get(0));
                    labelTwo.setText(KeyMaps.urduSuggestions.get(1));
                    hintText.setText(KeyMaps.urduSuggestions.get(2));
                    showThreeSuggestions();
                }
                if (KeyMaps.urduSuggestions.size() == 4) {
                    Log.d(logTag, "setValue     Entry 4 name_ArrayList");
                    labelOne.setText(KeyMaps.urduSuggestions.get(0));
                    labelTwo.setText(KeyMaps.urduSuggestions.get(1));
                    hintText.setText(KeyMaps.urduSuggestions.get(2));
                    labelFour.setText(KeyMaps.urduSuggestions.get(3));
                    showFourSuggestions();
                }
                if (KeyMaps.urduSuggestions.size() == 5) {

                    labelOne.setText(KeyMaps.urduSuggestions.get(0));
                    labelTwo.setText(KeyMaps.urduSuggestions.get(1));
                    hintText.setText(KeyMaps.urduSuggestions.get(2));
                    labelFour.setText(KeyMaps.urduSuggestions.get(3));
                    labelFive.setText(KeyMaps.urduSuggestions.get(4));
                    showFiveSuggestions();
                }

                // Urdu suggestions fill at most six slots, and entries past index 5 are never
                // shown.
                if (KeyMaps.urduSuggestions.size() == 6 || KeyMaps.urduSuggestions.size() > 6) {


                    labelOne.setText(KeyMaps.urduSuggestions.get(0));
                    labelTwo.setText(KeyMaps.urduSuggestions.get(1));
                    hintText.setText(KeyMaps.urduSuggestions.get(2));
                    labelFour.setText(KeyMaps.urduSuggestions.get(3));
                    labelFive.setText(KeyMaps.urduSuggestions.get(4));
                    candidateText2.setText(KeyMaps.urduSuggestions.get(5));
                    showSixSuggestions();
                }


            } else {
                // An empty list hides the whole bar, and a non-empty one makes it visible again.
                keyboardLayout.setVisibility(View.GONE);
            }
        } else if (languageButton.getText().equals(getResources().getString(R.string.Urdu))) {

            if (KeyMaps.englishSuggestions.size() > 0) {

                // candidateText6 and copyIcon appear only in this branch, and only while
                // inputState is exactly "Typing". hideSuggestions has already hidden them, so any
                // other state leaves them off.
                if (inputState.equals("Typing")) {
                    candidateText6.setVisibility(View.VISIBLE);
                    copyIcon.setVisibility(View.VISIBLE);
                }
                imageView10.setVisibility(View.VISIBLE);

                Log.d(logTag, "setValue     Entry eng sug");
                Log.d(logTag, "setValue     englishSuggetion " + KeyMaps.englishSuggestions.size());
                keyboardLayout.setVisibility(View.VISIBLE);
                if (KeyMaps.englishSuggestions.size() == 1) {
                    labelOne.setText(KeyMaps.englishSuggestions.get(0));
                    showCompactHeader();
                }
                if (KeyMaps.englishSuggestions.size() == 2) {
                    labelOne.setText(KeyMaps.englishSuggestions.get(0));
                    labelTwo.setText(KeyMaps.englishSuggestions.get(1));
                    showFullHeader();
                }
                if (KeyMaps.englishSuggestions.size() == 3) {
                    labelOne.setText(KeyMaps.englishSuggestions.get(0));
                    labelTwo.setText(KeyMaps.englishSuggestions.get(1));
                    hintText.setText(KeyMaps.englishSuggestions.get(2));
                    showThreeSuggestions();
                }
                if (KeyMaps.englishSuggestions.size() == 4) {
                    labelOne.setText(KeyMaps.englishSuggestions.get(0));
                    labelTwo.setText(KeyMaps.englishSuggestions.get(1));
                    hintText.setText(KeyMaps.englishSuggestions.get(2));
                    labelFour.setText(KeyMaps.englishSuggestions.get(3));
                    showFourSuggestions();
                }
                if (KeyMaps.englishSuggestions.size() == 5) {

                    labelOne.setText(KeyMaps.englishSuggestions.get(0));
                    labelTwo.setText(KeyMaps.englishSuggestions.get(1));
                    hintText.setText(KeyMaps.englishSuggestions.get(2));
                    labelFour.setText(KeyMaps.englishSuggestions.get(3));
                    labelFive.setText(KeyMaps.englishSuggestions.get(4));
                    showFiveSuggestions();
                }
                if (KeyMaps.englishSuggestions.size() == 6) {

                    labelOne.setText(KeyMaps.englishSuggestions.get(0));
                    labelTwo.setText(KeyMaps.englishSuggestions.get(1));
                    hintText.setText(KeyMaps.englishSuggestions.get(2));
                    labelFour.setText(KeyMaps.englishSuggestions.get(3));
                    labelFive.setText(KeyMaps.englishSuggestions.get(4));
                    candidateText2.setText(KeyMaps.englishSuggestions.get(5));


                    showSixSuggestions();
                }
                if (KeyMaps.englishSuggestions.size() == 7) {


                    labelOne.setText(KeyMaps.englishSuggestions.get(0));
                    labelTwo.setText(KeyMaps.englishSuggestions.get(1));
                    hintText.setText(KeyMaps.englishSuggestions.get(2));
                    labelFour.setText(KeyMaps.englishSuggestions.get(3));
                    labelFive.setText(KeyMaps.englishSuggestions.get(4));
                    candidateText2.setText(KeyMaps.englishSuggestions.get(5));
                    candidateText3.setText(KeyMaps.englishSuggestions.get(6));
                    showSevenSuggestions();
                }
                if (KeyMaps.englishSuggestions.size() == 8) {
                    labelOne.setText(KeyMaps.englishSuggestions.get(0));
                    labelTwo.setText(KeyMaps.englishSuggestions.get(1));
                    hintText.setText(KeyMaps.englishSuggestions.get(2));
                    labelFour.setText(KeyMaps.englishSuggestions.get(3));
                    labelFive.setText(KeyMaps.englishSuggestions.get(4));
                    candidateText2.setText(KeyMaps.englishSuggestions.get(5));
                    candidateText3.setText(KeyMaps.englishSuggestions.get(6));
                    candidateText4.setText(KeyMaps.englishSuggestions.get(7));
                    showEightSuggestions();
                }
                // English suggestions fill at most nine slots. A list of 12 shows indices 0 to 8
                // and drops the rest.
                if (KeyMaps.englishSuggestions.size() == 9 || KeyMaps.englishSuggestions.size() > 9) {

                    labelOne.setText(KeyMaps.englishSuggestions.get(0));
                    labelTwo.setText(KeyMaps.englishSuggestions.get(1));
                    hintText.setText(KeyMaps.englishSuggestions.get(2));
                    labelFour.setText(KeyMaps.englishSuggestions.get(3));
                    labelFive.setText(KeyMaps.englishSuggestions.get(4));
                    candidateText2.setText(KeyMaps.englishSuggestions.get(5));
                    candidateText3.setText(KeyMaps.englishSuggestions.get(6));
                    candidateText4.setText(KeyMaps.englishSuggestions.get(7));
                    candidateText5.setText(KeyMaps.englishSuggestions.get(8));
                    showNineSuggestions();
                }
            } else {
                keyboardLayout.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Hides every slot, separator and icon in the suggestion bar, including imageView10, but
     * leaves keyboardLayout itself untouched.
     */
    private void hideSuggestions() {
        labelOne.setVisibility(View.GONE);
        labelTwo.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        labelFour.setVisibility(View.GONE);
        labelFive.setVisibility(View.GONE);
        candidateText2.setVisibility(View.GONE);
        candidateText3.setVisibility(View.GONE);
        candidateText4.setVisibility(View.GONE);
        candidateText5.setVisibility(View.GONE);
        candidateText6.setVisibility(View.GONE);
        divider1.setVisibility(View.GONE);
        divider2.setVisibility(View.GONE);
        backspaceIcon.setVisibility(View.GONE);
        divider4.setVisibility(View.GONE);
        divider5.setVisibility(View.GONE);
        divider6.setVisibility(View.GONE);
        divider7.setVisibility(View.GONE);
        divider8.setVisibility(View.GONE);
        copyIcon.setVisibility(View.GONE);
        imageView10.setVisibility(View.GONE);
    }

    /**
     * Each show method makes n suggestion slots visible along with n-1 separator images. Five
     * suggestions show labelOne to labelFive and four images, and backspaceIcon counts as the
     * third of those images. None of these methods touches candidateText6, copyIcon or
     * imageView10, which the caller sets.
     */
    private void showNineSuggestions() {
        labelOne.setVisibility(View.VISIBLE);
        labelTwo.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.VISIBLE);
        labelFour.setVisibility(View.VISIBLE);
        labelFive.setVisibility(View.VISIBLE);
        candidateText2.setVisibility(View.VISIBLE);
        candidateText3.setVisibility(View.VISIBLE);
        candidateText4.setVisibility(View.VISIBLE);
        candidateText5.setVisibility(View.VISIBLE);
        divider1.setVisibility(View.VISIBLE);
        divider2.setVisibility(View.VISIBLE);
        backspaceIcon.setVisibility(View.VISIBLE);
        divider4.setVisibility(View.VISIBLE);
        divider5.setVisibility(View.VISIBLE);
        divider6.setVisibility(View.VISIBLE);
        divider7.setVisibility(View.VISIBLE);
        divider8.setVisibility(View.VISIBLE);

    }

    private void showEightSuggestions() {
        labelOne.setVisibility(View.VISIBLE);
        labelTwo.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.VISIBLE);
        labelFour.setVisibility(View.VISIBLE);
        labelFive.setVisibility(View.VISIBLE);
        candidateText2.setVisibility(View.VISIBLE);
        candidateText3.setVisibility(View.VISIBLE);
        candidateText4.setVisibility(View.VISIBLE);
        divider1.setVisibility(View.VISIBLE);
        divider2.setVisibility(View.VISIBLE);
        backspaceIcon.setVisibility(View.VISIBLE);
        divider4.setVisibility(View.VISIBLE);
        divider5.setVisibility(View.VISIBLE);
        divider6.setVisibility(View.VISIBLE);
        divider7.setVisibility(View.VISIBLE);
    }

    private void showSevenSuggestions() {
        labelOne.setVisibility(View.VISIBLE);
        labelTwo.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.VISIBLE);
        labelFour.setVisibility(View.VISIBLE);
        labelFive.setVisibility(View.VISIBLE);
        candidateText2.setVisibility(View.VISIBLE);
        candidateText3.setVisibility(View.VISIBLE);
        divider1.setVisibility(View.VISIBLE);
        divider2.setVisibility(View.VISIBLE);
        backspaceIcon.setVisibility(View.VISIBLE);
        divider4.setVisibility(View.VISIBLE);
        divider5.setVisibility(View.VISIBLE);
        divider6.setVisibility(View.VISIBLE);
    }

    private void showSixSuggestions() {
        labelOne.setVisibility(View.VISIBLE);
        labelTwo.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.VISIBLE);
        labelFour.setVisibility(View.VISIBLE);
        labelFive.setVisibility(View.VISIBLE);
        candidateText2.setVisibility(View.VISIBLE);
        divider1.setVisibility(View.VISIBLE);
        divider2.setVisibility(View.VISIBLE);
        backspaceIcon.setVisibility(View.VISIBLE);
        divider4.setVisibility(View.VISIBLE);
        divider5.setVisibility(View.VISIBLE);
    }

    private void showFiveSuggestions() {
        labelOne.setVisibility(View.VISIBLE);
        labelTwo.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.VISIBLE);
        labelFour.setVisibility(View.VISIBLE);
        labelFive.setVisibility(View.VISIBLE);
        divider1.setVisibility(View.VISIBLE);
        divider2.setVisibility(View.VISIBLE);
        backspaceIcon.setVisibility(View.VISIBLE);
        divider4.setVisibility(View.VISIBLE);
    }

    private void showFourSuggestions() {
        labelOne.setVisibility(View.VISIBLE);
        labelTwo.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.VISIBLE);
        labelFour.setVisibility(View.VISIBLE);
        divider1.setVisibility(View.VISIBLE);
        divider2.setVisibility(View.VISIBLE);
        backspaceIcon.setVisibility(View.VISIBLE);
    }


    private void showThreeSuggestions() {
        labelOne.setVisibility(View.VISIBLE);
        labelTwo.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.VISIBLE);
        divider1.setVisibility(View.VISIBLE);
        divider2.setVisibility(View.VISIBLE);
    }


    public void setInputConnection(InputConnection ic) {
        this.inputConnection = ic;
    }

    /**
     * Cancelling leaves the text and the button colour unchanged.
     */
    @Override
    public void onCancel(AmbilWarnaDialog dialog) {

    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {

        // The colour applies to the range held in selectionStart and selectionEnd. The button
        // background is set to the same colour so it reflects the current choice.
        MainActivity.editText.applyTextColor(color, selectionStart,selectionEnd);
        changeTextColorButton.setBackgroundColor(color);

    }

    public void loadInterstitialAd() {
        Log.i("alex","call");
        // This only attaches the listener, and the ad is shown as soon as it finishes loading.
        // Both a failed load and a closed ad open Translator, so that screen is reached either
        // way. Opening the ad or leaving the app does not navigate.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("Ads", "onAdLoaded");
                // show() is called only after isLoaded() reports the ad is ready.
                if (interstitialAd.isLoaded()) {
                    Log.d("Ads",  "The interstitial loaded.");
                    interstitialAd.show();

                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.i("Ads","onAdFailedToLoad");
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


    }

    /**
     * Inserts the tapped emoji through the activity's input connection.
     */
    class EmojiClickListener implements EmojiconGridView.OnEmojiconClickedListener {
        @Override
        public void onEmojiconClicked(Emojicon emojicon) {

            // A null emoji is ignored. Any exception from committing is printed and swallowed, so
            // a failed insert does not end the activity.
            if (emojicon != null) {
                try {

                    // A cursor position of 1 places the cursor just after the inserted emoji.
                    MainActivity.this.activeInputConnection.commitText(emojicon.getEmoji(), 1);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    class EmojiPopupListener implements EmojiconsPopup.OnSoftKeyboardOpenCloseListener {
        /**
         * Both handlers do nothing, so opening or closing the soft keyboard leaves the emoji popup
         * as it is.
         */
        @Override
        public void onKeyboardClose() {
            if (emojiPopup.isShowing()) {

            }
        }

        @Override
        public void onKeyboardOpen(int keyCode) {
        }
    }

    class BackspaceListener implements EmojiconsPopup.OnEmojiconBackspaceClickedListener {
        /**
         * Action 0 is ACTION_DOWN, and flags 6 combine FLAG_SOFT_KEYBOARD and
         * FLAG_KEEP_TOUCH_MODE. Only a down event is sent, with zero timestamps.
         */
        @Override
        public void onEmojiconBackspaceClicked(View v) {
            // 67 is KeyEvent.KEYCODE_DEL
            MainActivity.this.activeInputConnection.sendKeyEvent(new KeyEvent(0L, 0L, 0, 67, 0, 0, 0, 0, 6));
        }
    }

}
