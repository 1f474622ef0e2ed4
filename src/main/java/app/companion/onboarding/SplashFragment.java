package app.companion.onboarding;

import ai.renratia.datingcopilot.App;
import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.companion.view.AutoOpenAppsFragment;
import ai.renratia.datingcopilot.features.companion.view.CompanionActivity;
import ai.renratia.datingcopilot.features.companion.view.MainFragment;
import ai.renratia.datingcopilot.features.companion.view.SettingsFragment;
import ai.renratia.datingcopilot.features.companion.view.SetupAccessibilityFragment;
import ai.renratia.datingcopilot.features.companion.view.SetupAppearOnTopFragment;
import ai.renratia.datingcopilot.features.companion.view.SetupSuccessFragment;
import ai.renratia.datingcopilot.features.companion.view.SubscriptionsFragment;
import ai.renratia.datingcopilot.features.companion.view.TutorialFragment;
import ai.renratia.datingcopilot.features.dev.view.DevActivity;
import ai.renratia.datingcopilot.features.onboarding.view.OnboardingFragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.transition.TransitionManager;
import android.util.Pair;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.AnalyticsTracker;
import app.analytics.AppHelpers;
import app.analytics.ClipboardHelper;
import app.animation.SplashExitAnimation;
import app.billing.state.DeeplinkViewModel;
import app.billing.state.PlayInstallReferrerHandler;
import app.billing.state.ReferrerCallback;
import app.collections.Maps;
import app.core.AppGraph;
import app.core.ServiceRegistry;
import components.AppComponents;
import app.dialog.LoadingDialog;
import app.mvp.fragment.BaseActivity;
import app.mvp.fragment.PresenterFragment;
import params.AnalyticsParam;
import storage.PreferenceWriter;
import app.presenter.BaseActivityPresenter;
import app.splash.LaunchScreen;
import app.state.ActionHelpers;
import app.state.LaunchState;

import com.bumptech.glide.d_2;

import referrer.ReferrerConnection;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Activity-level presenter that decides the first screen once the deeplink, app component and
 * install-referrer sources have all settled, and then ends the system splash screen.
 */
public final class SplashFragment extends BaseActivityPresenter implements SplashView {
    private boolean viewsExist;
    private CompanionActivity activity;
    private PlayInstallReferrerHandler playInstallReferrer;
    private DeeplinkViewModel deeplink;
    /**
     * Static, so the flag outlives this presenter for the whole process. It is cleared on every
     * fresh attach, and while it is false isLaunchReady() returns false, so routeAtLaunch() does
     * nothing.
     */
    private static boolean allowDeeplink = true;
    /**
     * Static, so "Splash completed" is logged at most once per fresh attach, even though
     * routeAtLaunch() runs once for each observed source.
     */
    private static boolean pendingSplashLog;

