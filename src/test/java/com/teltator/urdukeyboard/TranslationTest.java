/*
 * Robolectric tests that drive the main editor and the Translator screen by tapping views, then
 * check what the translation flow shows, stores, logs, copies, shares and speaks. Before each test
 * a LocalLanguageServer is started on a free port and KeyMaps.translateHost is pointed at it, so
 * every translation request goes to that local server. serve swaps it for a server that returns
 * one fixed body. Answers come back over HTTP, so results are read with Screens.waitUntil rather
 * than asserted at once. Ad attempts are detected only through log messages, because the stub
 * interstitial fails every load.
 */
package com.teltator.urdukeyboard;

import static com.teltator.urdukeyboard.Screens.label;
import static com.teltator.urdukeyboard.Screens.shown;
import static com.teltator.urdukeyboard.Screens.tap;
import static com.teltator.urdukeyboard.Screens.typed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.widget.Spinner;
import android.widget.TextView;

import com.teltator.urdukeyboard.Activitys.MainActivity;
import com.teltator.urdukeyboard.Activitys.Translator;
import com.teltator.urdukeyboard.Utils.KeyMaps;

import languageservices.LocalLanguageServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

/** Translation from the main editor and in the Translator screen. */
@RunWith(RobolectricTestRunner.class)
public class TranslationTest {

