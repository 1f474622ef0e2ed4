/*
 * Feeds a horizontal, snapping RecyclerView with one card per reply string plus a trailing
 * generate-again card, and keeps the overlay's bottom text in step with the centred card.
 * refreshSelection finds the centred item and refreshes the selected look of visible reply cards.
 * It also dims the indicators of unselected replies and swaps the bottom text for a try-again
 * prompt on the last card. Setting replies to null empties the list entirely.
 */
package app.bubble;

import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.overlay.view.RepliesAdapter$GenerateAgainViewHolder;
import ai.renratia.datingcopilot.features.overlay.view.RepliesAdapter$ReplyViewHolder;

import android.graphics.Rect;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.ItemSpacingDecoration;

import app.mvp.fragment.ViewInflater;

import runtime.ParamsKt;

import util.RecyclerUtils;

import java.util.List;

import androidx.recyclerview.widget.LinearSnapHelper;

import onboarding.listeners.StepsScrollListener;

public final class RepliesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final OverlayUi controller;
    public List replies;
    public final int generateAgainViewType;
    public final RecyclerView recyclerView;
    /**
     * Position of the centred item, written by refreshSelection; it can point at the
     * generate-again card.
     */
    public int selectedIndex;
    public int scrollState;

    /**
     * Picks the generate-again card's label: reply wording when true, icebreaker wording when
     * false.
     */
    public boolean generateReplyMode;
    /** Space above the cards (the decoration reads it). */
    public int previousLines;

    public RepliesAdapter(RecyclerView recyclerView) {
        OverlayUi controller = OverlayController.instance;

        this.recyclerView = recyclerView;
        this.controller = controller;
        this.generateAgainViewType = 1;

        recyclerView.getContext();
        // Orientation 0 is horizontal and not reversed; the snap helper settles one card in the
        // centre after a fling.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(this, 3));
        recyclerView.addOnScrollListener(new StepsScrollListener(this, 1));
    }

    // One extra trailing item holds the "generate again" entry.
    @Override
    public final int getItemCount() {
        List replies = this.replies;
        // With three replies the count is 4: positions 0 to 2 are replies and 3 is the
        // generate-again card. Null replies give 0, so not even that card shows.
        return replies == null ? 0 : replies.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        List replies = this.replies;
        // replies must be set here; only positions past the last reply map to the generate-again
        // type (1).
        ParamsKt.checkNotNull(replies);
        if (position < replies.size()) {
            return 0;
        } else {
            return this.generateAgainViewType;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ParamsKt.checkNotNullParameter(parent, "parent");
        int layoutId;
        if (viewType == 0) {
            layoutId = R.layout.overlay_app_content_bottom_reply;
        } else {
            // Any type other than 0 and 1 throws, at both the layout step and the holder step.
            if (viewType != generateAgainViewType) {
                throw new RuntimeException();
            }
            layoutId = R.layout.overlay_app_content_bottom_generate_again;
        }
        View view = ViewInflater.inflate(parent, layoutId, false);

        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            holder = new RepliesAdapter$ReplyViewHolder(this, view);
        } else {
            if (viewType != generateAgainViewType) {
                throw new RuntimeException();
            }
            holder = new RepliesAdapter$GenerateAgainViewHolder(this, view);
        }

        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == 0) {
            RepliesAdapter$ReplyViewHolder replyHolder = (RepliesAdapter$ReplyViewHolder) holder;
            // The holder keeps its position and reply string, and updateSelectedState then draws
            // it against the current selection.
            replyHolder.position = position;

            List replies = replyHolder.host.replies;
            ParamsKt.checkNotNull(replies);
            String reply = (String) replies.get(position);
            replyHolder.reply = reply;

            TextView textView = replyHolder.textReply;
            if (textView == null) {
                ParamsKt.throwUninitializedProperty("textReply");
                throw null;
            }

            if (reply == null) {
                ParamsKt.throwUninitializedProperty("reply");
                throw null;
            }

            textView.setText((CharSequence) reply);
            replyHolder.updateSelectedState();
        } else if (type == generateAgainViewType) {
            RepliesAdapter$GenerateAgainViewHolder generateHolder = (RepliesAdapter$GenerateAgainViewHolder) holder;

            TextView textView = generateHolder.textGenerateSecondOption;
            if (textView == null) {
                ParamsKt.throwUninitializedProperty("textGenerateSecondOption");
                throw null;
            }

            int textRes;
            // The label is chosen at bind time, so a change to generateReplyMode shows only after
            // the card is bound again.
            if (generateHolder.host.generateReplyMode) {
                textRes = R.string.overlay_replies_generate_reply;
            } else {
                textRes = R.string.overlay_replies_generate_icebreaker;
            }

            textView.setText(textRes);
        }
    }

    public static final void refreshSelection(RepliesAdapter adapter) {
        Rect rect = RecyclerUtils.tmpRect;
        RecyclerView recyclerView = adapter.recyclerView;
        // The selection is stored before the visible reply holders are redrawn.
        int selectedIndex = RecyclerUtils.findCenter(recyclerView).position;
        adapter.selectedIndex = selectedIndex;

        int childCount = recyclerView.getChildCount();
        // Only attached children are walked; holders off screen pick up the state when they are
        // rebound through onBindViewHolder.
        for (int idx = 0; idx < childCount; idx++) {
            View child = recyclerView.getChildAt(idx);
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
            if (viewHolder instanceof RepliesAdapter$ReplyViewHolder) {
                RepliesAdapter$ReplyViewHolder replyViewHolder = (RepliesAdapter$ReplyViewHolder) viewHolder;
                replyViewHolder.updateSelectedState();
            }
        }
        // isLast is true when the generate-again card is centred, for example index 3 with three
        // replies.
        int index = adapter.getItemCount() - 1;
        boolean isLast = selectedIndex == index;

        OverlayUi controller = adapter.controller;

        ((OverlayController) controller).getClass();

        // Nothing on the overlay changes until its container has been set.
        if (OverlayController.container != null) {
            // Indicator alphas are redone only when the selection moves: 1.0 for the matching
            // index and 0.7 for the rest. An index beyond every indicator dims them all.
            if (OverlayController.previousIndex != selectedIndex) {
                OverlayController.previousIndex = selectedIndex;
                // Highlight only the indicator of the selected reply
                ViewGroup repliesContainer = OverlayController.repliesContainer;
                ParamsKt.checkNotNull(repliesContainer);
                int replyChildCount = repliesContainer.getChildCount();
                for (int replyIndex = 0; replyIndex < replyChildCount; replyIndex++) {
                    View replyChild = repliesContainer.getChildAt(replyIndex);
                    replyChild.setAlpha(replyIndex == selectedIndex ? 1.0f : 0.7f);
                }
            }

            // The line count is taken from the text shown before this update, and maxLines keeps
            // the largest seen; no layout yet counts as 1.
            int currentMax = OverlayController.maxLines;
            TextView textView = OverlayController.textView;
            ParamsKt.checkNotNull(textView);
            Layout layout = textView.getLayout();
            int lineCount = layout != null ? layout.getLineCount() : 1;
            OverlayController.maxLines = Math.max(currentMax, lineCount);

            // On the last card the text is held at maxLines, so the try-again prompt keeps the
            // height of the tallest text shown before; for example, after a 3-line text,
            // setLines(3).
            if (isLast) {
                if (textView.getLayout() == null) {
                    textView.setLines(OverlayController.maxLines);
                } else {
                    if (textView.getLayout().getLineCount() < OverlayController.maxLines) {
                        textView.setLines(OverlayController.maxLines);
                    }
                }
            }

            String text;
            // Other cards show bottomText rather than their own reply.
            if (isLast) {
                text = BubbleManager.app.getString(R.string.overlay_replies_tap_to_try_again);
            } else {
                text = OverlayController.bottomText;
            }
            textView.setText(text);
        }
    }
}
