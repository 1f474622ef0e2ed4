package app.text;

/** A span style: a text decoration (TextStyle.Strikethrough). */
public final class DecorationStyle {
    public final TextStyle decoration;

    public DecorationStyle(TextStyle decoration) {
        // SpannableTextBuilder turns any DecorationStyle into a strikethrough, whatever decoration
        // holds.
        this.decoration = decoration;
    }
}
