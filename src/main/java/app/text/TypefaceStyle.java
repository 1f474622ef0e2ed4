package app.text;

import android.graphics.Typeface;

/** A span style: text in this typeface. */
public final class TypefaceStyle {
    public final Typeface typeface;

    public TypefaceStyle(Typeface typeface) {
        // Goes to TypefaceSpan's Typeface constructor, which needs API 28.
        this.typeface = typeface;
    }
}