    @Override
    public void onPresenterAttach(Bundle savedInstanceState) {
        super.onPresenterAttach(savedInstanceState);
        activity = (CompanionActivity) getActivityRef();
        ServiceRegistry appComponent = (AppGraph) AppComponents.get();
        playInstallReferrer = (PlayInstallReferrerHandler) appComponent.getOrCreate(PlayInstallReferrerHandler.class.getName(), PlayInstallReferrerHandler::new);
        deeplink = AppComponents.get().deeplink();

        if (savedInstanceState != null) {
            viewsExist = savedInstanceState.getBoolean("isViewsExist");
        }

        // All three sources call the same router. Whichever one settles last gets past the
        // isLaunchReady() gate and performs the routing.
        observe(deeplink, result -> routeAtLaunch());
        observe(getAppComponent(), result -> routeAtLaunch());
        observe(playInstallReferrer, result -> routeAtLaunch());

        if (savedInstanceState == null) {
            // Launch event
            LaunchState launchState = AppComponents.get().launchState();
            // A stored version code of -1 means no version has been saved yet, so this launch is
            // counted as an install as well as a launch.
            if (((Number) launchState.versionCode.get()).intValue() == -1) {
                AnalyticsTracker.trackEvent(AppComponents.get().analytics(), "Install event", null, false, 126);
            }
            AnalyticsTracker.trackEvent(AppComponents.get().analytics(), "Launch event", null, false, 126);
            // The version is saved after the install check has read it. Saving it first would hide
            // the -1 and stop the install event.
            if (launchState.isVersionChanged()) {
                PreferenceWriter.set(launchState.versionCode, ClipboardHelper.getVersionCode(AppComponents.get().application()));
            }

            // Clears any deeplink attribution left from an earlier session before this launch's
            // deeplink is resolved.
            AppComponents.get().dispatcher().send(Maps.fromPairs(
                new AnalyticsParam("deeplink_feature", null),
                new AnalyticsParam("deeplink_campaign", null),
                new AnalyticsParam("deeplink_channel", null)
            ));

            allowDeeplink = false;
            pendingSplashLog = true;
            ActionHelpers.reset(getAppComponent(), false, false, 3);

            // The referrer lookup only starts when the calling package matches and this is the
            // first launch. The result is cleared first so a stale value cannot be routed on.
            if (!playInstallReferrer.ready) {
                if (Objects.equals(ClipboardHelper.getCallingPackage(AppComponents.get().application()), "com.example.companion") && AppComponents.get().launchState().firstLaunch) {
                    playInstallReferrer.referrerResult = null;
                    App app = AppComponents.get().application();
                    ReferrerConnection connection = new ReferrerConnection(app);
                    ReferrerCallback callback = new ReferrerCallback(connection, playInstallReferrer);
                    // Loading is registered before connect() so the handler is already marked busy
                    // when the callback fires.
                    if (!playInstallReferrer.ready) {
                        playInstallReferrer.startLoading(callback, null);
                    }
                    connection.connect(callback);
                }
            }
        } else {
            // On recreation the lookups are not restarted. The state is re-dispatched so the
            // observers above run routeAtLaunch() again.
            getAppComponent().dispatch();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Tracks the app session with Branch
        Intent intent = getActivityIntent();
        // Added to the current intent before the deeplink lookup so the lookup starts a new
        // session instead of reusing the old one.
        intent.putExtra("branch_force_new_session", true);
        deeplink.dispatch(); deeplink.startDeeplink(getActivityIntent().getData(), activity, false);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ((Activity) activity).setIntent(intent);

        // Tracks the app session with Branch
        intent.putExtra("branch_force_new_session", true);
        // The final true marks this lookup as coming from a new intent, unlike the lookup in
        // onStart().
        deeplink.dispatch(); deeplink.startDeeplink(intent.getData(), activity, true);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // start timing the splash screen and attach its exit animation
            activity.splashShowing = true;
            activity.keepSplash = true;
            activity.splashStartTime = SystemClock.elapsedRealtime();
            activity.splashDismissed = false;
            LaunchScreen launchScreen = Objects.requireNonNull(activity.launchScreen);
            launchScreen.controller.setOnExitListener(new SplashExitAnimation(activity));
            // The launch screen is released once its exit listener is set, so it can be wired only
            // once.
            activity.launchScreen = null;
        }
    }

