/*
 * Handles debounced clicks on the accessibility setup screen: mode 0 calls the fragment's back
 * handler, and every other mode calls its open-settings handler. Debouncing keeps a quick double
 * tap from running the handler twice.
 */
package app.animation;

import ai.renratia.datingcopilot.features.companion.view.SetupAccessibilityFragment;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SetupAccessibilityAction extends DebouncingOnClickListener {
    public final int mode;
    public final SetupAccessibilityFragment fragment;

    public SetupAccessibilityAction(SetupAccessibilityFragment setupAccessibilityFragment, int mode) {
        this.mode = mode;
        this.fragment = setupAccessibilityFragment;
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
