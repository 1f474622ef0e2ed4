/*
 * Debounced click handler for the two buttons of the rate-app dialog. A which value of 0 calls
 * onYesClicked, and any other value calls onNoClicked, so one class serves both buttons.
 */
package app.companion.onboarding;

import ai.renratia.datingcopilot.features.companion.presenter.RateAppDialogFeature;

import butterknife.internal.DebouncingOnClickListener;

public final class RateAppClickListener extends DebouncingOnClickListener {
    public final RateAppDialogFeature feature;
    public final int which;

    public RateAppClickListener(RateAppDialogFeature feature, int which) {
        this.which = which;
        this.feature = feature;
    }

    @Override
    public final void doClick(android.view.View view) {
        switch (this.which) {
            case 0:
                this.feature.onYesClicked();
                break;
            default:
                this.feature.onNoClicked();
        }

    }
}
