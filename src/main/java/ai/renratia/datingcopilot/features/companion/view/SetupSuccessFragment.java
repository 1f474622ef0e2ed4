/*
 * Shows the onboarding success screen, whose activate and permission-needed taps lead to
 * notification access, driven by a SetupSuccessStep presenter. Each tap takes one of two routes,
 * chosen by ParamsKt.shouldUseNotificationSettings(). One opens the notification settings with the
 * NOTIFICATION_SETTINGS request code; the other requests the runtime permission through the
 * presenter's notificationsPermissionFeature. Both routes set presenter.activateAfterPermission
 * first: true for activate, false for permission needed. A scroll listener and a starting
 * translation link the trial counter to the scroll position.
 */
package ai.renratia.datingcopilot.features.companion.view;

import ai.renratia.datingcopilot.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import app.mvp.fragment.ViewInflater;

import runtime.ParamsKt;

import app.mvp.fragment.BaseActivity;
import app.mvp.fragment.PresenterFragment;

import app.presenter.LifecyclePresenter;

import app.animation.SetupSuccessScrollListener;

import app.analytics.AnalyticsTracker;

import onboarding.SetupSuccessStep;

import constants.RequestCodes;

public final class SetupSuccessFragment extends PresenterFragment {
  public SetupSuccessStep presenter;

  @BindView(R.id.scroll) public NestedScrollView scroll;

  @BindView(R.id.image_notification_checkmark) public ImageView imageNotificationCheckmark;

  @BindView(R.id.text_permission_needed) public TextView textPermissionNeeded;

  @BindView(R.id.view_trial_counter) public Trial24HoursCounterView viewTrial24HoursCounter;

  @BindView(R.id.text_activate) public TextView textActivate;

  @BindView(R.id.text_settings) public TextView textSettings;

  @Override public final int getContentViewId() {
    // Returns the id of view_content inside the inflated layout; contentView is padded in
    // setupActions.
    return R.id.view_content;
  }

  @Override public final ViewGroup inflateView(LayoutInflater inflater, ViewGroup container) {
    return (ViewGroup) ViewInflater.inflate(container, R.layout.setup_success, false);
  }

  @Override public final LifecyclePresenter createPresenter() {
    return presenter = new SetupSuccessStep();
  }

  @Override public final void setupActions() {
    // The top and bottom insets become contentView's padding, so a 48 px bottom inset becomes 48
    // px of bottom padding.
    ViewInflater.updatePadding(contentView, 0, ((BaseActivity) getBaseActivity()).getTopInset(), 0,
        ((BaseActivity) getBaseActivity()).getBottomInset(), 5);
    // The navigation-bar dummy gets a height equal to the bottom inset. Calling setLayoutParams
    // again is what makes the view apply the new height.
    ViewGroup.LayoutParams dummyParams = getNavigationBarDummy().getLayoutParams();
    dummyParams.height = ((BaseActivity) getBaseActivity()).getBottomInset();
    getNavigationBarDummy().setLayoutParams(dummyParams);
  }

  @Override public final boolean shouldAdjustScroll() {
    return false;
  }

  @Override public final void onViewReady(Bundle savedInstanceState) {
    scroll.setOnScrollChangeListener(new SetupSuccessScrollListener(this));
    // Guarded against null. When present, the counter starts shifted up by the current scroll, so
    // a scrollY of 120 gives a translationY of -120.
    if (viewTrial24HoursCounter != null) {
      viewTrial24HoursCounter.setTranslationY(-(float) scroll.getScrollY());
    }
  }

  @OnClick public final void onActivateClicked() {
    if (handleBackPressed()) return;
    // There are three outcomes. On the settings route with notifications on, the tap moves
    // forward; with them off, it opens notification settings; otherwise it requests the runtime
    // permission. Only the first logs the continue event, and the other two log activate.
    if (ParamsKt.shouldUseNotificationSettings()) {
      if (ParamsKt.areNotificationsEnabled()) {
        AnalyticsTracker.trackEvent(presenter.getServices(), "Setup success continue click", null, false, 126);
        presenter.moveForward();
      } else {
        AnalyticsTracker.trackEvent(presenter.getServices(), "Setup success activate click", null, false, 126);
        // The flag is set before the settings screen is requested, never after.
        presenter.activateAfterPermission = true;
        ParamsKt.openNotificationSettings(presenter, RequestCodes.NOTIFICATION_SETTINGS);
      }
    } else {
      AnalyticsTracker.trackEvent(presenter.getServices(), "Setup success activate click", null, false, 126);
      presenter.activateAfterPermission = true;
      presenter.notificationsPermissionFeature.requestNotificationPermission();
    }
  }

  @OnClick public final void onPermissionNeededClicked() {
    if (handleBackPressed()) return;
    AnalyticsTracker.trackEvent(presenter.getServices(), "Setup success permission needed click", null, false, 126);
    // Cleared before either route starts, so a true value left by an earlier activate tap does not
    // carry over.
    presenter.activateAfterPermission = false;
    // Unlike activate, this path opens settings without first checking whether notifications are
    // already enabled.
    if (ParamsKt.shouldUseNotificationSettings()) {
      ParamsKt.openNotificationSettings(presenter, RequestCodes.NOTIFICATION_SETTINGS);
    } else {
      presenter.notificationsPermissionFeature.requestNotificationPermission();
    }
  }
}
