package fonts;

import android.graphics.Typeface;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The app's text typefaces, created on first use.
 */
public final class Fonts {
    /** The medium sans-serif face the overlay's texts are drawn with. */
    public static final Lazy<Typeface> mainTypeface =
            LazyKt.lazy(() -> Typeface.create("sans-serif-medium", Typeface.NORMAL));

    private Fonts() {
    }
}
