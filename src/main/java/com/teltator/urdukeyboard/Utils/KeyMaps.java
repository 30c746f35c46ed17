/*
 * Holds static state shared by the keyboard screens: tables from key view id to the text each key
 * types, suggestion lists refilled as words are typed, panel flags, and the text passed between
 * screens. It also owns one progress dialog at a time. initialize binds that dialog to a screen,
 * and showProgress and hideProgress act on the most recent one. Because everything is static, the
 * values outlive any single activity.
 */
package com.teltator.urdukeyboard.Utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.teltator.urdukeyboard.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * State shared by both keyboard screens: the key tables of each layout, the suggestion lists, the
 * translation hand-over from MainActivity to Translator, and the two services' addresses.
 */
public class KeyMaps {

    public static HashMap<Integer, String> urduKeys = new HashMap<>();
    public static HashMap<Integer, String> urduShiftKeys = new HashMap<>();
    public static HashMap<Integer, String> numberKeys = new HashMap<>();
    public static HashMap<Integer, String> englishKeys = new HashMap<>();
    public static HashMap<Integer, String> englishShiftKeys = new HashMap<>();
    /**
     * The English symbol layout, as showEnglishNumbers and Translator's showEnglishSymbols label
     * it.
     */
    public static HashMap<Integer, String> englishNumberKeys = new HashMap<>();

