package com.teltator.urdukeyboard.Activitys;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.app.e;
import android.text.Spannable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.android.gms.ads.a_2;
import com.teltator.urdukeyboard.R;
import com.teltator.urdukeyboard.Utils.AppSettings;

import github.ankushsachdeva.emojicon.h;

/**
 * Activity that shows an on-screen keyboard built from Buttons and icons. Switching layouts
 * rewrites each key's label in place on the same views rather than swapping in another layout.
 */
public class MainActivity extends e implements View.OnClickListener, yuku.ambilwarna.a.a_2 {
    private Button keyButton1;
    private Button keyButton2;
    private Button keyButton3;
    private Button keyButton4;
    private Button keyButton5;
    private Button keyButton6;
    private Button keyButton7;
    private Button keyButton8;
    private Button keyButton9;
    private Button keyButton10;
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
    private Button keyButton21;
    private Button keyButton22;
    private Button keyButton23;
    private Button keyButton24;
    private Button keyButton25;
    private Button keyButton26;
    private Button keyButton27;
    private Button keyButton28;
    private Button keyButton29;
    private Button keyButton30;
    private Button keyButton31;
    private Button keyButton32;
    private Button keyButton33;
    private Button keyButton34;
    private Button keyButton35;
    private Button keyButton36;
    private Button keyButton37;
    private Button keyButton38;
    private Button keyButton312;
    private Button comaButton;
    private Button keyButton332;
    private Button keyButton342;
    private Button keyButton352;
    LinearLayout keysLayout;
    Button languageButton;
    ImageView backspaceIcon2;
    ImageView capsIcon;
    ImageView shiftIcon;
    ImageView emojiIcon;
    Spannable spannableText;
    LinearLayout keyboardLayout2;
    boolean isEnglishMode = true;
    boolean isAboutShown = true;

    AppSettings appSettings;
    PopupWindow popupWindow;
    /**
     * The three layout methods write only "Urdu", "Urdu_No" and "English_No" here. Anything
     * comparing keyboardMode must use these exact strings.
     */
    String keyboardMode = "Urdu";
    public LinearLayout keyboardLayout;
    /**
     * This field is static, so every MainActivity instance shares it, and it holds only the
     * rectangle from the most recent getViewScreenRect call.
     */
    private static Rect anchorRect;
    com.google.android.gms.ads.g interstitialAd;

