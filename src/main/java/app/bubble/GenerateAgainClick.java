/*
 * Routes a debounced click on the generate-again card to its view holder: kind 0 calls
 * onGenerateAgainClicked, and any other kind calls onGenerateSecondOptionClicked, so one class
 * serves both buttons of the card.
 */
package app.bubble;

import ai.renratia.datingcopilot.features.overlay.view.RepliesAdapter$GenerateAgainViewHolder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class GenerateAgainClick extends DebouncingOnClickListener {
    /**
     * Only 0 is special; 1, 2 or any other value takes the second-option path.
     */
    public final int kind;
    public final RepliesAdapter$GenerateAgainViewHolder holder;

    public GenerateAgainClick(RepliesAdapter$GenerateAgainViewHolder holder, int kind) {
        super();
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void doClick(View view) {
        RepliesAdapter$GenerateAgainViewHolder holder = this.holder;
        switch (this.kind) {
            case 0:
                holder.onGenerateAgainClicked();
                return;
            default:
                holder.onGenerateSecondOptionClicked();
                return;
        }
    }
}
