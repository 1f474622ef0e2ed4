package ai.renratia.datingcopilot.features.common.view.utils;

import app.mvp.fragment.BaseActivity;

import ai.renratia.datingcopilot.R;

import android.os.Bundle;

/**
 * Activity that sets its content description and finishes immediately.
 */
public final class FakeActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setContentDescription(getString(R.string.fake_activity_name));
        // No layout is set and finish() is called right after the description is assigned, so the
        // activity closes without showing content.
        finish();
    }
}
