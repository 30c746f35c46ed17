/*
 * Checks the suggestion bar of MainActivity and Translator: dictionary words for Urdu keys,
 * service spellings for English letters, the offline letter table, picks that replace the word
 * being typed, and the number of slots and separators shown. Each test resets KeyMaps and points
 * the transliteration host at a LocalLanguageServer, which is stopped afterwards. serve swaps in a
 * server with scripted answers. Answers arrive on other threads, so online checks wait with
 * Screens.waitUntil and short sleeps. bar reads only visible slots, so each compared list is what
 * a user would see.
 */
package com.teltator.urdukeyboard;

import static com.teltator.urdukeyboard.Screens.label;
import static com.teltator.urdukeyboard.Screens.shown;
import static com.teltator.urdukeyboard.Screens.tap;
import static com.teltator.urdukeyboard.Screens.typed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.teltator.urdukeyboard.Activitys.MainActivity;
import com.teltator.urdukeyboard.Activitys.Translator;
import com.teltator.urdukeyboard.Utils.KeyMaps;
import com.teltator.urdukeyboard.database.WordDictionary;

import languageservices.LocalLanguageServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The suggestion bar of both screens: dictionary words, transliteration online and offline. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionsTest {

    /**
     * The ten suggestion slots, left to right; bar and shownCount read them in this order.
     */
    private static final int[] SLOTS = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5,
            R.id.textView6, R.id.textView7, R.id.textView8, R.id.textView9, R.id.textView10};
    /**
     * The separator images of the bar, counted by shownCount.
     */
    private static final int[] SEPARATORS = {R.id.imageView, R.id.imageView2, R.id.imageView3, R.id.imageView4,
            R.id.imageView5, R.id.imageView6, R.id.imageView7, R.id.imageView8, R.id.imageView9, R.id.imageView10};
    // English letters on the keys: k, i, t, a, b.
    private static final int K = R.id.mbutton_18, I = R.id.button_18, T = R.id.button_15, A = R.id.mbutton_11, B = R.id.button_26;

    private LocalLanguageServer server;

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        server = new LocalLanguageServer(0);
        // The server's own URL is read back, whatever port it took, and becomes the
        // transliteration host.
        KeyMaps.transliterateHost = server.url();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** The texts of the shown slots, left to right. */
    private static List<String> bar(Activity screen) {
        List<String> shown = new ArrayList<>();
        // When the bar itself is hidden, the result is empty even if some slots are still marked
        // visible.
        if (shown(screen, R.id.candidate_view)) {
            for (int slot : SLOTS) {
                if (shown(screen, slot)) {
                    shown.add(label(screen, slot));
                }
            }
        }
        return shown;
    }

    /**
     * Types "kitab" online one key at a time, each once the bar shows its word's first spelling
     * and the key's other request has had time to land, so no answer for a shorter word is late.
     */
    private static void typeKitabOnline(final Activity screen) throws Exception {
        int[] keys = {K, I, T, A, B};
        final String[] first = {"ک", "کی", "کت", "کتا", "کتب"};
        for (int i = 0; i < keys.length; i++) {
            tap(screen, keys[i]);
            final String spelling = first[i];
            // Waiting for this word's first spelling, for example "کت" after k, i and t, shows
            // that the answer for this word has arrived and not one for a shorter prefix.
            Screens.waitUntil(() -> bar(screen).size() > 0 && bar(screen).get(0).equals(spelling));
            // The fixed pause covers the key's other request, which the condition above cannot
            // detect.
            Thread.sleep(200);
            Screens.idle();
        }
    }

    @Test
    public void urduLettersShowTheDictionaryWordsForThePrefix() {
        for (Activity screen : Screens.both()) {
            tap(screen, R.id.button_18);
            // button_18 alone gives six dictionary words, and adding button_7 narrows them to one.
            assertEquals(Arrays.asList("کا", "کی", "کے", "کو", "کیا", "کیوں"), bar(screen));
            tap(screen, R.id.button_7);
            assertEquals(Arrays.asList("کتاب"), bar(screen));
            tap(screen, R.id.button_1);
            // A third letter that matches no word empties the bar and hides it, and Delete brings
            // the two-letter list back.
            assertEquals(Arrays.asList(), bar(screen));
            assertFalse(shown(screen, R.id.candidate_view));
            tap(screen, R.id.button_delete);
            assertEquals(Arrays.asList("کتاب"), bar(screen));
        }
    }

    @Test
    public void englishLettersOnlineShowTheServiceSpellingsAndTheWord() throws Exception {
        for (final Activity screen : Screens.both()) {
            tap(screen, R.id.abc);
            typeKitabOnline(screen);
            // Online, the bar lists the service's spellings, then the dictionary word, then the
            // typed Latin text last.
            assertEquals(Arrays.asList("کتب", "کیتب", "کٹب", "کطب", "کتاب", "kitab"), bar(screen));
            tap(screen, R.id.button_delete);
            // Delete sends a new request for the shorter word. Once its spelling shows, the bar
            // holds only the four spellings, without the dictionary word or the Latin text.
            Screens.waitUntil(() -> bar(screen).contains("کتا"));
            assertEquals(Arrays.asList("کتا", "کیتا", "کٹا", "کطا"), bar(screen));
        }
    }

    @Test
    public void englishLettersOfflineShowTheLetterTableThenTheDictionary() {
        Screens.offline();
        for (Activity screen : Screens.both()) {
            tap(screen, R.id.abc);
            tap(screen, K);
            // Offline, one letter shows its letter-table entries followed by the typed letter.
            assertEquals(Arrays.asList("ک", "کھ", "ق", "خ", "k"), bar(screen));
            tap(screen, I, T, R.id.button_delete);
            // After k, i, t and Delete, the bar shows the table spelling for the two letters and
            // then the dictionary word.
            assertEquals(Arrays.asList("کی", "کتاب"), bar(screen));
        }
    }

    @Test
    public void tappingASuggestionReplacesTheWordBeingTyped() throws Exception {
        for (final Activity screen : Screens.both()) {
            // button_33 gives the leading space seen in the result, and the first slot's word
            // replaces the two Urdu letters typed after it.
            tap(screen, R.id.button_33, R.id.button_18, R.id.button_7, R.id.textView1);
            assertEquals(" کتاب", typed(screen));
            tap(screen, R.id.button_33, R.id.abc);
            typeKitabOnline(screen);
            // Slot 5 holds the dictionary word that follows the four spellings, so it replaces the
            // whole typed "kitab".
            tap(screen, R.id.textView5);
            assertEquals(" کتاب کتاب", typed(screen));
            // After Delete the bar holds the whole word's suggestions, and a pick replaces just it.
            tap(screen, R.id.abc, R.id.button_33, R.id.button_18, R.id.button_7, R.id.button_1, R.id.button_delete, R.id.textView1);
            assertEquals(" کتاب کتاب کتاب", typed(screen));
        }
        Screens.offline();
        for (Activity screen : Screens.both()) {
            // Offline, slot 4 after k holds the table's fourth entry, خ, which replaces the
            // letter.
            tap(screen, R.id.abc, K, R.id.textView4);
            assertEquals("خ", typed(screen));
            tap(screen, R.id.button_33, K, I, T, R.id.button_delete, R.id.textView1);
            assertEquals("خ کی", typed(screen));
        }
    }

    @Test
    public void switchingLanguageOrClearingEmptiesBothLists() {
        for (Activity screen : Screens.both()) {
            tap(screen, R.id.button_18);
            // A word is put into the English list by hand, so the toggle is seen to clear both
            // lists and not only the active one.
            KeyMaps.englishSuggestions.add("کتاب");
            tap(screen, R.id.abc);
            assertTrue(KeyMaps.urduSuggestions.isEmpty() && KeyMaps.englishSuggestions.isEmpty());
        }
        MainActivity screen = Screens.main();
        tap(screen, R.id.button_18);
        KeyMaps.englishSuggestions.add("کتاب");
        // The clear button must also empty both lists.
        tap(screen, R.id.clear_img);
        assertTrue(KeyMaps.urduSuggestions.isEmpty() && KeyMaps.englishSuggestions.isEmpty());
    }

    @Test
    public void dictionaryPrefixQueries() {
        WordDictionary dictionary = new WordDictionary(RuntimeEnvironment.getApplication());
        dictionary.createDatabase();
        dictionary.openDatabase();
        // findWord fills urduSuggestions as a side effect and returns whether any word matched.
        assertTrue(dictionary.findWord("کت"));
        assertEquals(Arrays.asList("کتاب"), KeyMaps.urduSuggestions);
        // A prefix holding a quote and a percent sign must find nothing and leave the list empty,
        // so neither character acts as query syntax.
        assertFalse(dictionary.findWord("ک'%"));
        assertTrue(KeyMaps.urduSuggestions.isEmpty());
        // getSuggestions returns its list for an upper-case Latin key, and "k%" gives an empty
        // list, so the percent sign is no wildcard there either.
        assertEquals(Arrays.asList("کھانا", "خوش", "خدا", "خط"), dictionary.getSuggestions("KH"));
        assertEquals(Arrays.asList(), dictionary.getSuggestions("k%"));
    }

    /** Answers transliteration requests with the given bodies in turn, counting them. */
    private AtomicInteger serve(String... bodies) throws Exception {
        AtomicInteger served = new AtomicInteger();
        // The running server is stopped first, so only the scripted one answers, at its own URL.
        server.stop();
        server = Screens.answering(served, bodies);
        KeyMaps.transliterateHost = server.url();
        return served;
    }

    @Test
    public void onlyTheLastElementsSpellingsAreKept() throws Exception {
        // Two elements are answered, and only the last one, for k, gives spellings, so "x" never
        // shows.
        serve("[{\"ew\":\"a\",\"hws\":[\"x\"]},{\"ew\":\"k\",\"hws\":[\"ک\",\"کھ\"]}]");
        for (final Activity screen : Screens.both()) {
            tap(screen, R.id.abc, K);
            Screens.waitUntil(() -> bar(screen).size() == 3);
            assertEquals(Arrays.asList("ک", "کھ", "k"), bar(screen));
        }
    }

    @Test
    public void anEmptyOrBadAnswerLeavesTheClearedListEmpty() throws Exception {
        for (String answer : new String[]{"[]", "not json"}) {
            // Requests one and two, from the first k, get a spelling; from the third request on,
            // every request gets the answer under test.
            final AtomicInteger served = serve("[{\"ew\":\"k\",\"hws\":[\"ک\"]}]", "[{\"ew\":\"k\",\"hws\":[\"ک\"]}]", answer);
            for (final Activity screen : Screens.both()) {
                // The count restarts for each screen, so the third request on that screen is the
                // first to get the answer under test.
                served.set(0);
                tap(screen, R.id.abc, K);
                // One spelling plus the typed letter makes two slots.
                Screens.waitUntil(() -> bar(screen).size() == 2);
                tap(screen, K);
                // Four served requests means both requests from the second k got the empty or bad
                // answer; the sleep and idle let the app handle that answer.
                Screens.waitUntil(() -> served.get() >= 4);
                Thread.sleep(100);
                Screens.idle();
                // The list cleared for the new word stays empty, and the bar is hidden.
                assertTrue(KeyMaps.englishSuggestions.isEmpty());
                assertFalse(shown(screen, R.id.candidate_view));
            }
        }
    }

    /** Fills the list of the shown language, as the services do, and redraws the bar. */
    private static void showSuggestions(Activity screen, List<String> words) throws Exception {
        // When the toggle shows the Urdu label the screen is in English mode, so the words go to
        // the English list; otherwise they go to the Urdu one.
        KeyMaps.urduSuggestions.clear();
        KeyMaps.englishSuggestions.clear();
        (label(screen, R.id.abc).equals(screen.getString(R.string.Urdu)) ? KeyMaps.englishSuggestions : KeyMaps.urduSuggestions).addAll(words);
        // The method is found by reflection and made accessible; getDeclaredMethod finds it only
        // when the screen's own class declares it.
        Method update = screen.getClass().getDeclaredMethod("updateSuggestions");
        update.setAccessible(true);
        update.invoke(screen);
    }

    private static int shownCount(Activity screen, int[] ids) {
        int count = 0;
        for (int id : ids) {
            count += shown(screen, id) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void slotsAndSeparatorsFollowTheNumberOfSuggestions() throws Exception {
        // Separators shown for 1 to 10 suggestions, besides the bar's end ones.
        int[] mainSeparators = {1, 1, 2, 3, 4, 5, 6, 7, 8, 8};
        // Translator shows one fewer separator than MainActivity for 9 and 10 words; those entries
        // are reached only in English mode, since Urdu mode shows at most six.
        int[] translatorSeparators = {1, 1, 2, 3, 4, 5, 6, 7, 7, 7};
        for (Activity screen : Screens.both()) {
            int[] separators = screen instanceof MainActivity ? mainSeparators : translatorSeparators;
            List<String> words = new ArrayList<>();
            for (int n = 1; n <= 10; n++) {
                words.add("لفظ" + n);
                showSuggestions(screen, words);
                // Urdu mode shows at most six slots; for example, with 8 words there are six slots
                // and separators[5] + 1 = 6 separators.
                assertEquals(Math.min(n, 6), shownCount(screen, SLOTS));
                assertEquals(separators[Math.min(n, 6) - 1] + 1, shownCount(screen, SEPARATORS));
            }
            // Switching to English and typing k puts the bar in English mode, where the typed text
            // takes a slot of its own.
            tap(screen, R.id.abc, K);
            for (int n = 1; n <= 10; n++) {
                showSuggestions(screen, words.subList(0, n));
                // English mode shows up to nine words plus the typed text, so 10 words give 9 + 1
                // = 10 slots. Separators are the table entry plus two: 8 + 2 = 10 on MainActivity
                // and 7 + 2 = 9 on Translator.
                assertEquals(Math.min(n, 9) + 1, shownCount(screen, SLOTS));
                assertEquals(separators[n - 1] + 2, shownCount(screen, SEPARATORS));
            }
        }
    }
}
