package views;

import android.view.View;

/**
 * Measuring helper of the hand-laid-out screens (OnboardingLayout). flags: 2 lets the width wrap
 * its content up to the given size, 4 the height; otherwise the size is exact.
 */
public final class ViewMeasurer {
    public static final ViewMeasurer INSTANCE = new ViewMeasurer();

    private ViewMeasurer() {
    }

    public static void measure(ViewMeasurer measurer, View view, int width, int height, int flags) {
        // Flag bits combine: flags 6 wraps both axes, and flags 0 makes both exact.
        view.measure(spec(width, (flags & 2) != 0), spec(height, (flags & 4) != 0));
    }

    /** A wrapped size of 0 means no limit. */
    private static int spec(int size, boolean wrap) {
        if (!wrap) return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        // UNSPECIFIED lets the child take any size, while AT_MOST caps it at size.
        return size == 0 ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                : View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST);
    }
}
