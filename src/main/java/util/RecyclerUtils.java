package util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Finds the item of a list that sits nearest the list's centre (on the horizontal axis).
 */
public final class RecyclerUtils {
    /**
     * This is shared scratch state, so findCenter must only run on the main thread.
     */
    public static final Rect tmpRect = new Rect();

    /** The adapter position of the centred item, or -1 while the list shows none. */
    public static final class Center {
        public int position = -1;
    }

    public static Center findCenter(RecyclerView recyclerView) {
        Center center = new Center();
        int middle = recyclerView.getWidth() / 2;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            // The bounds include decorations and margins, so spacing shifts an item's centre.
            recyclerView.getDecoratedBoundsWithMargins(child, tmpRect);
            int distance = Math.abs(tmpRect.centerX() - middle);
            int position = recyclerView.getChildAdapterPosition(child);
            // Strict less-than means the earlier child wins a tie. Children with no adapter
            // position are skipped.
            if (distance < best && position != RecyclerView.NO_POSITION) {
                best = distance;
                center.position = position;
            }
        }
        return center;
    }
}
