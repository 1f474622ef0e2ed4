/*
 * Handles debounced clicks on the settings screen: mode 0 calls onAutoOpenClicked on the fragment,
 * and every other mode goes to the notifications handler. The mode is fixed when the listener is
 * created, so each button gets its own instance.
 */
package app.animation;

import ai.renratia.datingcopilot.features.companion.view.SettingsFragment;
import butterknife.internal.DebouncingOnClickListener;

public final class SettingsFragmentAction extends DebouncingOnClickListener {
    public final int mode;
    public final SettingsFragment fragment;

    public SettingsFragmentAction(SettingsFragment settingsFragment, int mode) {
        this.mode = mode;
        this.fragment = settingsFragment;
    }

    @Override // DebouncingOnClickListener
    public final void doClick(android.view.View view) {
        switch (this.mode) {
            case 0:
                this.fragment.onAutoOpenClicked();
                return;
            default:
                this.fragment.onNotificationsClicked();
                return;
        }
    }
}
