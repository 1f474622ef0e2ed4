/*
 * Relays state events to a MainPresenter, with the mode deciding which events act. Mode 0 handles
 * hide, success and error: it refreshes state, runs a one-time billing check, and shows a retry
 * button whose click is ActionClickListener mode 0. Other modes act only when ready, by updating
 * the trial, notification and banner views. Error-flag and load-failure events go to
 * NavigationHelper the same way in every mode.
 */
package app.companion.onboarding;

import android.util.Log;

import app.billing.state.SubscriptionManager;
import app.mvp.fragment.PresenterFragment;
import common.ErrorInfo;
import base.StateListener;

public final class StateCallbacks implements StateListener {

	public StateCallbacks(MainPresenter owner, int requestId) {
		mode = requestId;
		this.owner = owner;
	}

	@Override
	public final void onReady() {
		switch (mode) {
			case 0:
				return;
			default:
				{
					MainPresenter presenter = this.owner;
					presenter.updateTrialAndNotifications();
					presenter.updateBanner();
					return;
				}
		}
	}

	@Override
	public final void onHide() {
		switch (mode) {
			case 0:
				{
					MainPresenter presenter = this.owner;
					// Overlay visibility is updated before the presenter's own pause handling
					// runs.
					presenter.updateOverlayVisibility();
					presenter.onPause();
					return;
				}
			default:
				return;
		}
	}

	@Override
	public final void onSuccess() {
		switch (mode) {
			case 0:
				{
					MainPresenter presenter = this.owner;
					presenter.refreshState();
					SubscriptionManager inAppBilling = presenter.inAppBilling;
					// The isRestored flag makes this block run once: after the first success with
					// billing ready it is set, and later successes only refresh state. While
					// billing is not ready, the flag stays false and the check runs again on the
					// next success.
					if (inAppBilling.isReady() && !presenter.isRestored) {
						SubscriptionManager billing = presenter.inAppBilling;
						// Ask the billing service once for in-app messages of category 2. The Play
						// Billing stand-in has no in-app messages to show, so this ends in a log line.
						if (billing.connected) {
							i5.b_2 client = billing.billingClient;
							if (client == null || !client.b()) {
								Log.w("BillingClient", "Service disconnected.");
							} else {
								Log.w("BillingClient", "Current client doesn't support showing in-app messages.");
							}
						}

						// Set even when billing is not connected and nothing was logged.
						presenter.isRestored = true;
					}
					return;
				}
			default:
				return;
		}
	}

	@Override
	public final void onErrorFlag(boolean success, ErrorInfo error) {
		switch (mode) {
			case 0:
				app.mvp.fragment.NavigationHelper.reportError(this, success, error);
				return;
			default:
				app.mvp.fragment.NavigationHelper.reportError(this, success, error);
				return;
		}
	}

	@Override
	public final void onError(ErrorInfo error) {
		switch (mode) {
			case 0:
				{
					MainPresenter presenter = this.owner;
					// Retry is shown only on the primary screen, so inside this branch leftVisible
					// is always true.
					if (!presenter.isSecondaryScreen()) {
						PresenterFragment fragment = presenter.fragment;
						boolean leftVisible = !presenter.isSecondaryScreen();
						// Clicking retry runs ActionClickListener mode 0, which calls
						// inAppBilling.connect(false) on this same presenter.
						ActionClickListener listener = new ActionClickListener(presenter, 0);
						fragment.showRetry(error.getMessage(), leftVisible, listener);
					}
					return;
				}
			default:
				return;
		}
	}

	@Override
	public final void onLoadFailed(boolean success, boolean error, ErrorInfo errorInfo) {
		switch (mode) {
			case 0:
				app.mvp.fragment.NavigationHelper.reportFullError(this, success, error, errorInfo);
				return;
			default:
				app.mvp.fragment.NavigationHelper.reportFullError(this, success, error, errorInfo);
				return;
		}
	}

	public final MainPresenter owner;
	public final int mode;

}
