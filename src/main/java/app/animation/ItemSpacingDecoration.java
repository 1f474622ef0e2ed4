/*
 * Sets per-item spacing for RecyclerView lists. The index fixed at construction chooses both the
 * spacing rule and the type the stored adapter is read as. Index 2 applies fixed insets from a
 * steps adapter, 0 pads the first and last items, 1 spaces a four-column grid, and every other
 * index pads replies. RecyclerView calls getItemOffsets for each child during layout, so the item
 * count and adapter fields are read again on each call.
 */
package app.animation;

import ai.renratia.datingcopilot.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.bubble.RepliesAdapter;
import app.analytics.ClipboardHelper;
import runtime.ParamsKt;

import onboarding.listeners.StepsAdapter;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int index;
    public final RecyclerView.Adapter adapter;

    public ItemSpacingDecoration(RecyclerView.Adapter adapter, int index) {
        super();
        this.index = index;
        this.adapter = adapter;
    }

    @Override
    public final void getItemOffsets(
        Rect rect,
        View view,
        RecyclerView recyclerView,
        RecyclerView.State state
    ) {
        switch (this.index) {
            case 2:
                ParamsKt.checkNotNullParameter(rect, "outRect");
                ParamsKt.checkNotNullParameter(view, "view");
                ParamsKt.checkNotNullParameter(recyclerView, "parent");
                ParamsKt.checkNotNullParameter(state, "state");
                // The adapter must be a StepsAdapter for this index, or the cast throws. Every
                // item gets the same top and bottom inset.
                StepsAdapter adapterStepsAdapter = (StepsAdapter) adapter;
                rect.set(
                    0,
                    adapterStepsAdapter.topInset,
                    0,
                    adapterStepsAdapter.bottomInset
                );
                break;
            case 0: {
                ParamsKt.checkNotNullParameter(rect, "outRect");
                ParamsKt.checkNotNullParameter(view, "view");
                ParamsKt.checkNotNullParameter(recyclerView, "parent");
                ParamsKt.checkNotNullParameter(state, "state");
                int position = recyclerView.getChildAdapterPosition(view);
                // A position of -1 (RecyclerView.NO_POSITION) means the view has no adapter
                // position, and the rect is then left as it was passed in.
                if (position != -1) {
                    // Extra space above the first item and below the last one
                    int index = position != 0 ? 0 : 8;
                    Context context = view.getContext();
                    ParamsKt.checkNotNullExpressionValue(context, "getContext(...)");
                    int top = ClipboardHelper.dpToPx(context, index);
                    // In a one-item list the only item is both first and last, so it gets 8 dp on
                    // both sides. In a five-item list only position 4 gets the bottom 8 dp.
                    index = position != (adapter.getItemCount() - 1) ? 0 : 8;
                    context = view.getContext();
                    ParamsKt.checkNotNullExpressionValue(context, "getContext(...)");
                    rect.set(0, top, 0, ClipboardHelper.dpToPx(context, index));
                }
                break;
            }
            case 1: {
                ParamsKt.checkNotNullParameter(rect, "outRect");
                ParamsKt.checkNotNullParameter(view, "view");
                ParamsKt.checkNotNullParameter(recyclerView, "parent");
                ParamsKt.checkNotNullParameter(state, "state");
                int position = recyclerView.getChildAdapterPosition(view);
                if (position != -1) {
                    // the try-apps grid (ui.SetupTryAppsAdapter), four to a row
                    Resources resources = view.getResources();
                    int marginRes = R.dimen.setup_try_apps_items_margin;
                    // Half the margin goes on each side, so two neighbouring items are separated
                    // by the full margin.
                    int dimensionPixelSize = resources.getDimensionPixelSize(marginRes) / 2;
                    Context context = view.getContext();
                    ParamsKt.checkNotNullExpressionValue(context, "getContext(...)");
                    // Rows come from integer division by 4: positions 0–3 form row 0 and 4–7 form
                    // row 1. With 10 items the last index, 9, is in row 2, so positions 8 and 9
                    // get 40 dp below. Every item also gets 24 dp on top.
                    int top = ClipboardHelper.dpToPx(context, 24);
                    context = view.getContext();
                    ParamsKt.checkNotNullExpressionValue(context, "getContext(...)");
                    // Items in the last row of four get extra bottom space
                    rect.set(dimensionPixelSize, top, dimensionPixelSize, ClipboardHelper.dpToPx(context, position / 4 == (adapter.getItemCount() - 1) / 4 ? 40 : 0));
                }
                break;
            }
            default: {
                ParamsKt.checkNotNullParameter(rect, "outRect");
                ParamsKt.checkNotNullParameter(view, "view");
                ParamsKt.checkNotNullParameter(recyclerView, "parent");
                ParamsKt.checkNotNullParameter(state, "state");
                // Replies get 4 dp left and right, converted with the recycler view's context. The
                // top offset is the adapter's previousLines value, used directly as pixels, and
                // there is no bottom offset.
                RepliesAdapter repliesAdapter = (RepliesAdapter) adapter;
                Context context = repliesAdapter.recyclerView.getContext();
                ParamsKt.checkNotNullExpressionValue(context, "getContext(...)");
                int side = ClipboardHelper.dpToPx(context, 4);
                int top = repliesAdapter.previousLines;
                rect.set(side, top, side, 0);
            }
        }
    }
}
