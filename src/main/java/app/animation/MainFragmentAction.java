/*
 * Routes debounced clicks on the main screen's controls to the matching MainFragment handler,
 * chosen by the mode fixed at construction. Modes 0 to 7 map in order to notifications permission,
 * trial counter, banner, tutorial, settings, rate app, about and feedback submit.
 */
package app.animation;

import ai.renratia.datingcopilot.features.companion.view.MainFragment;
import butterknife.internal.DebouncingOnClickListener;

public final class MainFragmentAction extends DebouncingOnClickListener {
    public final int mode;
    public final MainFragment fragment;

    public MainFragmentAction(MainFragment mainFragment, int mode) {
        this.mode = mode;
        this.fragment = mainFragment;
    }

    @Override // DebouncingOnClickListener
    public final void doClick(android.view.View view) {
        // Each mode maps to exactly one handler and returns at once, so one click calls a single
        // fragment method.
        switch (this.mode) {
            case 0:
                this.fragment.onNotificationsPermissionClicked();
                return;
            case 1:
                this.fragment.onTrial24HoursCounterClicked();
                return;
            case 2:
                this.fragment.onBannerClicked();
                return;
            case 3:
                this.fragment.onTutorialClicked();
                return;
            case 4:
                this.fragment.onSettingsClicked();
                return;
            case 5:
                this.fragment.onRateAppClicked();
                return;
            case 6:
                this.fragment.onAboutClicked();
                return;
            case 7:
                this.fragment.onFeedbackSubmitClicked();
                return;
            default:
                // Mode 8, and any larger or negative value, falls through to the feedback rate-app
                // handler.
                this.fragment.onFeedbackRateAppClicked();
                return;
        }
    }
}
