/*
 * Base lifecycle logic shared by screen presenters. The host fills the public fields and then
 * drives onCreate, onPostCreate, onStart, onStop and onDestroy, which forward to the activity
 * presenter, a request registry and a per-presenter cache. Reading activity, activityPresenter,
 * fragment or authorizationHelper before they are assigned throws
 * UninitializedPropertyAccessException, so those fields must be set, and onCreate must run, before
 * other calls. Observers added through addObserver receive saved-state and activity-result
 * callbacks. On root presenters, a two-second job started in onPostCreate holds back
 * setContentVisible, and updateOverlayVisibility shows or fades a content view for secondary
 * screens.
 */
package app.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;

import base.ActionDispatcher;
import base.StateListener;
import app.analytics.AnalyticsTracker;
import app.analytics.ClipboardHelper;
import app.core.ValueFactory;
import components.AppComponents;
import app.mvp.fragment.ActivityHost;
import app.mvp.fragment.BaseActivity;
import app.mvp.fragment.PresenterFragment;
import app.mvp.fragment.SnackbarAnimatorListener;

import app.mvp.fragment.NavigationHelper;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

public abstract class BasePresenter implements LifecyclePresenter, RequestListener {
    public ActivityHost activity;
    public ActivityPresenter activityPresenter;
    public AuthorizationPresenterHelper authorizationHelper;
    /**
     * Stays null until the first addObserver call. Every loop over it skips a null list, and the
     * same observer can be added more than once.
     */
    public ArrayList<PresenterCallback> observers;
    public PresenterFragment fragment;
    /**
     * Set by startActivityForResult and cleared by onActivityResultDispatch. It survives
     * recreation under the key baseIsActivityStartedForResult.
     */
    public boolean isActivityStartedForResult;
    /**
     * Non-null only while the delay started in onPostCreate is pending. Until it is cleared,
     * setContentVisible returns without doing anything.
     */
    public Job pendingJob;
    /**
     * Owned by this presenter. onStart resumes it, and onStop and onDestroy dispatch to it, but
     * only while the activity presenter is registered.
     */
    public final RequestRegistry requests = new RequestRegistry(this);
    public final PresenterCache cache = new PresenterCache(this);

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        outState.putBoolean("baseIsActivityStartedForResult", this.isActivityStartedForResult);
        // authorizationHelper is only created in onCreate, so saving state before onCreate throws
        // at this point, after the boolean is written but before any observer is told.
        AuthorizationPresenterHelper authorizationPresenterHelper = this.authorizationHelper;
        if (authorizationPresenterHelper != null) {
            outState.putString("authorizationLastTag", authorizationPresenterHelper.lastTag);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("authorizationPresenterHelper");
            throw null;
        }
        ArrayList<PresenterCallback> arrayList = this.observers;
        if (arrayList != null) {
            // Each observer writes into the same bundle after the base keys are in place.
            for (PresenterCallback presenterCallback : arrayList) {
                presenterCallback.onSaveState(outState);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only the toolbar home item triggers back navigation, and it is skipped for the class
        // named app.companion.onboarding.TutorialController, matched by full name. Every item,
        // handled or not, is reported as consumed by returning true.
        if (item.getItemId() == android.R.id.home && !getClass().getName().equals("app.companion.onboarding.TutorialController")) {
            ActivityHost activityHost = this.activity;
            if (activityHost != null) {
                NavigationHelper.navigateBack(activityHost);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
        }
        return true;
    }

    @Override
    public final ActivityHost getActivityRef() {
        ActivityHost activityHost = this.activity;
        if (activityHost != null) {
            return activityHost;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    @Override
    public boolean isFirstLaunch() {
        return false;
    }

    @Override
    public boolean onBackPressedDispatch() {
        ActivityHost activityHost = this.activity;
        if (activityHost != null) {
            NavigationHelper.navigateBack(activityHost);
            // Reports false even though back navigation was started.
            return false;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    @Override
    public boolean isRootPresenter() {
        // Root status and the dialog-host, ready and back-only checks all rest on the same
        // class-name test. For OnboardingActivity this presenter is not root but is ready, a
        // dialog host and back-only; for any other class each answer is reversed.
        return !isOnboardingPresenter();
    }

    @Override
    public boolean isReady() {
        return isOnboardingPresenter();
    }

    public boolean isDialogHost() {
        return isOnboardingPresenter();
    }

    /** OnboardingPresenter is app/onboarding/OnboardingActivity, named here so it need not be built. */
    private boolean isOnboardingPresenter() {
        return getClass().getName().equals("app.onboarding.OnboardingActivity");
    }

    public boolean isSecondaryScreen() {
        return !isRootPresenter();
    }

    public boolean handleBackOnly() {
        return isOnboardingPresenter();
    }

    public final PresenterFragment getFragment() {
        PresenterFragment presenterFragment = this.fragment;
        if (presenterFragment != null) {
            return presenterFragment;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fragment");
        throw null;
    }

    public final ActivityPresenter getActivityPresenter() {
        ActivityPresenter activityPresenter = this.activityPresenter;
        if (activityPresenter != null) {
            return activityPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activityPresenter");
        throw null;
    }

    /**
     * Fetched from the global component registry on every call rather than stored.
     */
    public final AnalyticsTracker getServices() {
        return AppComponents.get().getAnalytics();
    }

    public final Bundle getArguments() {
        PresenterFragment presenterFragment = this.fragment;
        if (presenterFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragment");
            throw null;
        }
        Bundle arguments = presenterFragment.arguments;
        // The fragment must hold arguments; a null bundle makes checkNotNull throw
        // NullPointerException.
        Intrinsics.checkNotNull(arguments);
        return arguments;
    }

    public final boolean isRemoving() {
        PresenterFragment presenterFragment = this.fragment;
        if (presenterFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragment");
            throw null;
        }
        // Returns false only when the fragment is detached and the activity is not finishing. An
        // attached fragment, or a detached one under a finishing activity, yields true.
        if (!presenterFragment.isAttached()) {
            ActivityHost activityHost = this.activity;
            if (activityHost == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            if (!activityHost.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean startedForResult;
        // Restores the flag written by onSaveInstanceState; a fresh start with no bundle leaves it
        // false.
        if (savedInstanceState != null && savedInstanceState.getBoolean("baseIsActivityStartedForResult")) {
            startedForResult = true;
        } else {
            startedForResult = false;
        }
        this.isActivityStartedForResult = startedForResult;
        // Built from the possibly null saved bundle. It must exist before onSaveInstanceState
        // runs.
        this.authorizationHelper = new AuthorizationPresenterHelper(savedInstanceState);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Non-root presenters skip the delay, so their pendingJob stays null and setContentVisible
        // acts at once.
        if (isRootPresenter()) {
            // The progress indicator is held back until this delay has passed.
            this.pendingJob = ClipboardHelper.INSTANCE.runDelayed(2000L, new DelayedLoadContinuation(this, null));
        }
    }

    @Override
    public void onStart() {
        ActivityPresenter activityPresenter = this.activityPresenter;
        if (activityPresenter != null) {
            // Assumes the activity presenter is a BaseActivityPresenter, otherwise
            // ClassCastException. Requests resume only while it is registered.
            if (((BaseActivityPresenter) activityPresenter).isRegistered()) {
                this.requests.resumeRequests();
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activityPresenter");
        throw null;
    }

    @Override
    public void onPause() {
        ActivityPresenter activityPresenter = this.activityPresenter;
        if (activityPresenter != null) {
            // The delayed continuations also end up here when their wait is over.
            activityPresenter.onPause();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activityPresenter");
            throw null;
        }
    }

    @Override
    public void onStop() {
        ActivityPresenter activityPresenter = this.activityPresenter;
        if (activityPresenter != null) {
            if (((BaseActivityPresenter) activityPresenter).isRegistered()) {
                RequestRegistry requestRegistry = this.requests;
                // The registry is marked active before dispatching and is told whether the
                // presenter stays, which is the negation of isRemoving.
                requestRegistry.active = true;
                requestRegistry.dispatchResult(!isRemoving());
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activityPresenter");
        throw null;
    }

    @Override
    public final void onDestroy() {
        ActivityPresenter activityPresenter = this.activityPresenter;
        if (activityPresenter != null) {
            if (((BaseActivityPresenter) activityPresenter).isRegistered()) {
                // isRemoving is evaluated twice: once for the dispatch flag and once to decide
                // whether to evict the cache entry.
                this.requests.dispatchResult(!isRemoving());
                if (isRemoving()) {
                    // Drops the data cached for this presenter once it is gone for good.
                    PresenterCache presenterCache = this.cache;
                    // The key is the cache owner's, so it removes the same entry the cache stores
                    // under for this presenter.
                    PresenterCache.instances.remove(presenterCache.key);
                }
            }
            // The delay job is cancelled and the field cleared whatever the registration state.
            Job job = this.pendingJob;
            if (job != null) {
                job.cancel(null);
                this.pendingJob = null;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activityPresenter");
        throw null;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
    }

    @Override
    public final void onRequestCancel(ActionDispatcher request) {
        Intrinsics.checkNotNullParameter(request, "request");
    }

    @Override
    public void onActivityResultDispatch(int requestCode, int resultCode, Intent data) {
        // The flag is cleared before observers run. Observers receive only the request code, not
        // the result code or the data.
        this.isActivityStartedForResult = false;
        ArrayList<PresenterCallback> arrayList = this.observers;
        if (arrayList != null) {
            for (PresenterCallback presenterCallback : arrayList) {
                presenterCallback.onActivityResult(requestCode);
            }
        }
    }

    @Override
    public final void addObserver(PresenterCallback observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        if (this.observers == null) {
            // The list is created lazily with room for three observers.
            this.observers = new ArrayList<>(3);
        }
        ArrayList<PresenterCallback> arrayList = this.observers;
        Intrinsics.checkNotNull(arrayList);
        arrayList.add(observer);
    }

    @Override
    public final void requestPermissions(ActionDispatcher request, StateListener listener) {
        Intrinsics.checkNotNullParameter(request, "request");
        this.requests.requestPermissions(request, listener);
    }

    @Override
    public final Object getOrCreate(String key, ValueFactory factory) {
        return this.cache.getOrCreate(key, factory);
    }

    public final void setContentVisible(boolean visible) {
        // While the onPostCreate delay is pending the request is dropped, not queued, so a call
        // made in those two seconds has no effect once the delay ends.
        if (this.pendingJob == null) {
            PresenterFragment presenterFragment = this.fragment;
            if (presenterFragment == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragment");
                throw null;
            }
            View view = presenterFragment.progressView;
            // Current state is the progress view's visibility when no fade is running, otherwise
            // the target recorded in isReady, and nothing happens when it already matches.
            // Example: visible false, no animator and the progress view VISIBLE give a mismatch,
            // so a fade to alpha 0 starts.
            if (view != null && visible != (presenterFragment.alphaAnimator == null ? view.getVisibility() == View.VISIBLE : presenterFragment.isReady)) {
                ViewPropertyAnimator viewPropertyAnimator = presenterFragment.alphaAnimator;
                if (viewPropertyAnimator != null) {
                    // A running fade is cancelled so only one animator drives the alpha. The
                    // progress view is made visible so that a fade in either direction can be
                    // seen.
                    viewPropertyAnimator.cancel();
                }
                View progressView = presenterFragment.progressView;
                Intrinsics.checkNotNull(progressView);
                progressView.setVisibility(View.VISIBLE);
                presenterFragment.isReady = visible;
                View initialProgress = presenterFragment.initialProgress;
                Intrinsics.checkNotNull(initialProgress);
                // The alpha is animated on initialProgress, while visibility was set on
                // progressView. The end listener is given the target, the fragment and the value
                // 2.
                ViewPropertyAnimator fadeAnimator = initialProgress.animate().alpha(visible ? 1.0f : 0.0f).setListener(new SnackbarAnimatorListener(visible, presenterFragment, 2)).withLayer();
                presenterFragment.alphaAnimator = fadeAnimator;
                Intrinsics.checkNotNull(fadeAnimator);
                fadeAnimator.start();
            }
        }
    }

    @Override
    public final void startActivity(Intent intent) {
        ActivityPresenter activityPresenter = this.activityPresenter;
        if (activityPresenter != null) {
            ((BaseActivityPresenter) activityPresenter).startActivity(intent);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activityPresenter");
            throw null;
        }
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        ActivityPresenter activityPresenter = this.activityPresenter;
        if (activityPresenter != null) {
            ((BaseActivityPresenter) activityPresenter).startActivityForResult(intent, requestCode);
            // The base flag is set only after the launch call returns, and the activity
            // presenter's own startedForResult is then reset to false.
            this.isActivityStartedForResult = true;
            ActivityPresenter activityPresenter2 = this.activityPresenter;
            if (activityPresenter2 != null) {
                ((BaseActivityPresenter) activityPresenter2).startedForResult = false;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activityPresenter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activityPresenter");
            throw null;
        }
    }

    @Override
    public final BaseActivity getActivityHost() {
        ActivityHost activityHost = this.activity;
        if (activityHost != null) {
            // The host is cast to BaseActivity, so a host of another type throws
            // ClassCastException.
            return (BaseActivity) activityHost;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    public final void updateOverlayVisibility() {
        PresenterFragment presenterFragment = this.fragment;
        if (presenterFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragment");
            throw null;
        }
        // The content view should show only on secondary screens, that is, when isRootPresenter is
        // false.
        boolean isSecondaryScreen = isSecondaryScreen();
        View view = presenterFragment.contentView;
        if (view != null) {
            // Current state is the content view's visibility when no animator is running,
            // otherwise the target stored in isResumed. A match returns without any work.
            if (isSecondaryScreen != (presenterFragment.translationAnimator == null ? view.getVisibility() == View.VISIBLE : presenterFragment.isResumed)) {
                // Time since the fragment's startTime on the elapsedRealtime clock. For example,
                // 40 ms takes the instant branch and 250 ms the animated one.
                long elapsed = SystemClock.elapsedRealtime() - presenterFragment.startTime;
                ViewPropertyAnimator viewPropertyAnimator = presenterFragment.translationAnimator;
                if (viewPropertyAnimator != null) {
                    viewPropertyAnimator.cancel();
                    // The old animator is cancelled and cleared, so after the instant branch
                    // translationAnimator is null and the next call reads the view's visibility
                    // again.
                    presenterFragment.translationAnimator = null;
                }
                // Shortly after start the overlay is switched at once instead of animated.
                if (elapsed < 100L) {
                    View contentView = presenterFragment.contentView;
                    Intrinsics.checkNotNull(contentView);
                    contentView.setVisibility(isSecondaryScreen ? View.VISIBLE : View.GONE);
                    contentView.setAlpha(isSecondaryScreen ? 1.0f : 0.0f);
                } else {
                    View contentView = presenterFragment.contentView;
                    Intrinsics.checkNotNull(contentView);
                    // The view is made visible first so a fade-out can be seen. Both listeners
                    // receive the target, and the end listener also gets the value 1.
                    contentView.setVisibility(View.VISIBLE);
                    presenterFragment.isResumed = isSecondaryScreen;
                    ViewPropertyAnimator fadeAnimator = contentView.animate().alpha(isSecondaryScreen ? 1.0f : 0.0f).setUpdateListener(new SnackbarAnimatorListener(presenterFragment, isSecondaryScreen)).setListener(new SnackbarAnimatorListener(isSecondaryScreen, presenterFragment, 1)).withLayer();
                    presenterFragment.translationAnimator = fadeAnimator;
                    Intrinsics.checkNotNull(fadeAnimator);
                    fadeAnimator.start();
                }
                View contentView = presenterFragment.contentView;
                Intrinsics.checkNotNull(contentView);
                contentView.getAlpha();
            }
        }
    }

    /** Called each time the screen reaches Resumed, before its observers; presenters override it. */
    public void notifyResumed() {
    }
}
