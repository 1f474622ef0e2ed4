package app.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.StrikethroughSpan;
import android.text.style.TypefaceSpan;
import android.widget.TextView;

import kotlin.Lazy;
import kotlin.LazyKt;

import text.TextBuilder;

/**
 * The paywall's names for text.TextBuilder (which does the work): begin starts a run, endStyle(Font)
 * sets it in bold, pushStyle opens a typeface or decoration span and setColor a colour span; both
 * stay open to the end of the text.
 */
public final class SpannableTextBuilder {
    /** The light typeface of the secondary texts. */
    public static final Lazy<Typeface> lazyTypeface = LazyKt.lazy(() -> Typeface.create("sans-serif-light", Typeface.NORMAL));

    private final TextBuilder builder;

    public SpannableTextBuilder(Context context) {
        this.builder = new TextBuilder(context);
    }

    public SpannableTextBuilder(TextView view) {
        // Only the view's context is used; the built text is not set on the view.
        this(view.getContext());
    }

    public void begin() {
        builder.flush();
    }

    public SpannableTextBuilder appendRes(int stringRes) {
        builder.appendRes(stringRes);
        return this;
    }

    public SpannableTextBuilder append(CharSequence part) {
        builder.append(part);
        return this;
    }

    public void endStyle(TextStyle style) {
        builder.applyStyle(text.TextStyle.Font);
    }

    public void pushStyle(Object style) {
        // Styles of any other type are ignored without error.
        if (style instanceof TypefaceStyle) {
            // Spans stay open to the end of the text, so push only after the part that should stay
            // plain.
            builder.pushSpan(new TypefaceSpan(((TypefaceStyle) style).typeface));
        } else if (style instanceof DecorationStyle) {
            builder.pushSpan(new StrikethroughSpan());
        }
    }

    public void setColor(int colorRes) {
        builder.pushColor(colorRes);
    }

    public CharSequence build() {
        return builder.build();
    }
}
