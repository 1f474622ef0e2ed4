package ui;

import ai.renratia.datingcopilot.features.companion.view.SetupSuccessFragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Clicks of the setup-success screen: 0 the permission-needed link, 1 the activate button. */
public final class SetupSuccessClickAction extends DebouncingOnClickListener {
    public final SetupSuccessFragment target;
    public final int kind;

    /**
     * The butterknife debounce in the parent stops a double tap from running doClick twice.
     */
    public SetupSuccessClickAction(SetupSuccessFragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void doClick(View v) {
        // Every kind except 0 goes to the activate button, so a new kind needs its own branch.
        if (kind == 0) {
            target.onPermissionNeededClicked();
        } else {
            target.onActivateClicked();
        }
    }
}
