/*
 * Smooth scroller whose behaviour is picked by the kind given at construction, with target holding
 * the object that kind needs. Kind 0 scales the default per-pixel value by a
 * CustomLinearLayoutManager's extraSpaceScale. Kind 1 snaps through a PagerSnapHelper with a
 * capped duration, kind 2 reports no offsets or vector for a CarouselLayoutManager, and kind 3
 * only changes the per-pixel value. Each branch casts target, so its type must match the kind.
 */
package recyclerview.scroll;

import ai.renratia.datingcopilot.features.common.view.utils.CustomLinearLayoutManager;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.google.android.material.carousel.CarouselLayoutManager;

import kotlin.jvm.internal.Intrinsics;

import l4.u0_2;

import widget.LinearSmoothScroller;
import widget.PagerSnapHelper;

public final class AdaptiveScroller extends LinearSmoothScroller {
    public final int kind;
    public final Object target;

    public AdaptiveScroller(int kind, Context context, Object target) {
        super(context);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(displayMetrics, "displayMetrics");
                CustomLinearLayoutManager clm = (CustomLinearLayoutManager) target;
                return 25.0f / displayMetrics.densityDpi * clm.extraSpaceScale;
            case 1:
                return 100.0f / displayMetrics.densityDpi;
            case 3:
                return 100.0f / displayMetrics.densityDpi;
            default:
                return 25.0f / displayMetrics.densityDpi;
        }
    }

    @Override
    public final int calculateTimeForScrolling(int distance) {
        switch (kind) {
            case 1:
                return Math.min(100, super.calculateTimeForScrolling(distance));
            default:
                return super.calculateTimeForScrolling(distance);
        }
    }

    @Override
    public final void onTargetFound(View view, u0_2 state, androidx.datastore.preferences.protobuf.e_2 action) {
        switch (kind) {
            case 1:
                // Scroll by the remaining distance to the snap position, decelerating
                PagerSnapHelper snapHelper = (PagerSnapHelper) target;

                int[] distances = snapHelper.calculateDistanceToFinalSnap(snapHelper.mRecyclerView.getLayoutManager(), view);

                int dx = distances[0];
                int dy = distances[1];
                // The larger axis sets the duration. With dx 300 and dy 40, the time for 300 (at
                // most 100 in kind 1) is divided by 0.3356 and rounded up, so 100 becomes 298.
                int d = (int) Math.ceil(calculateTimeForScrolling(Math.max(Math.abs(dx), Math.abs(dy))) / 0.3356);
                // A zero duration leaves the action untouched.
                if (d > 0) {
                    DecelerateInterpolator interpolator = this.mDecelerateInterpolator;
                    action.a = dx;
                    action.b = dy;
                    action.c = d;
                    action.g = interpolator;
                    action.e = true;
                }
                break;
            default:
                super.onTargetFound(view, state, action);
                break;
        }
    }

    @Override
    public final int calculateDxToMakeVisible(View view, int referenceCoroutine) {
        switch (kind){
            // Kind 2 returns 0 wherever the view sits, and the cast throws ClassCastException if
            // target is another type.
            case 2:
                ((CarouselLayoutManager) target).getClass();
                return 0;
            default:
                return super.calculateDxToMakeVisible(view, referenceCoroutine);
        }

    }

    @Override
    public final int calculateDyToMakeVisible(View view, int referenceCoroutine) {
        switch (kind){
            case 2:
                ((CarouselLayoutManager) target).getClass();
                return 0;
            default:
                return super.calculateDyToMakeVisible(view, referenceCoroutine);
        }
    }

    @Override
    public final PointF computeScrollVectorForPosition(int targetPositionCoroutine) {
        switch (kind){
            // Kind 2 gives no direction vector for any position.
            case 2:
                ((CarouselLayoutManager) target).getClass();
                return null;
            default:
                return super.computeScrollVectorForPosition(targetPositionCoroutine);
        }
    }
}
