package com.teltator.urdukeyboard.Activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.teltator.urdukeyboard.R;
import com.teltator.urdukeyboard.Utils.CustomTypefaceSpan;
import com.teltator.urdukeyboard.Utils.KeyMaps;
import com.teltator.urdukeyboard.Utils.MyEditText;

import github.ankushsachdeva.emojicon.h;

@SuppressWarnings("Duplicates")
public class MainActivity extends AppCompatActivity implements View.OnClickListener, yuku.ambilwarna.a.a_2 {

    /**
     * The activity starts in Urdu mode and in the "Typing" state.
     */
    String keyboardMode = "Urdu";
    String inputState = "Typing";
    h emojiPopup;
    InterstitialAd interstitialAd;
    /**
     * This is static so other classes can reach the editor. It outlives this activity instance
     * unless it is reassigned.
     */
    @SuppressLint("StaticFieldLeak")
    public static MyEditText editText;
    InputConnection inputConnection;
    LinearLayout keyboardLayout2;
    Spannable spannableText;
    /**
     * This holds only the most recently opened popup. Opening another replaces the reference.
     */
    PopupWindow popupWindow;
    /**
     * This pair holds the selection captured when a popup opens. It is shared by the size and font
     * listeners and overwritten by each new popup.
     */
    private int selectionStart;
    private int selectionEnd;

    public static TextView labelOne, labelTwo, hintText, labelFour, labelThree, candidateText2, candidateText3, candidateText4, candidateText5, candidateText6;
    /**
     * Both popups read this at open time. It must hold a rectangle before either popup is
     * requested.
     */
    private static Rect anchorRect;

    class EmojiClickListener implements github.ankushsachdeva.emojicon.b.a {
        @Override
        public void a(github.ankushsachdeva.emojicon.a.a emojicon) {
            if (emojicon != null) {
                try {
                    // newCursorPosition 1 places the cursor just after the committed text.
                    // Failures are printed and swallowed so a rejected commit does not end the
                    // activity.
                    activeInputConnection.commitText(emojicon.a(), 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    class BackspaceListener implements h.e {

        @Override
        public void a(View v) {
            // Sends only a key-down for KeyEvent.KEYCODE_DEL (67). Flags 6 is FLAG_SOFT_KEYBOARD
            // (2) plus FLAG_KEEP_TOUCH_MODE (4), so the event reads as coming from a soft
            // keyboard.
            activeInputConnection.sendKeyEvent(new KeyEvent(0, 0, 0, 67, 0, 0, 0, 0, 6));
        }
    }

    class EmojiPopupListener implements h.f {

        @Override
        public void a() {
            emojiPopup.isShowing();
        }

        @Override
        public void a(int height) {

        }
    }

    @SuppressLint("WrongViewCast")
    private void showSizePopup(View view) {
        try {

            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View popupView = layoutInflater.inflate(R.layout.tack_pic_dialog, (ViewGroup) findViewById(R.id.linear));
            popupWindow = new PopupWindow(
                    popupView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
            // The popup is placed in raw pixels, 200 above the top of anchorRect, so the visual
            // gap changes with screen density. If anchorRect is still null, the exception lands in
            // the catch below and no popup is shown.
            popupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, anchorRect.left, anchorRect.top - 200);
            // The range is captured once, when the popup opens. Every later seek change styles
            // this same range, even if the caret moves in the meantime.
            selectionStart = editText.getSelectionStart();
            selectionEnd = editText.getSelectionEnd();
            SeekBar seekBar = popupView.findViewById(R.id.seekBar);
            // The start value is set before the listener is attached, so the initial 18 does not
            // itself apply a span. Only later user moves do.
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


                    editText.getText();
                    // Every slider step is logged, so a single drag writes many lines.
                    Log.d("Seekbar", progress + "");
                    Spannable sb = editText.getText();
                    // The size is in dip because the second argument is true. Progress 0 gives a
                    // 0-dip size. SpannableStringBuilder rejects a zero-length
                    // SPAN_EXCLUSIVE_EXCLUSIVE span, so this needs selectionStart < selectionEnd.
                    sb.setSpan(new AbsoluteSizeSpan(progress, true), selectionStart, selectionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // setText moves the cursor and drops the highlight, so the next line must put
                    // the saved range back.
                    editText.setText(sb);
                    editText.setSelection(selectionStart, selectionEnd);

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showFontPopup(View view) {
        try {


            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

            @SuppressLint("InflateParams") View popupView = layoutInflater.inflate(R.layout.fontlist, (ViewGroup) findViewById(R.id.linear));
            popupWindow = new PopupWindow(
                    popupView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
            // The offset is 550 rather than 200, so the font list opens higher than the size
            // slider.
            popupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, anchorRect.left, anchorRect.top - 550);

            selectionStart = editText.getSelectionStart();
            selectionEnd = editText.getSelectionEnd();
            editText.setSelection(selectionStart, selectionEnd);

            TextView by7txt = popupView.findViewById(R.id.by7txt);
            // Each row previews its own font, so the user sees the face before applying it.
            by7txt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Aadil.ttf"));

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

            Mehrantxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    spannableText = editText.getText();
                    // The typeface is loaded from assets again on every click rather than reusing
                    // the preview's instance. The path must match the one used for the preview
                    // above.
                    Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Mehran.ttf");
                    CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("", tf);
                    // SPAN_INCLUSIVE_INCLUSIVE lets text typed at either edge of the range take
                    // the font. The size spans use EXCLUSIVE_EXCLUSIVE and do not grow this way.
                    // The other font rows below repeat this pattern, each with its own asset.
                    spannableText.setSpan(typefaceSpan, selectionStart, selectionEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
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
            by7txt.setOnClickListener(new View.OnClickListener() {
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

            editText.setSelection(selectionStart, selectionEnd);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadAdRequest() {
        // A fresh request is built on every call; none is reused.
        AdRequest adRequest = new AdRequest.Builder().build();  // Create ad request.
        interstitialAd.loadAd(adRequest);
    }

    private void setupInterstitialAd() {
        // Prepare the Interstitial Ad.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAdId));
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void c() {
                loadAdRequest();
            }
        });

        // The first request is made at setup so an ad can be ready before it is needed. The
        // listener above issues a new request each time its callback runs.
        loadAdRequest();
    }

    private void showKeyboardLayout() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        assert inputMethodManager != null;
        // This requires a focused view, because getCurrentFocus() returns null when nothing has
        // focus. The system keyboard is hidden so that only the in-app layout shows.
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

        keyboardLayout2.setVisibility(View.VISIBLE);
        // This records that the system keyboard is now hidden, for code that reads
        // KeyMaps.softInputShown.
        KeyMaps.softInputShown = false;
    }

    private void setupEmojiPopup() {


        emojiPopup = new h(keyboardLayout2, this);
        emojiPopup.b();
        emojiPopup.a();

        // Three listeners are registered on the popup: emoji clicks, backspace, and the show/size
        // callbacks.
        emojiPopup.a(new EmojiClickListener());

        emojiPopup.a(new BackspaceListener());

        emojiPopup.a(new EmojiPopupListener());
    }

    /**
     * Every label and candidate view is static, so all of them must be bound before this runs.
     * Each is emptied, not hidden.
     */
    private void clearLabels() {
        labelOne.setText("");
        labelTwo.setText("");
        hintText.setText("");
        labelFour.setText("");
        labelThree.setText("");

        candidateText2.setText("");
        candidateText3.setText("");
        candidateText4.setText("");
        candidateText5.setText("");
        candidateText6.setText("");
    }
}
