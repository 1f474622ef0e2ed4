/*
 * Implements StateListener once for several screens. The kind code picks the behaviour and decides
 * the type target is cast to: 0 a BaseActivityPresenter awaiting permission results, 2 a
 * FeedbackDialogPresenter, 4 a SubscriptionsPresenter, and 1 or any other code a PromoCodeState,
 * while 3 takes no action of its own in the switches. A kind that does not match the target's type
 * fails with ClassCastException at the first callback that casts. Errors mostly become a single
 * long toast and successes dismiss dialogs or redraw plans. onErrorFlag and onLoadFailed hand off
 * to NavigationHelper for every kind.
 */
package app.presenter;

import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.companion.view.AutoOpenAppsAddAppDialogFeature;
import ai.renratia.datingcopilot.features.companion.view.SubscriptionsPromoCodeDialogFeature;

import android.widget.Toast;

import app.action.PermissionsModel;
import base.StateListener;
import callbacks.DismissCallback;
import app.companion.onboarding.FeedbackDialogPresenter;
import app.companion.onboarding.PromoAwareScreen;
import app.companion.onboarding.PromoCodeState;
import app.companion.onboarding.SubscriptionsPresenter;
import app.companion.onboarding.PaywallClickListener;
import app.mvp.fragment.ActivityHost;
import app.mvp.fragment.BaseActivity;
import app.mvp.fragment.PresenterFragment;
import storage.PreferenceWriter;
import components.AppComponents;
import common.ErrorInfo;
import app.ui.ToastHolder;

