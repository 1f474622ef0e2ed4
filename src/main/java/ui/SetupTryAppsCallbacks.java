package ui;

import ai.renratia.datingcopilot.features.companion.view.SetupTryAppsFragment;

/**
 * What the try-apps list reports to its screen: a row's click reads the screen's presenter
 * through {@link #fragment}.
 */
public final class SetupTryAppsCallbacks {
    /**
     * Held strongly, so this object must not outlive the screen it reports to.
     */
    public final SetupTryAppsFragment fragment;

    public SetupTryAppsCallbacks(SetupTryAppsFragment fragment) {
        this.fragment = fragment;
    }
}
