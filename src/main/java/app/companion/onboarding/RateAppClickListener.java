package app.companion.onboarding;

import ai.renratia.datingcopilot.features.companion.presenter.RateAppDialogFeature;

import ui.ClickAction;

public final class RateAppClickListener extends ClickAction {
    public final RateAppDialogFeature feature;
    public final int which;

    public RateAppClickListener(RateAppDialogFeature feature, int which) {
        this.which = which;
        this.feature = feature;
    }

    @Override
    public final void onClicked() {
        // Zero means the yes button; any other value is treated as no.
        switch (this.which) {
            case 0:
                this.feature.onYesClicked();
                break;
            default:
                this.feature.onNoClicked();
        }

    }
}
