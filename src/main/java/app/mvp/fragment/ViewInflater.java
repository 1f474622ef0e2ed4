package app.mvp.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Layout helpers shared by the screens.
 */
public final class ViewInflater {
    private ViewInflater() {
    }

    /** Inflates layoutId with parent's layout params; attaches it to parent when attach is true. */
    public static View inflate(ViewGroup parent, int layoutId, boolean attach) {
        // Passing parent even when attach is false lets the layout's layout_* attributes become
        // params; with attach true the returned view is parent itself.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, attach);
    }

    /**
     * Sets some of view's paddings. Each bit of keep leaves one side as it is: 1 left, 2 top,
     * 4 right, 8 bottom; for example 13 sets only the top and 7 only the bottom.
     */
    public static void updatePadding(View view, int left, int top, int right, int bottom, int keep) {
        // keep 0 sets all four sides; keep 15 leaves the padding as it is.
        view.setPadding(
                (keep & 1) != 0 ? view.getPaddingLeft() : left,
                (keep & 2) != 0 ? view.getPaddingTop() : top,
                (keep & 4) != 0 ? view.getPaddingRight() : right,
                (keep & 8) != 0 ? view.getPaddingBottom() : bottom);
    }
}