    /**
     * Applies the saved theme in this order: the board background, then the key backgrounds, then
     * text colours and icons for themes listed as light or dark.
     */
    private void applyKeyStyles() {
        String selectedTheme = this.appSettings.getThemeName();

        // Any theme other than "white" and "black" is treated as a drawable resource name.
        // getIdentifier returns 0 when no drawable has that name, and setBackgroundResource(0)
        // clears the background instead of failing. getThemeName must not return null, since
        // equals is called on its result.
        if (!selectedTheme.equals("white") && !selectedTheme.equals("black")) {
            Log.d("Background", "if enter");
             this.keyboardLayout2.setBackgroundResource(this.getResources().getIdentifier(selectedTheme, "drawable", this.getPackageName()));
        }

        // The two built-in themes map to drawables named "theme_black" and "theme_white" rather
        // than to their own names.
        if (selectedTheme.equals("black")) {
            Log.d("Background", "if enter");
            keyboardLayout2.setBackgroundResource(this.getResources().getIdentifier("theme_black", "drawable", this.getPackageName()));

        }

        if (selectedTheme.equals("white"))
        {
            Log.d("Background", "if enter");
            keyboardLayout2.setBackgroundResource(this.getResources().getIdentifier("theme_white", "drawable", this.getPackageName()));
        }


        // Each key gets the result of its own getDrawable call, because one Drawable instance set
        // on many views would share bounds and state between them. keyButton332 is left out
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
        this.keyButton10.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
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
        this.keyButton21.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton22.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton23.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton24.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton25.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton26.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton27.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton28.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton29.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton30.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton31.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton32.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton33.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton34.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton35.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton36.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton37.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton38.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton312.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.comaButton.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton342.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));
        this.keyButton352.setBackground(this.getResources().getDrawable(R.drawable.key_background_new));

        // Light backgrounds get dark keys and icons, dark backgrounds get light ones; other themes keep their look
        if (this.appSettings.getThemeName().equals("white") || this.appSettings.getThemeName().equals("keyboard_bg1") || this.appSettings.getThemeName().equals("keyboard_bg3") || this.appSettings.getThemeName().equals("keyboard_bg7") || this.appSettings.getThemeName().equals("keyboard_bg8") || this.appSettings.getThemeName().equals("keyboard_bg9") || this.appSettings.getThemeName().equals("keyboard_bg11")) {
            Log.d("Theme","    onRelease if");
            this.keyButton332.setBackground(this.getResources().getDrawable(R.drawable.sym_keyboard_space_black));
            this.capsIcon.setImageResource(2131166188);
            this.shiftIcon.setImageResource(R.drawable.ic_shift_black_24dp);
            this.emojiIcon.setImageResource(2131166179);
            this.backspaceIcon2.setImageResource(R.drawable.ic_backspace_black_24dp);
            // -16777216 is 0xFF000000, opaque black, for text on light backgrounds.
            this.keyButton1.setTextColor(-16777216);
            this.keyButton2.setTextColor(-16777216);
            this.keyButton3.setTextColor(-16777216);
            this.keyButton4.setTextColor(-16777216);
            this.keyButton5.setTextColor(-16777216);
            this.keyButton6.setTextColor(-16777216);
            this.keyButton7.setTextColor(-16777216);
            this.keyButton8.setTextColor(-16777216);
            this.keyButton9.setTextColor(-16777216);
            this.keyButton10.setTextColor(-16777216);
            this.keyButton11.setTextColor(-16777216);
            this.keyButton12.setTextColor(-16777216);
            this.keyButton13.setTextColor(-16777216);
            this.keyButton14.setTextColor(-16777216);
            this.keyButton15.setTextColor(-16777216);
            this.keyButton16.setTextColor(-16777216);
            this.keyButton17.setTextColor(-16777216);
            this.keyButton18.setTextColor(-16777216);
            this.keyButton19.setTextColor(-16777216);
            this.keyButton20.setTextColor(-16777216);
            this.keyButton21.setTextColor(-16777216);
            this.keyButton22.setTextColor(-16777216);
            this.keyButton23.setTextColor(-16777216);
            this.keyButton24.setTextColor(-16777216);
            this.keyButton25.setTextColor(-16777216);
            this.keyButton26.setTextColor(-16777216);
            this.keyButton27.setTextColor(-16777216);
            this.keyButton28.setTextColor(-16777216);
            this.keyButton29.setTextColor(-16777216);
            this.keyButton30.setTextColor(-16777216);
            this.keyButton31.setTextColor(-16777216);
            this.keyButton32.setTextColor(-16777216);
            this.keyButton33.setTextColor(-16777216);
            this.keyButton34.setTextColor(-16777216);
            this.keyButton35.setTextColor(-16777216);
            this.keyButton36.setTextColor(-16777216);
            this.keyButton37.setTextColor(-16777216);
            this.keyButton38.setTextColor(-16777216);
            this.keyButton312.setTextColor(-16777216);
            this.comaButton.setTextColor(-16777216);
            this.keyButton332.setTextColor(-16777216);
            this.keyButton342.setTextColor(-16777216);
            this.keyButton352.setTextColor(-16777216);
        } else if (this.appSettings.getThemeName().equals("black") || this.appSettings.getThemeName().equals("keyboard_bg2") || this.appSettings.getThemeName().equals("keyboard_bg4") || this.appSettings.getThemeName().equals("keyboard_bg5") || this.appSettings.getThemeName().equals("keyboard_bg6") || this.appSettings.getThemeName().equals("keyboard_bg10") || this.appSettings.getThemeName().equals("keyboard_bg12")) {
            Log.d("Theme","    onRelease else");
            this.keyButton332.setBackground(this.getResources().getDrawable(R.drawable.sym_keyboard_space));
            this.capsIcon.setImageResource(R.drawable.ic_return_white_24dp);
            this.shiftIcon.setImageResource(R.drawable.ic_shift_white_24dp);
            this.emojiIcon.setImageResource(R.drawable.ic_emoticon_white);
            this.backspaceIcon2.setImageResource(R.drawable.ic_backspace_white_24dp);
            // -1 is 0xFFFFFFFF, opaque white, for text on dark backgrounds.
            this.keyButton1.setTextColor(-1);
            this.keyButton2.setTextColor(-1);
            this.keyButton3.setTextColor(-1);
            this.keyButton4.setTextColor(-1);
            this.keyButton5.setTextColor(-1);
            this.keyButton6.setTextColor(-1);
            this.keyButton7.setTextColor(-1);
            this.keyButton8.setTextColor(-1);
            this.keyButton9.setTextColor(-1);
            this.keyButton10.setTextColor(-1);
            this.keyButton11.setTextColor(-1);
            this.keyButton12.setTextColor(-1);
            this.keyButton13.setTextColor(-1);
            this.keyButton14.setTextColor(-1);
            this.keyButton15.setTextColor(-1);
            this.keyButton16.setTextColor(-1);
            this.keyButton17.setTextColor(-1);
            this.keyButton18.setTextColor(-1);
            this.keyButton19.setTextColor(-1);
            this.keyButton20.setTextColor(-1);
            this.keyButton21.setTextColor(-1);
            this.keyButton22.setTextColor(-1);
            this.keyButton23.setTextColor(-1);
            this.keyButton24.setTextColor(-1);
            this.keyButton25.setTextColor(-1);
            this.keyButton26.setTextColor(-1);
            this.keyButton27.setTextColor(-1);
            this.keyButton28.setTextColor(-1);
            this.keyButton29.setTextColor(-1);
            this.keyButton30.setTextColor(-1);
            this.keyButton31.setTextColor(-1);
            this.keyButton32.setTextColor(-1);
            this.keyButton33.setTextColor(-1);
            this.keyButton34.setTextColor(-1);
            this.keyButton35.setTextColor(-1);
            this.keyButton36.setTextColor(-1);
            this.keyButton37.setTextColor(-1);
            this.keyButton38.setTextColor(-1);
            this.keyButton312.setTextColor(-1);
            this.comaButton.setTextColor(-1);
            this.keyButton332.setTextColor(-1);
            this.keyButton342.setTextColor(-1);
            this.keyButton352.setTextColor(-1);
        }
    }


    /**
     * Puts the Urdu letter labels back from string resources and makes the keys area visible (0 is
     * View.VISIBLE).
     */
    private void showUrduLayout() {
        this.languageButton.setText(this.getResources().getString(R.string.entoUrdu));
        this.keyboardMode = "Urdu";
        this.keysLayout.setVisibility(0);
        // Only the "white" and "black" themes swap the shift icon here. Every other theme keeps
        // whatever icon was set last, for example by applyKeyStyles.
        if (this.appSettings.getThemeName().equals("white")) {
            this.shiftIcon.setImageResource(2131166260);
        } else if (this.appSettings.getThemeName().equals("black")) {
            shiftIcon.setImageResource(R.drawable.shift_keyboard_white);

        }
        this.keyButton1.setText(this.getResources().getString(R.string.key_1));
        this.keyButton2.setText(this.getResources().getString(R.string.key_2));
        this.keyButton3.setText(this.getResources().getString(R.string.key_3));
        this.keyButton4.setText(this.getResources().getString(R.string.key_4));
        this.keyButton5.setText(this.getResources().getString(R.string.key_5));
        this.keyButton6.setText(this.getResources().getString(R.string.key_6));
        this.keyButton7.setText(this.getResources().getString(R.string.key_7));
        this.keyButton8.setText(this.getResources().getString(R.string.key_8));
        this.keyButton9.setText(this.getResources().getString(R.string.key_9));
        // keyButton10 shows key_0, which matches the 1-to-0 order that the number layouts give
        // keyButton1 to keyButton10.
        this.keyButton10.setText(this.getResources().getString(R.string.key_0));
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
        this.keyButton21.setText(this.getResources().getString(R.string.key_21));
        this.keyButton22.setText(this.getResources().getString(R.string.key_22));
        this.keyButton23.setText(this.getResources().getString(R.string.key_23));
        this.keyButton24.setText(this.getResources().getString(R.string.key_24));
        this.keyButton25.setText(this.getResources().getString(R.string.key_25));
        this.keyButton26.setText(this.getResources().getString(R.string.key_26));
        this.keyButton27.setText(this.getResources().getString(R.string.key_27));
        this.keyButton28.setText(this.getResources().getString(R.string.key_28));
        this.keyButton29.setText(this.getResources().getString(R.string.key_29));
        this.keyButton30.setText(this.getResources().getString(R.string.key_30));
        this.keyButton32.setText(this.getResources().getString(R.string.key_32));
        this.keyButton33.setText(this.getResources().getString(R.string.key_33));
        this.keyButton34.setText(this.getResources().getString(R.string.key_34));
        this.keyButton35.setText(this.getResources().getString(R.string.key_35));
        this.keyButton36.setText(this.getResources().getString(R.string.key_36));
        this.keyButton37.setText(this.getResources().getString(R.string.key_37));
        this.keyButton38.setText(this.getResources().getString(R.string.key_38));
        this.keyButton312.setText(this.getResources().getString(R.string.key_39));
        this.comaButton.setText(this.getResources().getString(R.string.coma));
        this.keyButton332.setText(" ");
        this.keyButton352.setText(".");
        // keyButton342 carries the layout-switch label: "number" here, R.string.Urdu on the Urdu
        // symbol layout and "ABC" on the English one.
        this.keyButton342.setText(this.getResources().getString(R.string.number));
    }

    private void showUrduNumbers() {
        this.keyboardMode = "Urdu_No";
        if (this.appSettings.getThemeName().equals("white")) {
            this.shiftIcon.setImageResource(2131166260);
        } else {
            if (this.appSettings.getThemeName().equals("black")) {
                shiftIcon.setImageResource(R.drawable.shift_keyboard_white);
            }
        }

        // Both symbol layouts clear isEnglishMode, while showUrduLayout leaves it unchanged.
        this.isEnglishMode = false;
        this.keyButton1.setText(this.getResources().getString(R.string.one));
        this.keyButton2.setText(this.getResources().getString(R.string.two));
        this.keyButton3.setText(this.getResources().getString(R.string.there));
        this.keyButton4.setText(this.getResources().getString(R.string.four));
        this.keyButton5.setText(this.getResources().getString(R.string.five));
        this.keyButton6.setText(this.getResources().getString(R.string.six));
        this.keyButton7.setText(this.getResources().getString(R.string.seven));
        this.keyButton8.setText(this.getResources().getString(R.string.eight));
        this.keyButton9.setText(this.getResources().getString(R.string.nine));
        this.keyButton10.setText(this.getResources().getString(R.string.zero));
        this.keyButton11.setText("@");
        this.keyButton12.setText("#");
        this.keyButton13.setText("$");
        // U+20B9 is the Indian rupee sign. The same two layouts also use U+00B0 (degree), U+00F7
        // (division sign) and a doubled U+0964 (Devanagari danda).
        this.keyButton14.setText("\u20b9");
        // The Urdu symbol layout uses the Arabic question mark U+061F here and the Arabic
        // semicolon U+061B on keyButton25, where the English symbol layout uses ASCII ? and ;.
        this.keyButton15.setText("\u061f");
        this.keyButton16.setText("&");
        this.keyButton17.setText("(");
        this.keyButton18.setText(")");
        this.keyButton19.setText("{");
        this.keyButton20.setText("}");
        this.keyButton21.setText("!");
        this.keyButton22.setText("\"");
        this.keyButton23.setText("\'");
        this.keyButton24.setText(":");
        this.keyButton25.setText("\u061b");
        this.keyButton26.setText("\u00b0");
        this.keyButton27.setText("<");
        this.keyButton28.setText(">");
        this.keyButton29.setText("_");
        this.keyButton30.setText("/");
        this.keyButton32.setText("*");
        this.keyButton33.setText("-");
        this.keyButton34.setText("+");
        this.keyButton35.setText("\u00f7");
        this.keyButton36.setText("%");
        this.keyButton37.setText("=");
        this.keyButton38.setText("|");
        this.keyButton312.setText("\u0964\u0964");
        this.keyButton342.setText(this.getResources().getString(R.string.Urdu));
        this.comaButton.setText(this.getResources().getString(R.string.coma));
        this.keyButton332.setText(" ");
        this.keyButton352.setText(".");
    }

    private void showEnglishNumbers() {
        this.keyboardMode = "English_No";
        if (this.appSettings.getThemeName().equals("white")) {
            this.shiftIcon.setImageResource(2131166260);
        } else if (this.appSettings.getThemeName().equals("black")) {
            shiftIcon.setImageResource(R.drawable.shift_keyboard_white);
        }

        // Sets the keys area, keyButton30 and keyButton312 to VISIBLE (0) whatever their earlier
        // state, so every symbol row shows.
        this.keysLayout.setVisibility(0);
        this.keyButton30.setVisibility(0);
        this.keyButton312.setVisibility(0);
        this.isEnglishMode = false;
        this.keyButton1.setText("1");
        this.keyButton2.setText("2");
        this.keyButton3.setText("3");
        this.keyButton4.setText("4");
        this.keyButton5.setText("5");
        this.keyButton6.setText("6");
        this.keyButton7.setText("7");
        this.keyButton8.setText("8");
        this.keyButton9.setText("9");
        this.keyButton10.setText("0");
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
        this.keyButton21.setText("!");
        this.keyButton22.setText("\"");
        this.keyButton23.setText("\'");
        this.keyButton24.setText(":");
        this.keyButton25.setText(";");
        this.keyButton26.setText("\u00b0");
        this.keyButton27.setText("<");
        this.keyButton28.setText(">");
        this.keyButton29.setText("_");
        this.keyButton30.setText("/");
        this.keyButton32.setText("*");
        this.keyButton33.setText("-");
        this.keyButton34.setText("+");
        this.keyButton35.setText("\u00f7");
        this.keyButton36.setText("%");
        this.keyButton37.setText("=");
        this.keyButton38.setText("|");
        this.keyButton312.setText("\u0964\u0964");
        this.keyButton342.setText("ABC");
        // The English symbol layout puts an ASCII comma on the comma key, while the Urdu layouts
        // use R.string.coma.
        this.comaButton.setText(",");
        this.keyButton332.setText(" ");
        this.keyButton352.setText(".");
    }

    private void setAdListener() {
        // Both the load-failure and the closed callbacks open AboutUS, so the about screen is
        // reached whether the ad never loads or is shown and then dismissed. If either of those
        // startActivity calls is removed, the user stays on this screen in that case.
        this.interstitialAd.a(new a_2() {
            @Override
            public void a() {
                Log.i("Ads", "onAdLoaded");
            }

            @Override
            public void a(int errorCode) {
                Log.i("Ads", "onAdFailedToLoad");
                MainActivity.this.startActivity(new Intent(MainActivity.this, AboutUS.class));
            }

            @Override
            public void b() {
                Log.i("Ads", "onAdOpened");
            }

            @Override
            public void c() {
                Log.i("Ads", "onAdClosed");
                MainActivity.this.startActivity(new Intent(MainActivity.this, AboutUS.class));
            }

            @Override
            public void d() {
                Log.i("Ads", "onAdLeftApplication");
            }
        });
    }

    /**
     * When a() reports true, b() is called and opening AboutUS is left to the listener from
     * setAdListener. Otherwise AboutUS starts here directly. Without that listener, the ad path
     * has no step that opens AboutUS.
     */
    private void showAdOrAbout() {
        if (this.interstitialAd.a()) {
            this.interstitialAd.b();
        } else {
            this.startActivity(new Intent(this, AboutUS.class));
        }
    }

    // Returns the view's bounds in screen coordinates, or null when they cannot be read
    public static Rect getViewScreenRect(View anchorView) {
        int[] location = new int[2];
        if (anchorView == null) {
            return null;
        } else {
            try {
                anchorView.getLocationOnScreen(location);
            } catch (NullPointerException e) {
                return null;
            }
            // A new Rect is made on every call, so a Rect returned earlier is not changed by a
            // later call, even though the static field is reassigned. Example: a 50x30 view at
            // screen point (100, 200) gives left 100, top 200, right 150, bottom 230.
            anchorRect = new Rect();
            anchorRect.left = location[0];
            anchorRect.top = location[1];
            anchorRect.right = anchorRect.left + anchorView.getWidth();
            anchorRect.bottom = anchorRect.top + anchorView.getHeight();
            return anchorRect;
        }
    }


    class EmojiClickListener implements github.ankushsachdeva.emojicon.b.a {
        @Override
        public void a(github.ankushsachdeva.emojicon.a.a emojicon) {
            if (emojicon != null) {
                try {
                    // The second argument, 1, puts the cursor just after the committed emoji text.
                    // Any exception from the commit is printed and dropped instead of propagating,
                    // and a null emojicon is ignored.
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
            // Sends a key-down event for keycode 67 (KeyEvent.KEYCODE_DEL) to the current input
            // connection. The last argument, 6, combines FLAG_SOFT_KEYBOARD (2) and
            // FLAG_KEEP_TOUCH_MODE (4), so the event is marked as coming from a soft keyboard and
            // keeps the target in touch mode.
            activeInputConnection.sendKeyEvent(new KeyEvent(0L, 0L, 0, 67, 0, 0, 0, 0, 6));
        }
    }

    class EmojiPopupListener implements h.f {

        @Override
        public void a() {
            popup.isShowing();
        }

        @Override
        public void a(int visibility) {
        }
    }
}