import app.mvp.fragment.NavigationHelper;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackDispatcher implements StateListener {
    /**
     * Selects the branch in every switch below, so it must agree with the runtime type of target.
     */
    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only kind 0 acts. The permission model's request code, permissions and grant results must
     * all be set, or the matching uninitialized-property exception is thrown before any observer
     * is told.
     */
    public final void dispatchPermissionResult() {
        switch (kind) {
            case 0: {
                BaseActivityPresenter presenter = (BaseActivityPresenter) target;
                PermissionsModel model = presenter.requestPermissionsModel;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("requestPermissionsModel");
                    throw null;
                }
                int requestCode = model.requestCode;
                String[] permissions = model.permissions;
                if (permissions == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permissions");
                    throw null;
                }
                int[] grantResults = model.grantResults;
                if (grantResults == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("grantResults");
                    throw null;
                }
                ArrayList<PresenterCallback> observers = presenter.observers;
                if (observers != null) {
                    // The activity presenter's observers are told first, then the observers of
                    // each visible fragment's presenter, in list order.
                    for (PresenterCallback presenterCallback : observers) {
                        presenterCallback.onPermissionsResult(requestCode, permissions, grantResults);
                    }
                }
                ActivityHost activity = presenter.activity;
                if (activity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                // Fragments hosted by the activity get the permission result as well.
                for (PresenterFragment presenterFragment : (ArrayList<PresenterFragment>) ((BaseActivity) activity).getVisibleFragments()) {
                    // Each visible fragment's presenter is cast to BasePresenter, and a presenter
                    // with no observers is skipped.
                    ArrayList<PresenterCallback> fragmentObservers = ((BasePresenter) presenterFragment.getPresenter()).observers;
                    if (fragmentObservers != null) {
                        for (PresenterCallback presenterCallback : fragmentObservers) {
                            presenterCallback.onPermissionsResult(requestCode, permissions, grantResults);
                        }
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(errorInfo, "error");
                return;
            case 1: {
                Intrinsics.checkNotNullParameter(errorInfo, "error");
                String message = errorInfo.getMessage();
                // Only one toast is kept: the previous one is cancelled before the new long toast
                // replaces it in ToastHolder.currentToast.
                Toast currentToast = ToastHolder.currentToast;
                if (currentToast != null) {
                    currentToast.cancel();
                    ToastHolder.currentToast = null;
                }
                Toast toast = Toast.makeText(AppComponents.get().getContext(), message, Toast.LENGTH_LONG);
                toast.show();
                ToastHolder.currentToast = toast;
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(errorInfo, "error");
                ((FeedbackDialogPresenter) this.target).isSending = false;
                String message = errorInfo.getMessage();
                Toast currentToast = ToastHolder.currentToast;
                if (currentToast != null) {
                    currentToast.cancel();
                    ToastHolder.currentToast = null;
                }
                Toast toast = Toast.makeText(AppComponents.get().getContext(), message, Toast.LENGTH_LONG);
                toast.show();
                ToastHolder.currentToast = toast;
                DismissCallback callback = ((FeedbackDialogPresenter) this.target).callback;
                if (callback != null) {
                    callback.onDismissed();
                }
                return;
            }
            case 3:
                Intrinsics.checkNotNullParameter(errorInfo, "error");
                return;
            case 4: {
                Intrinsics.checkNotNullParameter(errorInfo, "error");
                SubscriptionsPresenter presenter = (SubscriptionsPresenter) this.target;
                // The retry view is shown only on a root screen; a secondary screen ignores the
                // error. The flag passed on re-reads the same negated check.
                if (!presenter.isSecondaryScreen()) {
                    PresenterFragment fragment = presenter.fragment2;
                    if (fragment == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fragment");
                        throw null;
                    }
                    boolean z = !presenter.isSecondaryScreen();
                    PaywallClickListener retryListener = new PaywallClickListener(presenter, 1);
                    fragment.showRetry(errorInfo.getMessage(), z, retryListener);
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(errorInfo, "error");
                String message = errorInfo.getMessage();
                Toast currentToast = ToastHolder.currentToast;
                if (currentToast != null) {
                    currentToast.cancel();
                    ToastHolder.currentToast = null;
                }
                Toast toast = Toast.makeText(AppComponents.get().getContext(), message, Toast.LENGTH_LONG);
                toast.show();
                ToastHolder.currentToast = toast;
                return;
            }
        }
    }

    @Override
    public final void onErrorFlag(boolean shown, ErrorInfo errorInfo) {
        // Every kind routes this to NavigationHelper with this dispatcher as the source.
        NavigationHelper.reportError(this, shown, errorInfo);
    }

    @Override
    public final void onHide() {
        switch (kind) {
            case 0:
                break;
            case 1:
                ((PromoCodeState) target).host.onPause();
                break;
            case 2:
                ((FeedbackDialogPresenter) target).presenter.onPause();
                return;
            case 4:
                SubscriptionsPresenter presenter = (SubscriptionsPresenter) target;
                // Kind 4 refreshes the overlay before pausing, then falls through into case 3's
                // return.
                presenter.updateOverlayVisibility();
                presenter.onPause();
            case 3:
                return;
            default:
                ((SubscriptionsPresenter) (PromoAwareScreen) ((PromoCodeState) target).host).onPause();
                return;
        }
    }

    @Override
    public final void onLoadFailed(boolean shown, boolean stopped, ErrorInfo errorInfo) {
        NavigationHelper.reportFullError(this, shown, stopped, errorInfo);
    }

    @Override
    public final void onReady() {
        switch (kind) {
            // kind 3 (a screen's products check): nothing in the app creates it; ProductsAwareScreen is not in the tree.
            default:
                return;
        }
    }

    @Override
    public final void onRefresh() {
        switch (kind) {
            case 4:
                ((SubscriptionsPresenter) target).refreshPlans();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onRetry() {
        // Re-sends the stored permission result, which only kind 0 handles; every other kind does
        // nothing.
        dispatchPermissionResult();
    }

    @Override
    public final void onSuccess() {
        switch (kind) {
            case 0:
                break;
            case 1:
                ((AutoOpenAppsAddAppDialogFeature) ((PromoCodeState) this.target).dialogFeature).dismissDialog();
                break;
            case 2: {
                FeedbackDialogPresenter feedback = (FeedbackDialogPresenter) this.target;
                // A listener joining an idle sender is told "success" too: only a send made here
                // counts.
                if (!feedback.isSending) {
                    return;
                }
                feedback.isSending = false;
                // The dialog is dismissed and the thank-you toast shown before the dismiss
                // callback runs.
                feedback.dialogFeature.dismissDialog();
                ToastHolder.showToast(R.string.feedback_thanks);
                DismissCallback callback = feedback.callback;
                if (callback != null) {
                    callback.onDismissed();
                }
                return;
            }
            case 3:
                return;
            case 4:
                // The billing state settled: the plans are drawn with what it now holds.
                ((SubscriptionsPresenter) this.target).refreshPlans();
                return;
            default: {
                PromoCodeState target4 = (PromoCodeState) this.target;
                // A listener joining an idle request is told "success" too: only a code sent from
                // the open dialog counts.
                if (((SubscriptionsPromoCodeDialogFeature) target4.dialogFeature).dialog == null) {
                    return;
                }
                ((SubscriptionsPromoCodeDialogFeature) target4.dialogFeature).dismissDialog();
                SubscriptionsPresenter presenter = (SubscriptionsPresenter) (PromoAwareScreen) target4.host;
                // The subscribe-click flag is reset and the applied promo code is saved as true
                // before proceed is called.
                presenter.subscribeClicked = false;
                Boolean bool = Boolean.TRUE;
                PreferenceWriter.save(SubscriptionsPresenter.promocodeApplied, bool);
                presenter.proceed();
                return;
            }
        }
    }
}
