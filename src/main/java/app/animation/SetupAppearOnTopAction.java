package app.animation;

import ai.renratia.datingcopilot.features.companion.view.SetupAppearOnTopFragment;
import app.billing.state.ClickAction;

/**
 * Click action for the appear-on-top setup screen; mode 0 goes back, any other mode opens
 * settings.
 */
public final class SetupAppearOnTopAction extends ClickAction {
    public final int mode;
    public final SetupAppearOnTopFragment fragment;

    public SetupAppearOnTopAction(SetupAppearOnTopFragment setupAppearOnTopFragment, int i1) {
        this.mode = i1;
        this.fragment = setupAppearOnTopFragment;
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
