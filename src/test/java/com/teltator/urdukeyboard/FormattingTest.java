/*
 * Robolectric tests for formatting text in MainActivity's editor. Each test types four letters
 * with the in-app keyboard and selects a range. It then drives the style toggles, colour picker,
 * size slider or font list and checks the resulting spans by kind and range. spans renders each
 * range as "start-end" so a whole list can be compared in one assertion.
 */
package com.teltator.urdukeyboard;

import static com.teltator.urdukeyboard.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teltator.urdukeyboard.Activitys.MainActivity;
import com.teltator.urdukeyboard.Utils.CustomTypefaceSpan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Formatting the main editor: styles, colour, size and font. */
@RunWith(RobolectricTestRunner.class)
public class FormattingTest {

    private MainActivity main;
    private EditText editor;

    @Before
    public void setUp() {
        Screens.reset();
        Screens.offline();
        main = Screens.main();
        editor = (EditText) Screens.editor(main);
        // Four Urdu letters typed with the keyboard.
        tap(main, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4);
    }

    /** "start-end" of each span of the given kind; style is a Typeface style, or -1 for underline. */
    private List<String> spans(int style) {
        Editable text = editor.getText();
        List<String> ranges = new ArrayList<>();
        for (CharacterStyle span : text.getSpans(0, text.length(), CharacterStyle.class)) {
            // Kinds are matched the same way MyEditText.removeStyle matches them, with -1 for
            // underline, so bold and italic spans are told apart.
            boolean matches = style == -1 ? span instanceof UnderlineSpan
                    : span instanceof StyleSpan && ((StyleSpan) span).getStyle() == style;
            if (matches) {
                ranges.add(text.getSpanStart(span) + "-" + text.getSpanEnd(span));
            }
        }
        return ranges;
    }

    @Test
    public void styleTogglesStyleTheSelectionAndWhatIsTyped() {
        int[][] toggles = {{R.id.btnBold, Typeface.BOLD}, {R.id.btnItalics, Typeface.ITALIC}, {R.id.btnUnderline, -1}};
        for (int[] toggle : toggles) {
            // Spans from earlier rounds stay in place, but spans filters by kind, so bold from the
            // first round does not show in the italic check.
            editor.setSelection(0, 2);
            tap(main, toggle[0]);
            assertEquals(List.of("0-2"), spans(toggle[1]));
            editor.setSelection(editor.length());
            // The toggle is still on, so the letter committed at 4 gets its own span 4..5 instead
            // of stretching 0..2.
            tap(main, R.id.button_5);
            assertEquals(List.of("0-2", "4-5"), spans(toggle[1]));
            // Turning the toggle off with no selection removes nothing. The delete then removes
            // the fifth letter, and its emptied 4..5 span goes with it, so the next round starts
            // from four letters again.
            tap(main, toggle[0], R.id.button_delete);
        }
    }

    @Test
    public void togglingOffWithASelectionRemovesTheStyleThereOnly() {
        editor.setSelection(0, 4);
        tap(main, R.id.btnBold);
        editor.setSelection(1, 3);
        tap(main, R.id.btnBold);
        // Bold on 0..4 minus the selection 1..3 leaves 0..1 and 3..4.
        assertEquals(List.of("0-1", "3-4"), spans(Typeface.BOLD));
    }

    @Test
    public void togglingWithoutASelectionStylesNothingAlreadyThere() {
        editor.setSelection(2);
        tap(main, R.id.btnUnderline);
        assertEquals(List.of(), spans(-1));
        // The second tap turns underline off again, so the letter typed afterwards gets no span
        // either.
        tap(main, R.id.btnUnderline, R.id.button_5);
        assertEquals(List.of(), spans(-1));
    }

    @Test
    public void colourPickerColoursTheSelectionSavedWhenItOpened() {
        editor.setSelection(0, 1);
        tap(main, R.id.btnChangeTextColor);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The selection changes after the picker has opened; Cancel must then add no colour
        // anywhere.
        editor.setSelection(2, 3);
        picker.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertEquals(0, editor.getText().getSpans(0, 4, ForegroundColorSpan.class).length);
        tap(main, R.id.btnChangeTextColor);
        // The colour lands on 2..3, the selection when this picker opened, not on the 3..4 chosen
        // afterwards, and it must equal the colour shown on the picker button.
        editor.setSelection(3, 4);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        ForegroundColorSpan[] colours = editor.getText().getSpans(0, 4, ForegroundColorSpan.class);
        assertEquals(1, colours.length);
        assertEquals(2, editor.getText().getSpanStart(colours[0]));
        assertEquals(3, editor.getText().getSpanEnd(colours[0]));
        assertEquals(colours[0].getForegroundColor(), ((ColorDrawable) main.findViewById(R.id.btnChangeTextColor).getBackground()).getColor());
    }

    @Test
    public void sizeSliderSetsTheSelectionsSizeInDip() {
        editor.setSelection(1, 3);
        tap(main, R.id.btnChangeTextFontSize);
        SeekBar slider = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.seekBar);
        assertEquals(0, editor.getText().getSpans(0, 4, AbsoluteSizeSpan.class).length);
        // Moving the slider alone applies the size: progress 30 becomes one 30-dip span starting
        // at 1, and the selection end stays at 3.
        slider.setProgress(30);
        AbsoluteSizeSpan[] sizes = editor.getText().getSpans(0, 4, AbsoluteSizeSpan.class);
        assertEquals(1, sizes.length);
        assertEquals(30, sizes[0].getSize());
        assertTrue(sizes[0].getDip());
        assertEquals(1, editor.getText().getSpanStart(sizes[0]));
        assertEquals(3, editor.getSelectionEnd());
    }

    @Test
    public void fontListShowsEachFontAndGivesTheSelectionTheTappedOne() {
        editor.setSelection(0, 2);
        tap(main, R.id.btnChangeTextFontStyles);
        ViewGroup fonts = (ViewGroup) org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup has twelve rows, each a TextView already drawn in its own typeface.
        assertEquals(12, fonts.getChildCount());
        for (int row = 0; row < fonts.getChildCount(); row++) {
            assertNotNull(((TextView) fonts.getChildAt(row)).getTypeface());
        }
        // Tapping a row gives the selection 0..2 exactly one CustomTypefaceSpan.
        fonts.findViewById(R.id.Mehrantxt).performClick();
        CustomTypefaceSpan[] spans = editor.getText().getSpans(0, 4, CustomTypefaceSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, editor.getText().getSpanStart(spans[0]));
        assertEquals(2, editor.getText().getSpanEnd(spans[0]));
    }
}
