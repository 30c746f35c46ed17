/*
 * Extends EditText with bold, italic and underline toggles. Each setter remembers its toggle and
 * installs a click listener that styles or unstyles the current selection. The input connection is
 * wrapped so that every committed piece of text gets a span for each toggle that is on. The
 * UNDERLINE marker lets underline share the StyleSpan code paths, and newSpan turns it into an
 * UnderlineSpan.
 */
package com.teltator.urdukeyboard.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.ToggleButton;

/**
 * The editor of both screens. Bold, italic and underline toggles style the selected text when
 * tapped, and text committed through the editor's input connection while a toggle is on takes
 * its style.
 */
public class MyEditText extends EditText {

    /** Stands for underline where a StyleSpan style is expected. */
    private static final int UNDERLINE = -1;

    /**
     * These are null until their setters run; styleIfOn treats a missing toggle as off.
     */
    private ToggleButton boldToggleButton, italicsToggleButton, underlineToggleButton;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void applyTextColor(int color, int start, int end) {
        // EXCLUSIVE_INCLUSIVE lets text inserted right at end take the colour: a colour on 2..3
        // grows to 2..4 when a letter is inserted at 3, while a letter inserted at 2 stays
        // uncoloured.
        getText().setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    public void setBoldToggleButton(ToggleButton button) {
        boldToggleButton = button;
        // This replaces any click listener the button already had.
        styleOnToggle(button, Typeface.BOLD);
    }

    public void setItalicsToggleButton(ToggleButton button) {
        italicsToggleButton = button;
        styleOnToggle(button, Typeface.ITALIC);
    }

    public void setUnderlineToggleButton(ToggleButton button) {
        underlineToggleButton = button;
        styleOnToggle(button, UNDERLINE);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // With no connection there is nothing to wrap, so null is passed on.
        if (connection == null) {
            return null;
        }
        return new InputConnectionWrapper(connection, true) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                // Read before the commit, which replaces the selection and moves the cursor; the
                // lower end is where the new text begins. With the cursor at 4, committing one
                // letter styles 4..5.
                int start = Math.min(getSelectionStart(), getSelectionEnd());
                boolean committed = super.commitText(text, newCursorPosition);
                // Only successful, non-empty commits get spans, so no empty spans are added.
                // Composing text is never styled, because only commitText is overridden.
                if (committed && text.length() > 0) {
                    styleIfOn(boldToggleButton, Typeface.BOLD, start, start + text.length());
                    styleIfOn(italicsToggleButton, Typeface.ITALIC, start, start + text.length());
                    styleIfOn(underlineToggleButton, UNDERLINE, start, start + text.length());
                }
                return committed;
            }
        };
    }

    private void styleOnToggle(final ToggleButton button, final int style) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int start = Math.min(getSelectionStart(), getSelectionEnd());
                int end = Math.max(getSelectionStart(), getSelectionEnd());
                // Without a selection the toggle only styles what is typed next.
                if (start == end) {
                    return;
                }
                // A ToggleButton flips its checked state before calling the listener, so isChecked
                // already holds the new state: on adds the style and off removes it.
                if (button.isChecked()) {
                    // EXCLUSIVE_EXCLUSIVE stops the span spreading to text typed at either edge;
                    // new text gets its own span through commitText while the toggle stays on.
                    getText().setSpan(newSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    removeStyle(style, start, end);
                }
            }
        });
    }

    private void styleIfOn(ToggleButton button, int style, int start, int end) {
        if (button != null && button.isChecked()) {
            getText().setSpan(newSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** Takes the style off start..end, keeping it on the parts of each span outside that range. */
    private void removeStyle(int style, int start, int end) {
        Editable text = getText();
        for (CharacterStyle span : text.getSpans(start, end, CharacterStyle.class)) {
            // Only the exact kind matches: a BOLD_ITALIC StyleSpan is neither BOLD nor ITALIC
            // here, and colour, size and font spans are left alone.
            boolean matches = style == UNDERLINE ? span instanceof UnderlineSpan
                    : span instanceof StyleSpan && ((StyleSpan) span).getStyle() == style;
            if (!matches) {
                continue;
            }
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            text.removeSpan(span);
            // Re-adds the parts that lie outside the range. For example, bold on 0..4 with 1..3
            // removed leaves bold on 0..1 and 3..4, and a span lying wholly inside the range is
            // simply dropped.
            if (spanStart < start) {
                text.setSpan(newSpan(style), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (spanEnd > end) {
                text.setSpan(newSpan(style), end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private static CharacterStyle newSpan(int style) {
        return style == UNDERLINE ? new UnderlineSpan() : new StyleSpan(style);
    }
}
