package ai.renratia.datingcopilot.features.overlay.view;

import ai.renratia.datingcopilot.R;

import android.view.View;
import android.widget.TextView;

import app.bubble.ReplyClick;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds a reply card's text and routes taps on the text (ReplyClick 0) and on its arrow
 * (ReplyClick 1).
 */
public final class RepliesAdapter$ReplyViewHolder_ViewBinding implements Unbinder {
    public RepliesAdapter$ReplyViewHolder target;
    public View textReplyView;
    public View arrowView;

    public RepliesAdapter$ReplyViewHolder_ViewBinding(RepliesAdapter$ReplyViewHolder target, View source) {
        this.target = target;
        // text_reply is both the bound field and a click target, so the one view found is cast for
        // the field and also given the listener.
        View view = Utils.findRequiredView(source, R.id.text_reply, "field 'textReply' and method 'onReplyClicked'");
        target.textReply = (TextView) Utils.castView(view, R.id.text_reply, "field 'textReply'", TextView.class);
        textReplyView = view;
        // ReplyClick 0 calls onReplyClicked, 1 calls onReplyArrowClicked.
        view.setOnClickListener(new ReplyClick(target, 0));
        view = Utils.findRequiredView(source, R.id.image_arrow, "method 'onReplyArrowClicked'");
        arrowView = view;
        view.setOnClickListener(new ReplyClick(target, 1));
    }

    @Override
    public void unbind() {
        // A second unbind throws, since target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        textReplyView.setOnClickListener(null);
        textReplyView = null;
        arrowView.setOnClickListener(null);
        arrowView = null;
    }
}
