package clicks;

import android.view.View;

import ai.renratia.datingcopilot.features.dev.view.DevActivity;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener bound by DevActivity_ViewBinding: index 0 copies the device id, 1 the uuid.
 * Debounced like every ButterKnife @OnClick.
 */
public final class DispatchClickListener extends DebouncingOnClickListener {
    public final DevActivity target;
    public final int index;

    public DispatchClickListener(DevActivity target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void doClick(View view) {
        // Any index other than 0 copies the uuid.
        if (index == 0) {
            target.onDeviceIdCopyClicked();
        } else {
            target.onUuidCopyClicked();
        }
    }
}
