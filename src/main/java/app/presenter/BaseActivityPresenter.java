/*
 * Base for activity presenters that keeps all attached presenters in one static list, treats its
 * last entry as the topmost, and forwards activity results, back presses, menu clicks and focus
 * changes to the presenters of visible fragments. onPresenterAttach registers the instance, and
 * onStart, onStop and onDestroy act on requests only while it is registered. Request subscriptions
 * live in a RequestRegistry: onStart resumes them, and onStop and onDestroy release them.
 * cleanupFinished drops presenters whose activity is finishing, along with their cache entries.
 * startingActivity blocks a second launch until the app comes back, and stops of the topmost
 * presenter add one to a persisted counter.
 */
package app.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.function.Consumer;

import app.action.PermissionsModel;
import app.analytics.AnalyticsTracker;
import app.analytics.ClipboardHelper;
import app.core.ValueFactory;
import base.ActionDispatcher;
import base.AppComponent;
import base.StateListener;
import components.AppComponents;
import app.mvp.fragment.ActivityHost;
import app.mvp.fragment.BaseActivity;
import app.mvp.fragment.BottomSheetAnimatorListener;
import app.mvp.fragment.PresenterFragment;
import app.companion.onboarding.SplashFragment;
import app.preference.CachedPreference;
import app.preference.IntPreference;
import kotlinx.coroutines.Job;
import storage.PreferenceWriter;

public abstract class BaseActivityPresenter implements ActivityPresenter, RequestListener {
    /**
     * Persisted counter with default 0, raised by one in onStop when the topmost or only presenter
     * stops and no launch started by this presenter is in flight.
     */
    public static final IntPreference hideActivityCountKey;
    /**
     * App-wide list of attached presenters in attach order. isRegistered checks membership here,
     * and onStop takes the last element as the topmost. Entries leave through onDestroy or
     * cleanupFinished.
     */
    public static final ArrayList<BaseActivityPresenter> instances;
    /**
     * onDestroy sets this from the activity and onPresenterAttach clears it, so it stays true from
     * a destroy caused by a configuration change until the next attach.
     */
    public static boolean changingConfigurations;
    /** A deep link waiting to be opened, and where it came from; dropped on every stop. */
    public static String pendingDeepLink;
    public static String pendingDeepLinkSource;
    /**
     * Created on the first addObserver call, so it is null until then and every reader checks for
     * null.
     */
    public ArrayList<PresenterCallback> observers;
    public PermissionsModel requestPermissionsModel;
    public ActivityHost activity;
    /**
     * Built with this presenter as its listener, so the registry reports each pending dispatcher
     * to onRequestCancel, which does nothing here.
     */
    public final RequestRegistry requests = new RequestRegistry(this);
    /**
     * The cache key is this presenter's class name, so a recreated presenter of the same class
     * finds the same stored instances.
     */
    public final PresenterCache cache = new PresenterCache(this);
    public final boolean keepAlive = true;
    /**
     * Set after a launch and cleared by onStart and onActivityResultDispatch. While it is set,
     * further launches are ignored, canStayAlive returns true, and onStop does not count the stop.
     */
    public boolean startingActivity;
    /**
     * Says whether a result belongs to this level's observers or to a fragment presenter.
     * onSaveInstanceState stores it so it survives recreation.
     */
    public boolean startedForResult;
    public AuthorizationPresenterHelper authorizationPresenterHelper;
    /**
     * Handle for the delayed load started in onPostCreate, kept so onDestroy can cancel it.
     */
    public Job timer;

    static {
        hideActivityCountKey = new IntPreference("hideActivityCount", 0);
        instances = new ArrayList<>();
    }