    /**
     * Spinner position the tests select for English, and which the main screen's translate icon is
     * expected to have chosen.
     */
    private static final int ENGLISH = 18;
    private LocalLanguageServer server;

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        // Port 0 takes any free port, so each test gets a fresh server and no answer carries over
        // from an earlier test.
        server = new LocalLanguageServer(0);
        // Set before any activity is built, so even the first request of a test reaches this
        // server.
        KeyMaps.translateHost = server.url();
    }

    @After
    public void tearDown() throws Exception {
        // Stops whichever server is current, including one that serve installed in its place.
        server.stop();
    }

    /** Answers translation requests with the given body. */
    private void serve(String body) throws Exception {
        // The current server is closed before its replacement is made, and the host is pointed at
        // the new one, so every later request gets only the fixed body.
        server.stop();
        server = Screens.answering(new AtomicInteger(), body);
        KeyMaps.translateHost = server.url();
    }

    private static String translation(Activity translator) {
        return label(translator, R.id.translate_txt);
    }

    /** Opens the screen that MainActivity started, as the system would. */
    private static Translator opened(MainActivity main) {
        // Robolectric removes the intent it returns from the queue and gives null when nothing was
        // started, so a second call sees only a newer start.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Translator.class.getName(), started.getComponent().getClassName());
        // Built from the same intent, so Translator receives whatever extras MainActivity put on
        // it.
        return Robolectric.buildActivity(Translator.class, started).setup().get();
    }

    private static MainActivity mainWith(String text) {
        MainActivity main = Screens.main();
        ((TextView) main.findViewById(R.id.editText)).setText(text);
        return main;
    }

    @Test
    public void translateIconOpensTranslatorWithTheTextInEnglish() throws Exception {
        // Surrounding spaces are there to show that the tap trims the editor text before it is
        // sent.
        MainActivity main = mainWith("  اچھا دوست ");
        tap(main, R.id.transalate_img);
        assertEquals("اچھا دوست", typed(main));
        final Translator translator = opened(main);
        assertEquals("اچھا دوست", typed(translator));
        // The translator must arrive with English already chosen, not with whatever the spinner
        // defaulted to.
        assertEquals(ENGLISH, ((Spinner) translator.findViewById(R.id.spinner)).getSelectedItemPosition());
        Screens.waitUntil(() -> translation(translator).length() > 0);
        // The server answers with sentence "good friend" and dict entries [good, fine] and
        // [friend]. The expected text is the sentence, a blank line, then good and friend each on
        // its own line, so only the first term of the first entry is kept.
        assertEquals("good friend\n\ngood\nfriend\n", translation(translator));
    }

    @Test
    public void everyThirdTranslationTriesAnInterstitialFirst() throws Exception {
        // Cleared only once, so log entries pile up across passes. This still works because only
        // the last pass (count 3) is expected to match.
        ShadowLog.clear();
        for (int count = 0; count <= 3; count++) {
            KeyMaps.translateCount = count;
            MainActivity main = mainWith("کتاب");
            tap(main, R.id.transalate_img);
            opened(main);
            // Count 0 tries no interstitial even though it is a multiple of three; only 3 does.
            assertEquals(count == 3, ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.equals("onAdFailedToLoad")));
        }
    }

    @Test
    public void blankTextGivesAToastAndOpensNothing() {
        MainActivity main = mainWith("   ");
        tap(main, R.id.transalate_img);
        assertEquals("Please Enter the text", ShadowToast.getTextOfLatestToast());
        // Null means no Translator was started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void offlineNoTranslationStarts() {
        Screens.offline();
        MainActivity main = mainWith("کتاب");
        tap(main, R.id.transalate_img);
        assertNull(shadowOf(main).getNextStartedActivity());
        // With no connection, nothing is started and no result is stored.
        assertEquals("", KeyMaps.translatedText);
    }

    @Test
    public void mainTranslationResultIsKeptForTranslator() throws Exception {
        MainActivity main = mainWith("کتاب");
        tap(main, R.id.transalate_img);
        // The counter is the sign that the answer has been handled; translatedText is read only
        // after it moves from its reset value to 1.
        Screens.waitUntil(() -> KeyMaps.translateCount == 1);
        // Sentence "book", a blank line, then the first dictionary term. The alternative "volume"
        // is dropped.
        assertEquals("book\n\nbook", KeyMaps.translatedText);
    }

    @Test
    public void drawerTranslatorEntryOpensTranslatorEmpty() {
        MainActivity main = mainWith("کتاب");
        // The drawer entry opens the translator without carrying the main editor's text over.
        tap(main, R.id.translator);
        Translator translator = opened(main);
        assertEquals("", typed(translator));
        assertEquals("", translation(translator));
    }

    @Test
    public void choosingALanguageTranslatesTheInputWithProgressShown() throws Exception {
        final Translator translator = Screens.translator();
        // These four key taps type the word that the server glosses as book, as the final
        // assertion shows.
        tap(translator, R.id.button_18, R.id.button_7, R.id.button_17, R.id.button_8);
        ((Spinner) translator.findViewById(R.id.spinner)).setSelection(ENGLISH);
        // The progress dialog appears as soon as a language is chosen, before any answer arrives.
        final Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The spinner may report the choice once more after layout: wait for the last answer.
        Screens.waitUntil(() -> !progress.isShowing() && translation(translator).length() > 0);
        assertEquals("book\n\nbook", translation(translator));
        // The result panel is shown once an answer has arrived.
        assertTrue(shown(translator, R.id.translate_layout));
    }

    @Test
    public void translateButtonTranslatesOrAsksForText() throws Exception {
        final Translator translator = Screens.translator();
        tap(translator, R.id.translat_img);
        // With nothing typed, the button only shows this toast and sends no request.
        assertEquals("Please Enter the text", ShadowToast.getTextOfLatestToast());
        ((Spinner) translator.findViewById(R.id.spinner)).setSelection(ENGLISH);
        Screens.idle();
        Screens.tapEditor(translator);
        tap(translator, R.id.button_4, R.id.button_15, R.id.translat_img);
        // Waits for an exact value because the earlier spinner choice may already have produced a
        // different, shorter answer.
        Screens.waitUntil(() -> translation(translator).equals("heart\n\nheart"));
    }

    @Test
    public void translateButtonTriesTheInterstitialWhenTheCountStandsAtAMultipleOfThree() throws Exception {
        Translator translator = Screens.translator();
        // Typed once, so the input is never empty and every tap in the loop counts as a
        // translation.
        tap(translator, R.id.button_18);
        for (int count = 1; count <= 6; count++) {
            KeyMaps.translateCount = count;
            ShadowLog.clear();
            tap(translator, R.id.translat_img);
            // Each tap raises the counter by exactly one.
            assertEquals(count + 1, KeyMaps.translateCount);
            boolean tried = ShadowLog.getLogsForTag("Urdu").stream().anyMatch(log -> log.msg.equals("The interstitial wasn't loaded yet."));
            // Counts 3 and 6 try the interstitial; 1, 2, 4 and 5 do not. Logs are cleared on each
            // pass, so a hit cannot leak into the next count.
            assertEquals(count % 3 == 0, tried);
        }
    }

    @Test
    public void speakIconsSpeakInputAndOutputInUsEnglish() {
        Translator translator = Screens.translator();
        // The instance the Translator created while being set up.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The init callback is invoked by hand with SUCCESS; the US locale is checked only after
        // it has run.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(java.util.Locale.US, shadowOf(tts).getCurrentLanguage());
        tap(translator, R.id.button_18);
        ((TextView) translator.findViewById(R.id.translate_txt)).setText(" book ");
        tap(translator, R.id.iv_speak_translate);
        // button_18 typed this single letter, and the input icon speaks exactly the input.
        assertEquals("ک", shadowOf(tts).getLastSpokenText());
        tap(translator, R.id.iv_speak_translate1);
        // The spaces around " book " are trimmed before speaking.
        assertEquals("book", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void copyIconsCopyOrAskForText() {
        Translator translator = Screens.translator();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        tap(translator, R.id.iv_copy_translate);
        // An empty input gives this toast and copies nothing.
        assertEquals("Oops write Something", ShadowToast.getTextOfLatestToast());
        tap(translator, R.id.button_18, R.id.iv_copy_translate);
        assertEquals("Copy", ShadowToast.getTextOfLatestToast());
        assertEquals("ک", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ((TextView) translator.findViewById(R.id.translate_txt)).setText("book ");
        tap(translator, R.id.iv_copy_translate1);
        // The trailing space is dropped from the copied output.
        assertEquals("book", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareIconsShareInputAndOutput() {
        Translator translator = Screens.translator();
        tap(translator, R.id.button_18, R.id.iv_Share_translate);
        Intent chooser = shadowOf(translator).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text is the input with "Word :- " in front, wrapped in a chooser intent.
        assertEquals("Word :- ک", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        ((TextView) translator.findViewById(R.id.translate_txt)).setText("book");
        tap(translator, R.id.iv_share_translate1);
        chooser = shadowOf(translator).getNextStartedActivity();
        assertEquals("Word :- book", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void closeIconClearsBothTextsAndTheTypingState() {
        Screens.offline();
        Translator translator = Screens.translator();
        tap(translator, R.id.abc, R.id.mbutton_18);
        ((TextView) translator.findViewById(R.id.translate_txt)).setText("book");
        tap(translator, R.id.iv_close_translate);
        assertEquals("", typed(translator));
        assertEquals("", translation(translator));
        // Closing also empties the English suggestions, not only the two text views.
        assertTrue(KeyMaps.englishSuggestions.isEmpty());
        tap(translator, R.id.mbutton_18, R.id.textView1);
        // Typing again after the close yields just this letter, so no earlier keys carry over into
        // the new word.
        assertEquals("ک", typed(translator));
    }

    @Test
    public void keyboardButtonSwitchesBetweenKeyboardAndTranslatePanel() {
        Translator translator = Screens.translator();
        // The same button toggles between the two panels, so two taps return to the keyboard.
        tap(translator, R.id.imageView08);
        assertTrue(shown(translator, R.id.translate_layout));
        assertFalse(shown(translator, R.id.guj));
        tap(translator, R.id.imageView08);
        assertTrue(shown(translator, R.id.guj));
        assertFalse(shown(translator, R.id.translate_layout));
    }

    @Test
    public void backShowsTheTranslatePanelThenLeaves() {
        Translator translator = Screens.translator();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed: it shows the translate panel instead of leaving.
        assertTrue(translator.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(shown(translator, R.id.translate_layout));
        translator.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // Keys other than back neither leave nor change the back behaviour.
        assertFalse(translator.isFinishing());
        translator.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // A back press while the panel is shown finishes the activity.
        assertTrue(translator.isFinishing());
    }

    @Test
    public void themeIsAppliedOnStartAndOnReturn() {
        new com.teltator.urdukeyboard.Utils.AppSettings(RuntimeEnvironment.getApplication()).setThemeName("black");
        ActivityController<Translator> controller = Robolectric.buildActivity(Translator.class).setup();
        TextView key = controller.get().findViewById(R.id.button_1);
        // Theme "black" gives white key text.
        assertEquals(0xFFFFFFFF, key.getCurrentTextColor());
        new com.teltator.urdukeyboard.Utils.AppSettings(RuntimeEnvironment.getApplication()).setThemeName("keyboard_bg3");
        // The lifecycle is walked through restart and resume on the same view, so the new theme
        // must be reapplied on return, not only in onCreate.
        controller.pause().stop().restart().start().resume();
        assertEquals(0xFF000000, key.getCurrentTextColor());
    }

    @Test
    public void answersAreAssembledFromSentencesAndDictionary() throws Exception {
        // Sentence translations are joined as they are, with no added separator. A sentence
        // without trans adds nothing ("AB"). A single dictionary entry adds its term after a blank
        // line with no trailing newline, while several entries each end in a newline. A body that
        // is not JSON, or an empty one, gives "".
        String[][] cases = {
                {"{\"sentences\":[{\"trans\":\"Hello. \"},{\"trans\":\"How are you?\"}]}", "Hello. How are you?"},
                {"{\"sentences\":[{\"trans\":\"hello\"}],\"dict\":[{\"terms\":[\"hi\"]}]}", "hello\n\nhi"},
                {"{\"sentences\":[{\"trans\":\"hello\"}],\"dict\":[{\"terms\":[\"hi\"]},{\"terms\":[\"hey\",\"howdy\"]}]}", "hello\n\nhi\nhey\nhowdy\n"},
                {"{\"sentences\":[{\"trans\":\"A\"},{\"trans\":\"B\"},{\"orig\":\"C\"}]}", "AB"},
                {"not json", ""},
                {"", ""}};
        for (String[] answer : cases) {
            serve(answer[0]);
            // Starting at 1 makes 2 the sign that this pass's answer has been stored, unaffected
            // by earlier passes.
            KeyMaps.translateCount = 1;
            MainActivity main = mainWith("کتاب");
            tap(main, R.id.transalate_img);
            Screens.waitUntil(() -> KeyMaps.translateCount == 2);
            assertEquals(answer[1], KeyMaps.translatedText);
            final Translator translator = Screens.translator();
            ((TextView) translator.findViewById(R.id.translate_txt)).setText("-");
            tap(translator, R.id.button_18, R.id.translat_img);
            Screens.waitUntil(() -> !translation(translator).equals("-"));
            assertEquals(answer[1], translation(translator));
        }
    }
}
