/*
 * Activity for the overlay. It sets the empty_overlay layout, then calls restoreFragments, and
 * creates an OverlayPresenter as its presenter. It always reports not ready, and its initViews
 * does nothing.
 */
package ai.renratia.datingcopilot.features.overlay.view;

import app.mvp.fragment.BaseActivity;

import android.os.Bundle;

import app.presenter.ActivityPresenter;

import presenters.OverlayPresenter;

public final class OverlayActivity extends BaseActivity {

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView(ai.renratia.datingcopilot.R.layout.empty_overlay);
        restoreFragments();
    }

    @Override
    public final ActivityPresenter createPresenter() {
        return new OverlayPresenter();
    }
}
