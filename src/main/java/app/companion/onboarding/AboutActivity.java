/*
 * Runs BasePresenter's onCreate, then casts getFragment's result to AboutFragment, which throws
 * ClassCastException for any other fragment type.
 */
package app.companion.onboarding;

import ai.renratia.datingcopilot.features.companion.view.AboutFragment;

import android.os.Bundle;

import app.presenter.BasePresenter;

public final class AboutActivity extends BasePresenter {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AboutFragment fragment = (AboutFragment) getFragment();
    }
}
