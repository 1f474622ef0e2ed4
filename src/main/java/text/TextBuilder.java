package text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import callback.ActionCallback;

/**
 * Builds a styled text piece by piece. A push (colour, span, click) opens a span at the current end;
 * applyStyle closes the open span of that style, and any opened after it, at the current end. Font
 * sets in bold what was appended since the last flush (or the last applyStyle).
 */
public final class TextBuilder {
    public final SpannableStringBuilder text = new SpannableStringBuilder();
    private final Context context;
    private final ArrayList<Open> open = new ArrayList<>();
    /**
     * Start of the run that Font makes bold; flush and applyStyle move it.
     */
    private int mark;

    private static final class Open {
        final TextStyle style;
        final Object span;
        final int start;

        Open(TextStyle style, Object span, int start) {
            this.style = style;
            this.span = span;
            this.start = start;
        }
    }

    public TextBuilder(Context context) {
        this.context = context;
    }

    public TextBuilder appendRes(int stringRes) {
        text.append(context.getString(stringRes));
        return this;
    }

    public TextBuilder append(CharSequence part) {
        text.append(part);
        return this;
    }

    /** Starts a new run: a later Font covers only what is appended after this. */
    public void flush() {
        mark = text.length();
    }

    public void pushColor(int colorRes) {
        open.add(new Open(TextStyle.TextColor, new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), text.length()));
    }

    /** Opens any span (an underline, ...); applyStyle(TextStyle.Underline) closes it. */
    public void pushSpan(Object span) {
        // Every pushed span is tagged Underline, so applyStyle(Underline) closes the newest of
        // them, whatever kind it is.
        open.add(new Open(TextStyle.Underline, span, text.length()));
    }

    /** Opens a link running action when tapped; view is made to pass taps to its links. */
    public void pushClick(TextView view, final ActionCallback action) {
        // Without LinkMovementMethod, a ClickableSpan in a TextView does not react to taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        open.add(new Open(TextStyle.Clickable, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                action.invoke();
            }
        }, text.length()));
    }

    public void setClickSpan(TextView view, ActionCallback action) {
        pushClick(view, action);
    }

    public void applyStyle(TextStyle style) {
        int end = text.length();
        if (style == TextStyle.Font) {
            // For example, a flush at 4 followed by appending "Hi" makes Font bold 4 to 6.
            text.setSpan(new StyleSpan(Typeface.BOLD), mark, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // The search runs from the newest entry, so the latest span of the style closes. If
            // none is open, nothing closes, but mark still moves.
            for (int i = open.size() - 1; i >= 0; i--) {
                if (open.get(i).style != style) continue;
                // the span of this style and every span opened after it end here
                while (open.size() > i) {
                    Open o = open.remove(open.size() - 1);
                    // With EXCLUSIVE_EXCLUSIVE, text appended after end does not join the span.
                    text.setSpan(o.span, o.start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                break;
            }
        }
        // mark moves for every style, so a later Font covers only text appended after this call.
        mark = end;
    }

    /** The text; spans still open end at its end. */
    public CharSequence build() {
        // Spans close innermost first, and each one ends at the full length.
        while (!open.isEmpty()) {
            Open o = open.remove(open.size() - 1);
            text.setSpan(o.span, o.start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
