/*
 * Routes a debounced click on a reply card to its view holder: kind 0 calls onReplyClicked, and
 * any other kind calls onReplyArrowClicked, letting one class serve both click targets.
 */
package app.bubble;

import ai.renratia.datingcopilot.features.overlay.view.RepliesAdapter$ReplyViewHolder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ReplyClick extends DebouncingOnClickListener {
    public final int kind;
    public final RepliesAdapter$ReplyViewHolder holder;

    public ReplyClick(RepliesAdapter$ReplyViewHolder holder, int kind) {
        super();
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void doClick(View view) {
        RepliesAdapter$ReplyViewHolder holder = this.holder;
        switch (this.kind) {
            case 0:
                holder.onReplyClicked();
                return;
            default:
                holder.onReplyArrowClicked();
                return;
        }
    }
}
