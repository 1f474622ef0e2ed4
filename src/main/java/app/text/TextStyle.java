package app.text;

/** The styles SpannableTextBuilder ends or decorates with: Font (bold run) and Strikethrough. */
public enum TextStyle {
    Font,
    /**
     * Strikes through only when wrapped in a DecorationStyle and passed to pushStyle.
     */
    Strikethrough
}
