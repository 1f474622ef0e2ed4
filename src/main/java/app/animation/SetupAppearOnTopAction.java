/*
 * Handles debounced clicks on the appear-on-top setup screen: mode 0 goes to the fragment's back
 * handler, and any other mode goes to its open-settings handler. Debouncing filters repeat taps
 * that arrive in quick succession.
 */
package app.animation;

import ai.renratia.datingcopilot.features.companion.view.SetupAppearOnTopFragment;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SetupAppearOnTopAction extends DebouncingOnClickListener {
    public final int mode;
    public final SetupAppearOnTopFragment fragment;

    public SetupAppearOnTopAction(SetupAppearOnTopFragment setupAppearOnTopFragment, int mode) {
        this.mode = mode;
        this.fragment = setupAppearOnTopFragment;
    }

    @Override
    public final void doClick(View view) {
        switch (this.mode) {
            case 0:
                this.fragment.onBackClicked();
                return;
            default:
                this.fragment.onOpenSettingsClicked();
                return;
        }
    }
}
