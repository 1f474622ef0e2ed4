package ai.renratia.datingcopilot.features.common.view.utils;

import app.mvp.fragment.BaseActivity;
import app.presenter.ActivityPresenter;
import app.presenter.BaseActivityPresenter;

import ai.renratia.datingcopilot.R;

import android.os.Bundle;

/**
 * Activity that sets its content description and finishes immediately.
 */
public final class FakeActivity extends BaseActivity {
    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final ActivityPresenter createPresenter() {
        // It shows nothing, so its presenter has no state of its own.
        return new BaseActivityPresenter() {
        };
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setContentDescription(getString(R.string.fake_activity_name));
        // No layout is set and finish() is called right after the description is assigned, so the
        // activity closes without showing content.
        finish();
    }
}
