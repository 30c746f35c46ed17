/*
 * Shared helpers for the Robolectric tests: they reset the app's static KeyMaps state and build
 * MainActivity or Translator through setup plus a window focus change. They also tap views and
 * read back labels, editor text and visibility. Every action ends by idling the main looper, so
 * the handlers the app posted have run before a test asserts. waitUntil extends this to answers
 * delivered from background threads, and answering builds a LocalLanguageServer whose replies a
 * test scripts in advance.
 */
package com.teltator.urdukeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.teltator.urdukeyboard.Activitys.MainActivity;
import com.teltator.urdukeyboard.Activitys.Translator;
import com.teltator.urdukeyboard.Utils.KeyMaps;

import languageservices.LocalLanguageServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/** Starts the screens as the app does and presses their views as a user would. */
final class Screens {

    private Screens() {
    }

    /** KeyMaps is static and outlives a test: each test starts from the app's first state. */
    static void reset() {
        // Lists are cleared, flags and counters zeroed and texts emptied, so no earlier test's
        // typing shows up in the next screen.
        KeyMaps.urduSuggestions.clear();
        KeyMaps.englishSuggestions.clear();
        KeyMaps.keyboardHidden = false;
        KeyMaps.translatePanelShown = false;
        KeyMaps.translateCount = 0;
        KeyMaps.sourceText = "";
        KeyMaps.hasSharedText = false;
        KeyMaps.translatedText = "";
        // Both service hosts are set to a fixed local address, so a test talks to its own server
        // only by setting that server's URL afterwards, as SuggestionsTest does.
        KeyMaps.transliterateHost = "http://127.0.0.1:9";
        KeyMaps.translateHost = "http://127.0.0.1:9";
        // No screen has a progress dialog yet.
        KeyMaps.initialize(RuntimeEnvironment.getApplication());
    }

    static MainActivity main() {
        // windowFocusChanged(true) follows setup, so the screen also gets the focus a shown window
        // would have.
        return Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
    }

    /** Translator with its keyboard panel shown, as after a tap on the input. */
    static Translator translator() {
        Translator translator = Robolectric.buildActivity(Translator.class).setup().windowFocusChanged(true).get();
        tapEditor(translator);
        return translator;
    }

    /** The two screens that carry the keyboard, MainActivity first. */
    static Activity[] both() {
        return new Activity[]{main(), translator()};
    }

    /** A tap on the editor focuses it, then clicks it; Robolectric is told of the focus. */
    static void tapEditor(Activity screen) {
        editor(screen).requestFocus();
        shadowOf(screen).setCurrentFocus(editor(screen));
        editor(screen).performClick();
        idle();
    }

    /** A language stand-in that answers each request with the given bodies in turn, counting them. */
    static LocalLanguageServer answering(final AtomicInteger served, final String... bodies) throws IOException {
        return new LocalLanguageServer(0) {
            @Override
            protected String answer(String path, Map<String, String> query) {
                // Math.min holds the index on the last body once the list runs out, so with bodies
                // A and B the third and every later request gets B; served counts every request.
                return bodies[Math.min(served.getAndIncrement(), bodies.length - 1)];
            }
        };
    }

    static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the offline state is set up for the app.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /**
     * Taps go in the order given, with an idle after each, so every tap sees the effects of the
     * ones before it.
     */
    static void tap(Activity screen, int... ids) {
        for (int id : ids) {
            tap(screen, id);
        }
    }

    /** The editor of either screen. */
    static TextView editor(Activity screen) {
        // MainActivity's editor is editText; any other screen's is guj_edittext.
        return screen.findViewById(screen instanceof MainActivity ? R.id.editText : R.id.guj_edittext);
    }

    static String typed(Activity screen) {
        return editor(screen).getText().toString();
    }

    static String label(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for answers from the services' threads. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Up to 500 rounds of a 10 ms sleep followed by a looper idle, about five seconds in all,
        // so an answer posted from another thread is both delivered and run.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            idle();
        }
        // The condition is checked once more after the loop, so a condition that became true in
        // the last round still passes.
        if (!condition.call()) {
            throw new AssertionError("timed out");
        }
    }
}
