/*
 * A horizontal, non-reversed LinearLayoutManager whose smooth scrolls can be slowed by
 * extraSpaceScale and whose off-screen layout space can be set as a multiple of the visible size.
 * An extraSpaceRatio of -1 keeps the library's default extra space. Any other value multiplies the
 * width or height minus the left and right padding, and extraSpaceSide chooses which of the two
 * slots in extraLayoutSpace gets the result.
 */
package ai.renratia.datingcopilot.features.common.view.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import scrolling.ExtraSpaceSide;

import androidx.recyclerview.widget.RecyclerView.SmoothScroller;
import androidx.recyclerview.widget.RecyclerView.State;

public final class CustomLinearLayoutManager extends LinearLayoutManager {
    public int extraSpaceRatio = -1;
    public ExtraSpaceSide extraSpaceSide = ExtraSpaceSide.Both;
    /** Slows smooth scrolls down by this factor (1: the default speed). */
    public float extraSpaceScale = 1.0f;

    public CustomLinearLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
        Context context = recyclerView.getContext();
        SmoothScroller smoothScroller = new LinearSmoothScroller(context) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The base value is time per pixel, so a scale above 1 makes each pixel take
                // longer and a scale below 1 speeds the scroll up.
                return super.calculateSpeedPerPixel(displayMetrics) * extraSpaceScale;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public final void calculateExtraLayoutSpace(State state, int[] extraLayoutSpace) {
        if (extraSpaceRatio==-1){
            super.calculateExtraLayoutSpace(state, extraLayoutSpace);
        } else {
            int extraSpace = (getOrientation()==RecyclerView.HORIZONTAL ? getWidth() : getHeight())
                    - getPaddingLeft()
                    - getPaddingRight();
            // For example, a list 1080 px wide with 24 px padding on each side and a ratio of 2
            // gets (1080 - 48) * 2 = 2064 px.
            extraSpace *= extraSpaceRatio;
            if (extraSpaceSide == ExtraSpaceSide.Both) {
                extraLayoutSpace[0] = extraSpace;
                extraLayoutSpace[1] = extraSpace;
            } else {
                // For a single side, the default is computed first so the other slot keeps the
                // library's value. Left writes slot 0, and any other side that is not Both writes
                // slot 1.
                super.calculateExtraLayoutSpace(state, extraLayoutSpace);
                if (extraSpaceSide == ExtraSpaceSide.Left) {
                    extraLayoutSpace[0] = extraSpace;
                } else {
                    extraLayoutSpace[1] = extraSpace;
                }
            }
        }
    }
}