    static {
        // Key view ids in keyboard order. The static block pairs ids[i] with symbols[i], so both
        // arrays must keep the same length (42) and order; for example, ids[10], R.id.button_11,
        // types symbols[10], "@". Shift (button_21), mode (button_31) and switch (button_34) have
        // no entry.
        int[] ids = {R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4, R.id.button_5,
                R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9, R.id.button_0,
                R.id.button_11, R.id.button_12, R.id.button_13, R.id.button_14, R.id.button_15,
                R.id.button_16, R.id.button_17, R.id.button_18, R.id.button_19, R.id.button_20,
                R.id.mbutton_11, R.id.mbutton_12, R.id.mbutton_13, R.id.mbutton_14, R.id.mbutton_15,
                R.id.mbutton_16, R.id.mbutton_17, R.id.mbutton_18, R.id.mbutton_19, R.id.mbutton_20,
                R.id.button_22, R.id.button_23, R.id.button_24, R.id.button_25, R.id.button_26,
                R.id.button_27, R.id.button_28, R.id.button_29,
                R.id.button_32, R.id.button_33, R.id.button_35, R.id.button_36};
        String[] symbols = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0",
                "@", "#", "$", "\u20b9", "?", "&", "(", ")", "{", "}",
                "!", "\"", "'", ":", ";", "\u00b0", "<", ">", "_", "/",
                "*", "-", "+", "\u00f7", "%", "=", "|", "\u0964\u0964",
                ",", " ", ".", "\n"};
        // The loop runs to ids.length, so a shorter symbols array would throw while the class
        // initialises and leave KeyMaps unusable; a repeated id would keep only its last symbol.
        for (int i = 0; i < ids.length; i++) {
            englishNumberKeys.put(ids[i], symbols[i]);
        }
    }

    /** Dictionary words for the Urdu word being typed. */
    public static ArrayList<String> urduSuggestions = new ArrayList<>();
    /** Urdu spellings for the Roman word being typed. */
    public static ArrayList<String> englishSuggestions = new ArrayList<>();

    /**
     * KeyboardTest expects this to be true after the open-keyboard icon hides the keyboard, and
     * false again once the icon or a tap on the editor shows it.
     */
    public static boolean keyboardHidden = false;
    public static boolean translatePanelShown = false;
    public static int translateCount = 0;

    /** Text MainActivity sends to Translator, and the translation it got for it. */
    public static String sourceText = "";
    public static boolean hasSharedText = false;
    public static String translatedText = "";

    /** Offline Roman-letter suggestions: the Urdu letters and short words each key may stand for. */
    public static String suggestionsJson = "{"
            + "\"a\":[\"ا\",\"آ\",\"ع\"],\"b\":[\"ب\",\"بھ\"],\"c\":[\"چ\",\"ک\",\"س\"],"
            + "\"d\":[\"د\",\"ڈ\",\"ض\"],\"e\":[\"ے\",\"ی\",\"ع\"],\"f\":[\"ف\"],\"g\":[\"گ\",\"غ\"],"
            + "\"h\":[\"ہ\",\"ح\",\"ھ\"],\"i\":[\"ی\",\"ای\",\"اِ\"],\"j\":[\"ج\",\"جھ\"],"
            + "\"k\":[\"ک\",\"کھ\",\"ق\",\"خ\"],\"l\":[\"ل\"],\"m\":[\"م\"],\"n\":[\"ن\",\"ں\"],"
            + "\"o\":[\"و\",\"او\"],\"p\":[\"پ\",\"پھ\"],\"q\":[\"ق\"],\"r\":[\"ر\",\"ڑ\"],"
            + "\"s\":[\"س\",\"ص\",\"ث\",\"ش\"],\"t\":[\"ت\",\"ٹ\",\"ط\"],\"u\":[\"و\",\"اُ\"],"
            + "\"v\":[\"و\"],\"w\":[\"و\"],\"x\":[\"کس\"],\"y\":[\"ی\",\"ے\"],\"z\":[\"ز\",\"ذ\",\"ض\",\"ظ\"],"
            + "\"A\":[\"آ\",\"ا\",\"ع\"],\"B\":[\"ب\"],\"C\":[\"چ\"],\"D\":[\"ڈ\",\"ض\"],\"E\":[\"ع\",\"ے\"],"
            + "\"F\":[\"ف\"],\"G\":[\"غ\",\"گ\"],\"H\":[\"ح\",\"ہ\"],\"I\":[\"ای\",\"ی\"],\"J\":[\"ج\"],"
            + "\"K\":[\"خ\",\"ک\"],\"L\":[\"ل\"],\"M\":[\"م\"],\"N\":[\"ں\",\"ن\"],\"O\":[\"او\",\"و\"],"
            + "\"P\":[\"پ\"],\"Q\":[\"ق\"],\"R\":[\"ڑ\",\"ر\"],\"S\":[\"ش\",\"ص\"],\"T\":[\"ٹ\",\"ط\"],"
            + "\"U\":[\"او\",\"و\"],\"V\":[\"و\"],\"W\":[\"و\"],\"X\":[\"کس\"],\"Y\":[\"ے\",\"ی\"],"
            + "\"Z\":[\"ظ\",\"ز\",\"ذ\"]}";

    /** The transliteration and translation services; the screens build their URLs from these. */
    public static String transliterateHost = "https://www.google.com";
    public static String translateHost = "https://translate.google.com";

    private static ProgressDialog progressDialog;

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network; that counts as
        // offline, the same as a network that exists but is not connected.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Prepares the "Translating…" dialog for the calling screen. */
    public static void initialize(Context context) {
        // Each call replaces the previous dialog, so the progress methods act on the screen that
        // called initialize last.
        progressDialog = new ProgressDialog(context);
        // The owner is set only for an Activity; with any other context, showProgress finds no
        // owner and never shows the dialog.
        if (context instanceof Activity) {
            progressDialog.setOwnerActivity((Activity) context);
        }
        progressDialog.setMessage("Translating\u2026");
        // The user cannot dismiss it, so it stays up until hideProgress runs.
        progressDialog.setCancelable(false);
    }

    /** Shows the dialog while the screen that last called initialize is still there. */
    public static void showProgress() {
        if (progressDialog == null) {
            return;
        }
        Activity owner = progressDialog.getOwnerActivity();
        // Showing a dialog for an activity that is finishing or destroyed fails with a bad-token
        // error, so the dialog is skipped in those cases.
        if (owner != null && !owner.isFinishing() && !owner.isDestroyed()) {
            progressDialog.show();
        }
    }

    public static void hideProgress() {
        // Does nothing if initialize never ran or the dialog is already hidden, so callers can
        // call it on every outcome.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
