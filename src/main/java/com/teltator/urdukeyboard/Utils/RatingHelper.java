/*
 * Stores one flag in its own private preferences file, separate from the default preferences that
 * AppSettings uses; isRateDialogDone reads false until setRateDialogDone stores true.
 */
package com.teltator.urdukeyboard.Utils;

import android.content.Context;

/**
 * Remembers whether the rate dialog has been answered for good.
 */
public class RatingHelper {

    private static final String PREFERENCES = "rating";
    private static final String RATE_DIALOG_DONE = "rate_dialog_done";

    public static void setRateDialogDone(Context context, boolean done) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(RATE_DIALOG_DONE, done).apply();
    }

    public static boolean isRateDialogDone(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(RATE_DIALOG_DONE, false);
    }
}
