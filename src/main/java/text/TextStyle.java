package text;

/**
 * What TextBuilder.applyStyle ends: Font sets the run since the last flush in bold; the others
 * close the span their push started (Clickable a click span, Underline a pushed span, TextColor a
 * pushed colour).
 */
public enum TextStyle {
    /**
     * Font acts on the text since the last flush, while the other three need a matching push
     * before them.
     */
    Font,
    Clickable,
    Underline,
    TextColor
}
