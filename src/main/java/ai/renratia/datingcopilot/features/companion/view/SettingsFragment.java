/*
 * Runs the settings screen. It creates a NotificationSettingsFragment as its presenter, inflates
 * the settings layout, tints the row arrow and pads the app bar and scroll view for system insets.
 * A tap on the notifications row flips the switch, reached through the presenter. A tap on auto
 * open logs an event, hides the fragment tagged "settings" and adds the auto open apps screen.
 * Both click handlers drop the tap when handleBackPressed returns true.
 */
package ai.renratia.datingcopilot.features.companion.view;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import ai.renratia.datingcopilot.R;

import app.analytics.AnalyticsTracker;
import androidx.core.content.ContextCompat;
import app.companion.onboarding.NotificationSettingsFragment;
import app.mvp.fragment.BaseActivity;
import app.mvp.fragment.PresenterFragment;
import app.presenter.LifecyclePresenter;
import app.animation.SettingsNotificationsSwitchListener;

import butterknife.BindView;
import butterknife.OnClick;

import app.mvp.fragment.FragmentNavigator;
import app.mvp.fragment.ViewInflater;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class SettingsFragment extends PresenterFragment {
    public NotificationSettingsFragment presenter;
    /**
     * Created once in the constructor and handed this fragment; being final, it lasts as long as
     * the fragment does.
     */
    public final SettingsNotificationsSwitchListener notificationsSwitchListener;

    @BindView(R.id.image_arrow)
    public ImageView imageArrow;
    @BindView(R.id.switch_notifications)
    public MaterialSwitch switchNotifications;

    public SettingsFragment() {
        notificationsSwitchListener = new SettingsNotificationsSwitchListener(this);
    }

    @Override
    public final LifecyclePresenter createPresenter() {
        presenter = new NotificationSettingsFragment();
        return presenter;
    }

    @Override
    public final int getContentViewId() {
        return 0;
    }

    @Override
    public final ViewGroup inflateView(final LayoutInflater inflater, final ViewGroup container) {
        return (ViewGroup) ViewInflater.inflate(container, R.layout.settings, false);
    }

    @Override
    public final void onViewReady(final Bundle savedInstanceState) {
        // The tint colour is resolved from the host activity, and imageArrow must already be bound
        // at this point.
        imageArrow.setImageTintList(ColorStateList.valueOf(
            ContextCompat.getColor(getHostActivity(), R.color.white_72per)
        ));
    }

    @Override
    public final void bindListeners() {
        super.bindListeners();
        // Sets the shared window background to the same colour the main screen uses, since both
        // fragments set it when they bind.
        getHostActivity().getWindow().setBackgroundDrawable(
            new ColorDrawable(ContextCompat.getColor(getHostActivity(), R.color.main_bg))
        );
    }

    @Override
    public final void setupActions() {
        // The host must be a BaseActivity; the top inset goes to the app bar and the bottom inset
        // to the scroll view.
        ViewInflater.updatePadding(
            getAppBarContainer(),
            0,
            ((BaseActivity) getHostActivity()).getTopInset(),
            0,
            0,
            13
        );
        ViewInflater.updatePadding(
            getScrollView(),
            0,
            0,
            0,
            ((BaseActivity) getHostActivity()).getBottomInset(),
            7
        );
    }

    @OnClick
    public final void onNotificationsClicked() {
        if (handleBackPressed()) {return;}

        // Reading and setting the switch through presenter.settingsFragment makes the whole row
        // act like a tap on the switch: a checked switch becomes unchecked, and an unchecked one
        // becomes checked.
        var isChecked = presenter.settingsFragment.switchNotifications.isChecked();
        presenter.settingsFragment.switchNotifications.setChecked(!isChecked);
    }

    @OnClick
    public final void onAutoOpenClicked() {
        if (handleBackPressed()) {return;}

        final var services = presenter.getServices();
        AnalyticsTracker.trackEvent(services, "Settings auto open apps click", null, false, 126);
        final var activity = getHostActivity();
        final PresenterFragment settingsFragment = activity.findFragmentByTag("settings");
        activity.hideFragment(settingsFragment);
        FragmentNavigator.addFragment(activity, FragmentNavigator.newFragment("auto_open_apps"), "auto_open_apps", true);
    }
}