    @Override
    public void onPresenterStop() {
        // If any fragment's presenter is still pending, the activity is marked pending and its
        // dialogs are left open.
        for (PresenterFragment fragment : activity.getFragments()) {
            if (fragment.getPresenter().isPending()) {
                ((BaseActivity) getActivityRef()).setPending(true);
                return;
            }
            fragment.getPresenter();
        }
        LoadingDialog loadingDialog = activity.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            activity.loadingDialog = null;
        }
        Dialog alertDialog = activity.alertDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
            activity.alertDialog = null;
        }
    }

    //<editor-fold desc="Lifecycle">
    @Override
    public void onDestroy() {
        // Queued analytics events are written out before teardown so they are not lost with the
        // activity.
        getAnalytics().eventQueue.flush();
        super.onDestroy();
    }
    //</editor-fold>

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        final boolean handled;
        // The debug screen opens only in debug builds and only once the launch state is ready.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && isLaunchReady() && AppComponents.isDebugBuild(getActivityHost())) {
            startActivity(new Intent(getActivityHost(), DevActivity.class));
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated activity keeps its existing screens and does not route again.
        outState.putBoolean("isViewsExist", viewsExist);
    }

    //<editor-fold desc="Launch">
    private void routeAtLaunch() {
        // Every observer calls this method, so everything below runs only after all sources are
        // ready.
        if (!isLaunchReady()) {
            return;
        }

        boolean clearLaunchPath;
        // A pending launch path is consumed here, so it causes rebuilding only once. The flag
        // remembers that one was present.
        if (deeplink.launchPath != null) {
            deeplink.launchParams = null;
            deeplink.launchPath = null;
            clearLaunchPath = true;
        } else {
            clearLaunchPath = false;
        }

        if (pendingSplashLog) {
            AnalyticsTracker.trackEvent(getAnalytics(), "Splash completed", AppHelpers.buildMap(new AnalyticsParam[]{
                new AnalyticsParam("is first app launch", AppComponents.get().launchState().firstLaunch)
            }), false, 124);
            pendingSplashLog = false;
        }

        routing:
        {
            // Existing screens stay as they are unless a launch path arrived. In that case all
            // dialogs and attached fragments are dropped so the stack can be rebuilt.
            if (viewsExist) {
                if (!clearLaunchPath) {
                    break routing;
                }
                ArrayList<Dialog> dialogs = activity.dialogs;
                for (Dialog dialog : dialogs) {
                    dialog.dismiss();
                }
                dialogs.clear();
                for (PresenterFragment fragment : activity.getAttachedFragments()) {
                    fragment.callback = null;
                    activity.removeFragment(fragment);
                }
            }

            viewsExist = true;
            // Extras are discarded when the app is launched from recents, so an old "fragments"
            // list is not replayed.
            if ((getActivityIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
                getActivityIntent().replaceExtras((Bundle) null);
            }

            ArrayList<Bundle> fragmentBundles = getActivityIntent().getParcelableArrayListExtra("fragments");
            if (fragmentBundles != null) {
                Deque<Pair<PresenterFragment, String>> fragments = new ArrayDeque<>();
                for (Bundle fragmentArgs : fragmentBundles) {
                    String tag = fragmentArgs.getString("fragmentTag");
                    // An unknown tag gives null and then fails on requireNonNull. Every entry in
                    // "fragments" must therefore carry a known tag.
                    PresenterFragment fragment = switch (tag) {
                        case "setup_accessibility" -> new SetupAccessibilityFragment();
                        case "setup_appear_on_top" -> new SetupAppearOnTopFragment();
                        case "auto_open_apps" -> new AutoOpenAppsFragment();
                        case "settings" -> new SettingsFragment();
                        case "subscriptions" -> new SubscriptionsFragment();
                        case "main" -> new MainFragment();
                        default -> null;
                    };
                    Objects.requireNonNull(fragment);
                    fragment.arguments = fragmentArgs;
                    fragments.add(new Pair<>(fragment, tag));
                }
                activity.ensureFragmentStack(R.id.view_content_fragments, activity.currentTab);
                Deque<PresenterFragment> currentFragmentStack = (Deque<PresenterFragment>) Objects.requireNonNull(
                    ((Map<?, ?>) activity.fragmentStacks.get(R.id.view_content_fragments)).get(activity.currentTab));

                // prepare to replace current edge view with animation.
                PresenterFragment fragmentFrom = null;
                // The topmost live, ready fragment is kept so the menu can animate from it to the
                // new top.
                Iterator<PresenterFragment> iterator = currentFragmentStack.descendingIterator();
                while (iterator.hasNext()) {
                    PresenterFragment entry = iterator.next();
                    if (!entry.viewDestroyed && entry.getPresenter().isReady()) {
                        fragmentFrom = entry;
                        break;
                    }
                }

                // detach previous views and attach/initialize views
                for (PresenterFragment entry : currentFragmentStack) {
                    entry.detachView();
                }
                currentFragmentStack.clear();
                for (Pair<PresenterFragment, String> entry : fragments) {
                    PresenterFragment fragment = entry.first;
                    String tag = entry.second;
                    // build backstack
                    currentFragmentStack.add(fragment);
                    Objects.requireNonNull(tag);
                    fragment.initialize(activity.presenter, tag, R.id.view_content_fragments, activity.getViewContent(), currentFragmentStack);
                }

                // prepare to replace current edge view with animation.
                PresenterFragment fragmentTo = currentFragmentStack.peekLast();
                fragmentTo.createViewHierarchy();
                activity.refreshMenuFor(fragmentTo, fragmentFrom);
            } else {
                if ((Boolean) SetupPrefs.setupCompleted.get()) {
                    AnalyticsTracker.trackEvent(getAnalytics(), "Move to main at launch", null, false, 126);
                    moveToMain(false);
                } else {
                    // Onboarding is shown only when onboarding and the tutorial are both unseen,
                    // and the free-use unlocked screen has not been shown either. Otherwise the
                    // tutorial opens.
                    if ((!OnboardingPrefs.onboardingShown.get() && !(deeplink.isFreeUse() && AppUnlockedPresenter.appUnlockedShown.get()) && !TutorialController.tutorialShownKey.get())) {
                        AnalyticsTracker.trackEvent(getAnalytics(), "Move to onboarding at launch", null, false, 126);
                        OnboardingFragment fragment = new OnboardingFragment();
                        d_2.y(activity, fragment, "onboarding", false);
                    } else {
                        AnalyticsTracker.trackEvent(getAnalytics(), "Move to tutorial at launch", null, false, 126);
                        PresenterFragment fragment = new TutorialFragment();
                        Bundle args = new Bundle();
                        args.putBoolean("isFromOnboarding", true);
                        fragment.arguments = args;
                        d_2.y(activity, fragment, "tutorial", false);
                    }
                }
            }
        }

        // end the splash screen, keeping it shown for at least 100 ms
        if (!activity.splashFinished && activity.splashShowing) {
            activity.splashFinished = true;
            activity.keepSplash = false;
            // When a splash view is available, its exit animation ends the splash instead of the
            // timed path.
            if (activity.splashViewProvider != null) {
                activity.runSplashExitAnimation();
            } else if (SystemClock.elapsedRealtime() - activity.splashStartTime > 100L) {
                activity.splashDismissed = true;
                activity.splashShowing = false;
                activity.companionPresenter.onSplashFinished();
            } else {
                long delay = 100 - (SystemClock.elapsedRealtime() - activity.splashStartTime);
                ClipboardHelper.postDelayed(activity.finishSplashRunnable, delay);
            }
        }
    }

    public boolean isLaunchReady() {
        // True only when none of the three sources is still marked ready, and the deeplink is
        // allowed. Because allowDeeplink is false after a fresh attach, this stays false until
        // something sets it again.
        return !getAppComponent().ready &&
            (!playInstallReferrer.ready) &&
            (!deeplink.ready) &&
            allowDeeplink;
    }
    //</editor-fold>

    //<editor-fold desc="Routing">
    public void moveToMain(boolean animate) {
        // Without an existing main screen a new one is added. Otherwise the back stack is popped
        // down to it.
        if ((MainFragment) activity.findFragmentByTag("main") == null) {
            d_2.y(activity, new MainFragment(), "main", animate);
        } else {
            if (animate) {
                activity.prepareTransition();
                activity.setInteractive(false);
                View view = activity.getViewContent().findViewById(R.id.view_content_fragments);
                TransitionManager.beginDelayedTransition((ViewGroup) view, activity.fragmentTransition);
            }
            if (activity.currentTab == null) {
                activity.popBackStackUntil(null, "main");
            } else {
                Deque<PresenterFragment> stack = activity.getCurrentFragmentStack();
                PresenterFragment fragmentFrom = null;
                if (stack != null) {
                    // The topmost live, ready fragment is used as the source of the transition,
                    // and then every live view in the stack is destroyed.
                    Iterator<PresenterFragment> iterator = stack.descendingIterator();
                    while (iterator.hasNext()) {
                        PresenterFragment entry = iterator.next();
                        if (!entry.viewDestroyed && entry.getPresenter().isReady()) {
                            fragmentFrom = entry;
                            break;
                        }
                    }
                    for (PresenterFragment entry : stack) {
                        if (!entry.viewDestroyed) {
                            entry.destroyView();
                        }
                    }
                }
                // The tab is cleared before popping so the pop runs against the non-tab stack.
                activity.currentTab = null;
                activity.popBackStackUntil(fragmentFrom, "main");
            }
        }
    }

    public void returnToMain() {
        PresenterFragment mainFragment = (MainFragment) activity.findFragmentByTag("main");
        if (mainFragment != null) {
            // move the main screen to the top of the back stack that holds it
            SparseArray<?> fragmentStacks = activity.fragmentStacks;
            int size = fragmentStacks.size();
            for (int i = 0; i < size; i++) {
                Map<?, ?> stacks = (Map<?, ?>) fragmentStacks.valueAt(i);
                for (Object value : stacks.values()) {
                    Deque<PresenterFragment> stack = (Deque<PresenterFragment>) value;
                    if (!stack.contains(mainFragment)) {
                        continue;
                    }
                    // Moving main to the end of its deque puts it on top. Its view is rebuilt with
                    // a transition only if it had been destroyed.
                    stack.removeFirstOccurrence(mainFragment);
                    stack.add(mainFragment);
                    if (mainFragment.viewDestroyed) {
                        activity.prepareTransition();
                        activity.setInteractive(false);
                        View view = activity.getViewContent().findViewById(R.id.view_content_fragments);
                        TransitionManager.beginDelayedTransition((ViewGroup) view, activity.fragmentTransition);
                        mainFragment.createViewHierarchy();
                        activity.refreshMenuFor(mainFragment, null);
                        activity.notifyFragmentShown(mainFragment);
                    }
                    return;
                }
            }
            // Reached only when main was found by tag but is in none of the back stacks.
            throw new RuntimeException("findBackStackForFragment: fragment not found!");
        } else {
            d_2.c(activity, new MainFragment(), "main", true);
        }
    }

    public void showTutorialOrMain(boolean hasAllAccessibilityPermissions) {
        if (hasAllAccessibilityPermissions) {
            PresenterFragment fragment = new TutorialFragment();
            Bundle args = new Bundle();
            args.putBoolean("isFromOnboarding", true);
            fragment.arguments = args;
            d_2.c(activity, fragment, "tutorial", true);
        } else {
            returnToMain();
        }
        // Setup screens are removed after the next screen is added, so the stack is never empty in
        // between.
        removeSetupSuccess();
    }

    public void showSubscriptions() {
        PresenterFragment mainFragment = activity.findFragmentByTag("main");
        // Requires the main screen to be present; it is detached before subscriptions is shown on
        // top of it.
        Objects.requireNonNull(mainFragment);
        activity.detachFragment(mainFragment);
        SubscriptionsFragment subscriptionsFragment = new SubscriptionsFragment();
        Bundle args = new Bundle();
        args.putBoolean("isFromOnboarding", false);
        subscriptionsFragment.arguments = args;
        d_2.c(activity, subscriptionsFragment, "subscriptions", true);
    }

    public void removeSetupScreens() {
        SetupAppearOnTopFragment setupAppearOnTopFragment = (SetupAppearOnTopFragment) activity.findFragmentByTag("setup_appear_on_top");
        if (setupAppearOnTopFragment != null) {
            activity.removeFragment(setupAppearOnTopFragment);
        }
        SetupAccessibilityFragment setupAccessibilityFragment = (SetupAccessibilityFragment) activity.findFragmentByTag("setup_accessibility");
        if (setupAccessibilityFragment != null) {
            activity.removeFragment(setupAccessibilityFragment);
        }
    }

    public void showSetupSuccess() {
        // Setup is marked complete first, so the next launch routes straight to main.
        PreferenceWriter.set(SetupPrefs.setupCompleted, true);
        d_2.c(activity, new SetupSuccessFragment(), "setup_success", false);
        removeSetupScreens();
    }

    public void removeSetupSuccess() {
        removeSetupScreens();
        SetupSuccessFragment setupSuccessFragment = (SetupSuccessFragment) activity.findFragmentByTag("setup_success");
        if (setupSuccessFragment != null) {
            activity.removeFragment(setupSuccessFragment);
        }
    }
    //</editor-fold>
}
