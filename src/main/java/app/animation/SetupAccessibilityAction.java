package app.animation;

import ai.renratia.datingcopilot.features.companion.view.SetupAccessibilityFragment;
import app.billing.state.ClickAction;

/**
 * Click action for the accessibility setup screen; mode 0 goes back, any other mode opens
 * settings.
 */
public final class SetupAccessibilityAction extends ClickAction {
    public final int mode;
    public final SetupAccessibilityFragment fragment;

    public SetupAccessibilityAction(SetupAccessibilityFragment setupAccessibilityFragment, int i1) {
        this.mode = i1;
        this.fragment = setupAccessibilityFragment;
    }

    @Override // app.billing.state.ClickAction
    public final void run() {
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
