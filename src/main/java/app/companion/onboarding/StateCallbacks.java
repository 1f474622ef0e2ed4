package app.companion.onboarding;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;

import app.billing.state.PurchaseUpdateListener;
import app.billing.state.SubscriptionManager;
import app.mvp.fragment.BaseActivity;
import app.mvp.fragment.PresenterFragment;
import billing.BillingClient;
import billing.InAppMessageTask;
import billing.PurchaseCallbackAdapter;
import com.google.android.gms.internal.play_billing.zzb;
import compat.BundleCompat;
import errors.ErrorInfo;
import base.StateListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

/**
 * Lifecycle listener for MainPresenter; mode 0 and any other mode handle different events, and
 * both pass onFinished and onResultWithError on unchanged.
 */
public final class StateCallbacks implements StateListener {

	public StateCallbacks(MainPresenter owner, int requestId) {
		mode = requestId;
		this.owner = owner;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onResume() {
		// Only modes other than 0 refresh trial, notification and banner state on resume.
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
	public final void onPause() {
		switch (mode) {
			case 0:
				{
					MainPresenter presenter = this.owner;
					presenter.updateOverlayVisibility();
					presenter.onPause();
					return;
				}
			default:
				return;
		}
	}

	@Override
	public final void onPurchaseCheck() {
		switch (mode) {
			case 0:
				{
					MainPresenter presenter = this.owner;
					presenter.refreshState();
					SubscriptionManager inAppBilling = presenter.inAppBilling;
					// isRestored is set after the first check while billing is ready, so in-app
					// messages are requested at most once per presenter.
					if (inAppBilling.isReady() && !presenter.isRestored) {
						SubscriptionManager billing = presenter.inAppBilling;
						BaseActivity activity = (BaseActivity) presenter.getActivityRef();
						// Ask the billing service once for in-app messages of category 2
						if (billing.connected) {
							HashSet set = new HashSet<>();
							set.add(2);
							ArrayList categoryIds = new ArrayList<>(Collections.unmodifiableList(new ArrayList<>(set)));
							BillingClient client = billing.billingClient;
							PurchaseUpdateListener listener = new PurchaseUpdateListener(billing);
							if (!client.isReady()) {
								zzb.zzk("BillingClient", "Service disconnected.");
							} else if (!client.inAppMessagingSupported) {
								zzb.zzk("BillingClient", "Current client doesn't support showing in-app messages.");
							} else {
								View view = activity.findViewById(android.R.id.content);
								IBinder windowToken = view.getWindowToken();
								Rect rect = new Rect();
								// The content view's visible bounds and window token let the
								// billing service place its message over this activity.
								view.getGlobalVisibleRect(rect);
								Bundle bundle = new Bundle();
								BundleCompat.putBinder(bundle, "KEY_WINDOW_TOKEN", windowToken);
								bundle.putInt("KEY_DIMEN_LEFT", rect.left);
								bundle.putInt("KEY_DIMEN_TOP", rect.top);
								bundle.putInt("KEY_DIMEN_RIGHT", rect.right);
								bundle.putInt("KEY_DIMEN_BOTTOM", rect.bottom);
								bundle.putString("playBillingLibraryVersion", client.libraryVersion);
								bundle.putIntegerArrayList("KEY_CATEGORY_IDS", categoryIds);
								Handler handler;
								PurchaseCallbackAdapter callbackAdapter = new PurchaseCallbackAdapter(handler = client.uiHandler, listener, 0);
								// Runs on the client's UI handler with a 5000 ms limit; results go
								// to PurchaseUpdateListener.
								client.executeAsync(new InAppMessageTask(client, bundle, activity, callbackAdapter), 5000L, null, handler);
							}
						}

						presenter.isRestored = true;
					}
					return;
				}
			default:
				return;
		}
	}

	@Override
	public final void onIdle() {
	}

	@Override
	public final void onFinished(boolean success, ErrorInfo error) {
		switch (mode) {
			case 0:
				com.bumptech.glide.d_2.u(this, success, error);
				return;
			default:
				com.bumptech.glide.d_2.u(this, success, error);
				return;
		}
	}

	@Override
	public final void onError(ErrorInfo error) {
		switch (mode) {
			case 0:
				{
					MainPresenter presenter = this.owner;
					// The retry prompt is shown only on the primary screen, so leftVisible is
					// always true here.
					if (!presenter.isSecondaryScreen()) {
						PresenterFragment fragment = presenter.fragment;
						boolean leftVisible = !presenter.isSecondaryScreen();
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
	public final void onResultWithError(boolean success, boolean error, ErrorInfo errorInfo) {
		switch (mode) {
			case 0:
				com.bumptech.glide.d_2.t(this, success, error, errorInfo);
				return;
			default:
				com.bumptech.glide.d_2.t(this, success, error, errorInfo);
				return;
		}
	}

	public final MainPresenter owner;
	public final int mode;

}
