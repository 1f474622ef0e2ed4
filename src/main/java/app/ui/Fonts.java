package app.ui;

import android.graphics.Typeface;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The app's text typefaces, created on first use. (Not in a package named `fonts`: Robolectric reads
 * the system fonts from the classpath's fonts/ folder.)
 */
public final class Fonts {
    /** The medium sans-serif face the overlay's texts are drawn with. */
    public static final Lazy<Typeface> mainTypeface =
            LazyKt.lazy(() -> Typeface.create("sans-serif-medium", Typeface.NORMAL));

    /**
     * No instances; mainTypeface is created once, on first access, under LazyKt's default
     * synchronized mode.
     */
    private Fonts() {
    }
}