    @Override
    public boolean isRootPresenter() {
        // Every presenter counts as root except a SplashFragment. Being root turns on the delayed
        // load in onPostCreate and hides the content in updateToolbarVisibility.
        return !(this instanceof SplashFragment);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        if (isRootPresenter()) {
            // Only root presenters schedule the load, 2000 ms after creation. If the presenter is
            // destroyed first, onDestroy cancels the job.
            timer = ClipboardHelper.INSTANCE.runDelayed(
                    2000L,
                    new DelayedFragmentLoadContinuation(this, null)
            );
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public final void onActivityResultDispatch(int requestCode, int resultCode, Intent intent) {
        cleanupFinished();
        // The launched activity has returned, so launches are allowed again.
        startingActivity = false;
        // When this level did not launch for a result, the result goes to the first visible
        // fragment presenter flagged isActivityStartedForResult and to no other. If no fragment is
        // flagged, the result is dropped.
        if (!startedForResult) {
            for (PresenterFragment fragmentHost : ((BaseActivity) activity).getVisibleFragments()) {
                if (((BasePresenter) fragmentHost.getPresenter()).isActivityStartedForResult) {
                    fragmentHost.getPresenter().onActivityResultDispatch(requestCode, resultCode, intent);
                    return;
                }
            }
            return;
        }
        // The flag is cleared before observers run so that a later result is not taken for this
        // one. Observers receive only the request code, not the result code or the intent.
        startedForResult = false;
        if (observers != null) {
            for (PresenterCallback observer : observers) {
                observer.onActivityResult(requestCode);
            }
        }
    }

    @Override
    public void onPresenterAttach(Bundle bundle) {
        // Reads the key written by onSaveInstanceState. A null bundle, as on first creation, gives
        // false.
        startedForResult = bundle != null && bundle.getBoolean("baseIsActivityStartedForResult");
        instances.add(this);
        // Runs after registration. It removes only presenters whose activity is finishing, so the
        // new entry stays.
        cleanupFinished();
        // onSaveInstanceState reads lastTag from this helper, so attach must run before any state
        // is saved.
        authorizationPresenterHelper = new AuthorizationPresenterHelper(bundle);
        changingConfigurations = false;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Deque deque = ((BaseActivity) activity).getCurrentFragmentStack();
        // The top fragment, the last in the deque, gets the item first. If it handles the item,
        // the method stops there. Every path returns false.
        if (deque != null && !deque.isEmpty() && ((PresenterFragment) deque.peekLast()).getPresenter().onOptionsItemSelected(menuItem)) {
            return false;
        }
        // Up (home) that the top fragment did not handle visits the child fragments and then
        // finishes the activity.
        if (menuItem.getItemId() == android.R.id.home) {
            finishChildFragments();
            activity.finish();
        }
        return false;
    }

    @Override
    public final void addObserver(PresenterCallback presenterCallback) {
        if (observers == null) {
            // The first observer creates the list with room for three.
            observers = new ArrayList<>(3);
        }
        observers.add(presenterCallback);
    }

    @Override
    public final boolean handleBackOnly() {
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (PresenterFragment fragmentHost : ((BaseActivity) activity).getVisibleFragments()) {
            Presenter presenter = fragmentHost.getPresenter();
        }
    }

    public @Override final void onRequestCancel(ActionDispatcher actionDispatcher) {
    }

    @Override
    public final Object getOrCreate(String key, ValueFactory cacheFactory) {
        // Delegates to the app-wide cache under this class's name, so the value outlives this
        // presenter object until the activity finishes.
        return cache.getOrCreate(key, cacheFactory);
    }

    @Override
    public final boolean onBackPressedDispatch() {
        Deque<PresenterFragment> currentFragmentStack = ((BaseActivity) activity).getCurrentFragmentStack();
        // A false from the top fragment's presenter is passed straight up. An empty or missing
        // stack, or a true from the top, goes on to visit child fragments and returns true.
        if (!(currentFragmentStack == null || currentFragmentStack.isEmpty()) && !currentFragmentStack.peekLast().getPresenter().onBackPressedDispatch()) {
            return false;
        }
        finishChildFragments();
        return true;
    }

    @Override
    public final ActivityHost getActivityRef() {
        return activity;
    }

    @Override
    public void onDestroy() {
        // Only a registered presenter releases its requests. It passes true when the activity is
        // only being recreated, and it drops its cache entries only when the activity is
        // finishing, so a recreated presenter of the same class gets them back.
        if (isRegistered()) {
            requests.dispatchResult(!activity.isFinishing());
            if (activity.isFinishing()) {
                PresenterCache.instances.remove(cache.key);
            }
            instances.remove(this);
        }
        // Cancels the pending delayed load if it has not run yet.
        Job scheduledTask = timer;
        if (scheduledTask != null) {
            scheduledTask.cancel(null);
            timer = null;
        }
        // Records whether this destroy is part of a configuration change. The value holds until
        // the next attach.
        changingConfigurations = activity.isChangingConfigurations();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The default does not consume the key.
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // onPresenterAttach reads this key back after recreation.
        bundle.putBoolean("baseIsActivityStartedForResult", startedForResult);
        bundle.putString("authorizationLastTag", authorizationPresenterHelper.lastTag);
        if (observers != null) {
            for (PresenterCallback observer : observers) {
                observer.onSaveState(bundle);
            }
        }
    }

    @Override
    public void onStart() {
        // Returning to the foreground ends any launch in flight, and a registered presenter
        // subscribes all of its recorded requests again.
        cleanupFinished();
        startingActivity = false;
        if (isRegistered()) {
            requests.resumeRequests();
        }
    }

    @Override
    public final void onStop() {
        if (isRegistered()) {
            // Setting active again makes requests added while stopped only recorded until the next
            // onStart. The recorded listeners are then unsubscribed, with true unless the activity
            // is finishing.
            requests.active = true;
            requests.dispatchResult(!activity.isFinishing());
        }
        // counts stops of the topmost or the only remaining presenter
        if (!startingActivity && ((!getActivityRef().isFinishing() && !instances.isEmpty() && instances.get(instances.size() - 1) == this) || (instances.isEmpty() || (instances.size() == 1 && instances.get(0) == this)))) {
            CachedPreference hideActivityCountKey = BaseActivityPresenter.hideActivityCountKey;
            // Reads the stored count and writes it back raised by one.
            PreferenceWriter.write(hideActivityCountKey, ((Number) hideActivityCountKey.get()).intValue() + 1);
        }
        pendingDeepLink = null;
        pendingDeepLinkSource = null;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // Every visible fragment presenter gets the focus change, not only the top one.
        for (PresenterFragment fragmentHost : ((BaseActivity) activity).getVisibleFragments()) {
            fragmentHost.getPresenter().onWindowFocusChanged(hasFocus);
        }
    }

    public @Override final void requestPermissions(ActionDispatcher actionDispatcher, StateListener stateListener) {
        requests.requestPermissions(actionDispatcher, stateListener);
    }

    public final boolean canStayAlive() {
        // True while finishing, while a screen change runs (touches are off until its transition
        // ends), or while a launch is in flight: the screens' click handlers drop the click then.
        return activity.isFinishing() || !((BaseActivity) activity).touchEnabled || startingActivity;
    }

    @Override
    public final void startActivity(Intent intent) {
        // A second call before onStart or a result arrives is silently ignored.
        if (startingActivity) {
            return;
        }
        activity.startActivity(intent);
        // The flag is set only after the platform call returns. A launch that throws leaves it
        // false, so a retry such as the fallback in NotificationPermissionHelper is not blocked.
        startingActivity = true;
        for (PresenterFragment next : ((BaseActivity) activity).getVisibleFragments()) {
            next.getPresenter();
        }
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        if (startingActivity) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
        startingActivity = true;
        for (PresenterFragment next : ((BaseActivity) activity).getVisibleFragments()) {
            next.getPresenter();
        }
        // The result will go to this level's observers and not to a fragment presenter.
        startedForResult = true;
    }

    @Override
    public final BaseActivity getActivityHost() {
        return (BaseActivity) activity;
    }

    public static AppComponent getAppComponent() {
        return AppComponentHolder.getAppComponent();
    }

    /** Calls onChange whenever dispatcher's task ends (or at once if none runs), while this presenter is started. */
    public final void observe(ActionDispatcher dispatcher, Consumer<ActionDispatcher> onChange) {
        // Goes through the registry, so the listener is subscribed only while the presenter is
        // started. onHide is the trigger.
        requestPermissions(dispatcher, new StateListener() {
            @Override
            public void onHide() {
                onChange.accept(dispatcher);
            }
        });
    }

    public final AnalyticsTracker getAnalytics() {
        return AppComponents.get().getAnalytics();
    }

    public final Intent getActivityIntent() {
        return activity.getIntent();
    }

    public final boolean isRegistered() {
        // Linear scan of the app-wide list.
        return instances.contains(this);
    }

    public final void finishChildFragments() {
        for (PresenterFragment fragmentHost : ((BaseActivity) activity).getAllFragments()) {
            if (fragmentHost.hasPresenter()) {
                fragmentHost.getPresenter();
            }
        }
    }

    public final void notifyChildrenHidden() {
        Iterator<PresenterFragment> it = ((BaseActivity) activity).getVisibleFragments().iterator();
        while (it.hasNext()) {
            ((BasePresenter) it.next().getPresenter()).fragment.onReady();
        }
    }

    public final void updateToolbarVisibility() {
        BaseActivity baseActivity = (BaseActivity) activity;
        // There is no content view yet, so there is nothing to show or hide.
        if (baseActivity.viewContent == null) {
            return;
        }
        // The content is shown only for non-root presenters.
        boolean show = !isRootPresenter();
        // With no animation running, the current state is the view's visibility. During a fade,
        // started holds the fade's target. The method acts only when the wanted state differs.
        if (show != (baseActivity.propertyAnimator == null ? baseActivity.getViewContent().getVisibility() == View.VISIBLE : baseActivity.started)) {
            long elapsedRealtime = SystemClock.elapsedRealtime() - baseActivity.createdTime;
            ViewPropertyAnimator viewPropertyAnimator = baseActivity.propertyAnimator;
            if (viewPropertyAnimator != null) {
                // Cancels a running fade so two animations do not fight over alpha.
                viewPropertyAnimator.cancel();
                baseActivity.propertyAnimator = null;
            }
            // Within 100 ms of the activity's creation the final state is applied without
            // animation. At 60 ms, for example, the view jumps to VISIBLE with alpha 1, or to GONE
            // with alpha 0.
            if (elapsedRealtime < 100) {
                baseActivity.getViewContent().setVisibility(show ? View.VISIBLE : View.GONE);
                baseActivity.getViewContent().setAlpha(show ? 1.0f : 0.0f);
            } else {
                // Otherwise the view stays visible during the fade, and started records the target
                // so the check above sees the fade's goal.
                baseActivity.getViewContent().setVisibility(View.VISIBLE);
                baseActivity.started = show;
                baseActivity.propertyAnimator = baseActivity.getViewContent().animate().alpha(show ? 1.0f : 0.0f).setUpdateListener(new BottomSheetAnimatorListener(baseActivity, show)).setListener(new BottomSheetAnimatorListener(show, baseActivity)).withLayer();
                baseActivity.propertyAnimator.start();
            }
            baseActivity.getViewContent().getAlpha();
        }
    }

    /**
     * Static sweep over all presenters. Each one whose activity is finishing releases its own
     * requests and those of its fragment presenters with false, loses their cache entries, and
     * leaves the list.
     */
    public static void cleanupFinished() {
        Iterator<BaseActivityPresenter> it = instances.iterator();
        while (it.hasNext()) {
            BaseActivityPresenter next = it.next();
            if (next.activity.isFinishing()) {
                next.requests.dispatchResult(false);
                PresenterCache presenterCache = next.cache;
                PresenterCache.instances.remove(presenterCache.key);
                for (PresenterFragment fragment : ((BaseActivity) next.activity).getAllFragments()) {
                    if (fragment.hasPresenter()) {
                        ((BasePresenter) fragment.getPresenter()).requests.dispatchResult(false);
                        PresenterCache fragmentCache = ((BasePresenter) fragment.getPresenter()).cache;
                        PresenterCache.instances.remove(fragmentCache.key);
                    }
                }
                // Removing through the iterator lets entries be deleted during the loop without a
                // ConcurrentModificationException.
                it.remove();
            }
        }
    }
}
