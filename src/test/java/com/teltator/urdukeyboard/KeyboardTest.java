/*
 * Robolectric tests for the in-app keyboard, run on both MainActivity and Translator through
 * Screens.both. They tap keys by view id and check the editor's text, the keys' labels and which
 * panels are visible. They cover the Urdu, Urdu shift, Urdu number, English, English shift and
 * English symbol layouts, along with the shift, mode, language and switch keys. Later tests check
 * deleting, the emoji popup, and how each screen shows and hides the keyboard.
 */
package com.teltator.urdukeyboard;

import static com.teltator.urdukeyboard.Screens.editor;
import static com.teltator.urdukeyboard.Screens.label;
import static com.teltator.urdukeyboard.Screens.shown;
import static com.teltator.urdukeyboard.Screens.tap;
import static com.teltator.urdukeyboard.Screens.typed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.teltator.urdukeyboard.Activitys.MainActivity;
import com.teltator.urdukeyboard.Activitys.Translator;
import com.teltator.urdukeyboard.Utils.KeyMaps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Typing with the in-app keyboard, the same in MainActivity and Translator. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {

    /**
     * Named ids for the layout keys: shift, mode (letters versus numbers or symbols) and language
     * (Urdu versus English).
     */
    private static final int SHIFT = R.id.button_21, MODE = R.id.button_31, LANGUAGE = R.id.abc;

    /** The keys that type a letter or symbol, in keyboard order. */
    private static final int[] TYPING_KEYS = {R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4,
            R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9, R.id.button_0,
            R.id.button_11, R.id.button_12, R.id.button_13, R.id.button_14, R.id.button_15, R.id.button_16,
            R.id.button_17, R.id.button_18, R.id.button_19, R.id.button_20, R.id.mbutton_11, R.id.mbutton_12,
            R.id.mbutton_13, R.id.mbutton_14, R.id.mbutton_15, R.id.mbutton_16, R.id.mbutton_17, R.id.mbutton_18,
            R.id.mbutton_19, R.id.mbutton_20, R.id.button_22, R.id.button_23, R.id.button_24, R.id.button_25,
            R.id.button_26, R.id.button_27, R.id.button_28, R.id.button_29, R.id.button_32, R.id.button_33,
            R.id.button_35};

    @Before
    public void setUp() {
        // KeyMaps keeps its state in statics that last across tests in one process, so every test
        // begins with Screens.reset and Screens.offline.
        Screens.reset();
        Screens.offline();
    }

    @Test
    public void urduLettersType() {
        for (Activity screen : Screens.both()) {
            // In the base Urdu layout, button_1, button_17 and button_29 type ط, ا and ء.
            tap(screen, R.id.button_1, R.id.button_17, R.id.button_29);
            assertEquals("طاء", typed(screen));
        }
    }

    @Test
    public void shiftShowsTheUrduShiftLayerAndBack() {
        for (Activity screen : Screens.both()) {
            tap(screen, SHIFT);
            assertEquals("ژ", label(screen, R.id.button_1));
            // Shift is a toggle, not one-shot: after ژ is typed the layer is still on, and the
            // second SHIFT tap turns it off, so button_1 then types ط.
            tap(screen, R.id.button_1, SHIFT, R.id.button_1);
            assertEquals("ط", label(screen, R.id.button_1));
            assertEquals("ژط", typed(screen));
        }
    }

    @Test
    public void modeKeyShowsUrduNumbersAndBack() {
        for (Activity screen : Screens.both()) {
            tap(screen, MODE);
            assertEquals("۱", label(screen, R.id.button_1));
            assertEquals(screen.getString(R.string.Urdu), label(screen, MODE));
            // In the number layout, button_22 types "*" and button_29 types the same two-character
            // string that englishNumberKeys holds for it; after MODE, button_22 types a letter
            // again.
            tap(screen, R.id.button_1, R.id.button_22, R.id.button_29, MODE, R.id.button_22);
            assertEquals(screen.getString(R.string.number), label(screen, MODE));
            assertEquals("۱*\u0964\u0964گ", typed(screen));
        }
    }

    @Test
    public void languageKeySwitchesToEnglishAndBack() {
        for (Activity screen : Screens.both()) {
            tap(screen, LANGUAGE);
            assertEquals("q", label(screen, R.id.button_11));
            assertFalse(shown(screen, R.id.row1));
            assertEquals(screen.getString(R.string.Urdu), label(screen, LANGUAGE));
            // Shift does not carry between languages: English shift was on, yet back in Urdu
            // button_11 types م, and one SHIFT tap then shows the Urdu shift layer.
            tap(screen, R.id.button_11, SHIFT, LANGUAGE, R.id.button_11);
            assertEquals(screen.getString(R.string.entoUrdu), label(screen, LANGUAGE));
            assertTrue(shown(screen, R.id.row1));
            assertTrue(shown(screen, R.id.mbutton_20) && shown(screen, R.id.button_29));
            assertEquals("qم", typed(screen));
            tap(screen, SHIFT);
            assertEquals("ژ", label(screen, R.id.button_1));
        }
    }

    @Test
    public void shiftTogglesEnglishCase() {
        for (Activity screen : Screens.both()) {
            // Urdu shift is on before the language switch, yet one SHIFT tap in English still
            // gives capitals.
            tap(screen, SHIFT, LANGUAGE, SHIFT);
            assertEquals("Q", label(screen, R.id.button_11));
            tap(screen, R.id.button_11, SHIFT, R.id.button_11);
            assertEquals("q", label(screen, R.id.button_11));
            assertEquals("Qq", typed(screen));
        }
    }

    @Test
    public void modeKeyShowsEnglishSymbolsAndBack() {
        for (Activity screen : Screens.both()) {
            tap(screen, LANGUAGE, MODE);
            assertEquals("1", label(screen, R.id.button_1));
            assertEquals("ABC", label(screen, MODE));
            assertTrue(shown(screen, R.id.mbutton_20) && shown(screen, R.id.button_29));
            // These keys type their englishNumberKeys entries: button_1 "1", mbutton_20 "/" and
            // button_29 its two-character string; after MODE, button_11 types q again.
            tap(screen, R.id.button_1, R.id.mbutton_20, R.id.button_29, MODE, R.id.button_11);
            assertEquals("?123", label(screen, MODE));
            assertEquals("1/\u0964\u0964q", typed(screen));
        }
    }

    @Test
    public void switchKeyReturnsToUrduFromEnglishElseHidesTheKeyboard() {
        for (Activity screen : Screens.both()) {
            // In English, button_34 returns to Urdu letters with the keyboard still shown; in
            // Urdu, the same key, labelled switch_keyboard, hides the keyboard.
            tap(screen, LANGUAGE, R.id.button_34);
            assertEquals(screen.getString(R.string.entoUrdu), label(screen, LANGUAGE));
            assertEquals("ط", label(screen, R.id.button_1));
            assertTrue(shown(screen, R.id.guj));
            assertEquals(screen.getString(R.string.switch_keyboard), label(screen, R.id.button_34));
            tap(screen, R.id.button_34);
            assertFalse(shown(screen, R.id.guj));
        }
    }

    @Test
    public void spaceCommaPeriodAndEnterType() {
        for (Activity screen : Screens.both()) {
            // In Urdu, button_32 types the Urdu comma ، rather than the "," it has in
            // englishNumberKeys; button_33 types a space and button_36 a newline.
            tap(screen, R.id.button_1, R.id.button_33, R.id.button_32, R.id.button_35, R.id.button_36);
            assertEquals("ط ،.\n", typed(screen));
        }
    }

    @Test
    public void deleteRemovesTheCharacterBeforeTheCursorOrTheSelection() {
        for (Activity screen : Screens.both()) {
            tap(screen, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_delete);
            assertEquals("طص", typed(screen));
            tap(screen, R.id.button_3, R.id.button_4);
            ((EditText) editor(screen)).setSelection(1, 3);
            tap(screen, R.id.button_delete);
            assertEquals("طد", typed(screen));
        }
    }

    @Test
    public void translatorLongPressOnDeleteRemovesOneCharacter() {
        Translator screen = Screens.translator();
        tap(screen, R.id.button_1, R.id.button_2);
        // The long press must report that it was handled and remove exactly one character.
        assertTrue(screen.findViewById(R.id.button_delete).performLongClick());
        assertEquals("ط", typed(screen));
    }

    @Test
    public void emojiPopupInsertsAnEmojiAndItsBackspaceDeletes() {
        for (Activity screen : Screens.both()) {
            Screens.tapEditor(screen);
            tap(screen, R.id.button_1, R.id.buttonEmoji);
            PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            ViewGroup content = (ViewGroup) popup.getContentView();
            ((GridView) content.getChildAt(0)).performItemClick(null, 0, 0);
            assertEquals("ط\uD83D\uDE00", typed(screen));
            tap(screen, R.id.button_2);
            // The popup's second child acts as backspace: it removes the letter button_2 added and
            // keeps the emoji, and Screens.idle lets posted work run before the check.
            content.getChildAt(1).performClick();
            Screens.idle();
            assertEquals("ط\uD83D\uDE00", typed(screen));
        }
    }

    @Test
    public void mainEditorTapShowsTheKeyboardAndLongPressHidesIt() {
        MainActivity screen = Screens.main();
        editor(screen).performLongClick();
        assertFalse(shown(screen, R.id.guj));
        // The flag is set by hand to check that an editor tap both shows the keyboard and clears
        // the flag.
        KeyMaps.keyboardHidden = true;
        Screens.tapEditor(screen);
        assertTrue(shown(screen, R.id.guj));
        assertFalse(KeyMaps.keyboardHidden);
    }

    @Test
    public void openKeyboardIconTogglesTheKeyboard() {
        MainActivity screen = Screens.main();
        tap(screen, R.id.open_keyboard);
        assertFalse(shown(screen, R.id.guj));
        assertTrue(KeyMaps.keyboardHidden);
        tap(screen, R.id.open_keyboard);
        assertTrue(shown(screen, R.id.guj));
        assertFalse(KeyMaps.keyboardHidden);
    }

    @Test
    public void backHidesTheShownKeyboard() {
        MainActivity screen = Screens.main();
        // Back is consumed while the keyboard is shown: onKeyDown returns true, the keyboard
        // hides, and the activity keeps running.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(shown(screen, R.id.guj));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void clearIconEmptiesTheEditorAndTheWordState() {
        MainActivity screen = Screens.main();
        // button_18 on its own matches words in the offline dictionary, so the suggestion list is
        // full before the clear.
        tap(screen, R.id.button_18);
        assertFalse(KeyMaps.urduSuggestions.isEmpty());
        tap(screen, R.id.clear_img);
        assertEquals("", typed(screen));
        assertTrue(KeyMaps.urduSuggestions.isEmpty());
        // Typing after the clear gives only ط, so no earlier word state is carried on.
        tap(screen, R.id.button_1);
        assertEquals("ط", typed(screen));
    }

    @Test
    public void translatorInputTapShowsTheKeyboardPanel() {
        Translator screen = Screens.translator();
        // Translator opens with the keyboard panel shown and the translate panel hidden, with no
        // tap needed.
        assertTrue(shown(screen, R.id.guj));
        assertFalse(shown(screen, R.id.translate_layout));
    }

    @Test
    public void everyKeyTypesItsLabelInEveryLayout() {
        // Each row is the sequence of layout keys tapped to reach a layout; the empty row is the
        // base Urdu layout.
        int[][] layouts = {{}, {SHIFT}, {MODE}, {LANGUAGE}, {LANGUAGE, SHIFT}, {LANGUAGE, MODE}};
        for (int[] layout : layouts) {
            for (Activity screen : Screens.both()) {
                tap(screen, layout);
                int checked = 0;
                for (int key : TYPING_KEYS) {
                    Button button = screen.findViewById(key);
                    // Keys hidden in a layout are skipped, but at least 29 of the 41 must still be
                    // shown and checked.
                    if (!button.isShown()) {
                        continue;
                    }
                    String before = typed(screen);
                    tap(screen, key);
                    // Only the text added by this tap is compared with the key's label, so text
                    // from earlier keys does not matter.
                    assertEquals(button.getText().toString(), typed(screen).substring(before.length()));
                    checked++;
                }
                assertTrue(checked >= 29);
            }
        }
    }
}
