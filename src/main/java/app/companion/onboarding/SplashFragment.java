/*
 * Decides which screen the companion activity shows at launch and ends its splash screen, then
 * offers routes between the main, tutorial, subscriptions and setup screens. A fresh attach logs
 * install and launch events, sends empty deeplink attribution, resets the app component and may
 * start an install-referrer lookup; a restore only calls dispatch. The deeplink model, the app
 * component and the referrer handler each call routeAtLaunch when they change. It waits until
 * isLaunchReady finds none of their ready flags set. It then rebuilds the tab's stack from a
 * "fragments" intent extra, or picks main, onboarding or tutorial from preferences. viewsExist is
 * saved across recreation so existing screens are rebuilt only when deeplink params arrive.
 */
package app.companion.onboarding;

import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.companion.view.CompanionActivity;
import ai.renratia.datingcopilot.features.dev.view.DevActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import app.analytics.ClipboardHelper;
import app.animation.CompanionInsetsListener;
import app.billing.state.DeeplinkViewModel;
import app.billing.state.InstallReferrerHandler;
import app.billing.state.PlayInstallReferrerHandler;
import app.mvp.fragment.BaseActivity;
import app.mvp.fragment.FragmentNavigator;
import app.mvp.fragment.PresenterFragment;
import app.preference.BooleanPreference;
import app.presenter.BaseActivityPresenter;
import app.state.LaunchState;
import components.AppComponents;
import storage.PreferenceWriter;

import androidx.core.splashscreen.SplashScreen;

import com.android.installreferrer.api.InstallReferrerClient;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class SplashFragment extends BaseActivityPresenter implements SplashView {
    /**
     * Read here by key, as the onboarding, app-unlocked and tutorial screens store them, so that
     * routing does not need those screens built: OnboardingActivity.onboardingDoneKey,
     * AppUnlockedPresenter.appUnlockedShown, TutorialController.tutorialShownKey.
     */
    static final BooleanPreference onboardingShown = new BooleanPreference("isOnboardingDone", false);
    static final BooleanPreference appUnlockedShown = new BooleanPreference("isAppUnlockedShown", false);
    static final BooleanPreference tutorialShown = new BooleanPreference("isTutorialShown", false);

    /**
     * Set by the first routing pass that builds screens. After that, routeAtLaunch leaves the
     * screens alone unless deeplink params were just consumed.
     */
    private boolean viewsExist;
    private CompanionActivity activity;
    private PlayInstallReferrerHandler playInstallReferrer;
    private DeeplinkViewModel deeplink;
    /**
     * Static, so the flag outlives this presenter for the whole process. It is set on every fresh
     * attach; while it is false isLaunchReady() returns false, so routeAtLaunch() does nothing.
     */
    private static boolean allowDeeplink = true;
    /**
     * Set on each fresh attach and cleared once "Splash completed" is logged, so that event is
     * sent at most once per fresh attach although routeAtLaunch may run many times.
     */
    private static boolean pendingSplashLog;

    @Override
    public void onPresenterAttach(Bundle savedInstanceState) {
        super.onPresenterAttach(savedInstanceState);
        activity = (CompanionActivity) getActivityRef();
        // routeAtLaunch reads both of these fields, so they are assigned before the observers
        // below are registered.
        playInstallReferrer = (PlayInstallReferrerHandler) getOrCreate(PlayInstallReferrerHandler.class.getName(), PlayInstallReferrerHandler::new);
        deeplink = (DeeplinkViewModel) getOrCreate(DeeplinkViewModel.class.getName(), DeeplinkViewModel::new);

        if (savedInstanceState != null) {
            viewsExist = savedInstanceState.getBoolean("isViewsExist");
        }

        // Any of the three sources can call routeAtLaunch, which returns early until isLaunchReady
        // passes, so the source that settles last is the one that routes.
        observe(deeplink, result -> routeAtLaunch());
        observe(getAppComponent(), result -> routeAtLaunch());
        observe(playInstallReferrer, result -> routeAtLaunch());

        if (savedInstanceState == null) {
            // Launch event
            LaunchState launchState = AppComponents.get().launchState();
            // A stored version code of -1 adds an install event ahead of the launch event.
            if (((Number) launchState.versionCode.get()).intValue() == -1) {
                AnalyticsTracker.trackEvent(getAnalytics(), "Install event", null, false, 126);
            }
            AnalyticsTracker.trackEvent(getAnalytics(), "Launch event", null, false, 126);
            // The stored code is rewritten only after the check above has read the old value.
            if (launchState.isVersionChanged()) {
                PreferenceWriter.write(launchState.versionCode, launchState.currentVersionCode());
            }

            // Each fresh launch sends the three deeplink attribution keys, all with null values.
            Map<String, Object> attribution = new HashMap<>();
            attribution.put("deeplink_feature", null);
            attribution.put("deeplink_campaign", null);
            attribution.put("deeplink_channel", null);
            AppComponents.get().getServiceHub().trackParams(attribution);

            allowDeeplink = true;
            pendingSplashLog = true;
            getAppComponent().reset(false, false);

            // The lookup starts only when the handler is not already ready, the installer package
            // name matches, and this is the first launch; Objects.equals treats a null installer
            // name as no match.
            if (!playInstallReferrer.ready) {
                Context app = AppComponents.get().getContext();
                if (Objects.equals(app.getPackageManager().getInstallerPackageName(app.getPackageName()), "com.example.companion") && AppComponents.get().launchState().firstLaunch) {
                    playInstallReferrer.attributes = null;
                    InstallReferrerClient connection = InstallReferrerClient.newBuilder(app).build();
                    InstallReferrerHandler callback = new InstallReferrerHandler(connection, playInstallReferrer);
                    if (!playInstallReferrer.ready) {
                        // The handler is started with the callback before the connection is opened
                        // with that same callback.
                        playInstallReferrer.start(callback, null);
                    }
                    connection.startConnection(callback);
                }
            }
        } else {
            // A restored presenter skips logging, attribution and reset, and only calls dispatch
            // on the app component.
            getAppComponent().dispatch();
        }
    }

    @Override
    public void onStart() {
        // Tracks the app session with Branch
        Intent intent = getActivityIntent();
        // The extra goes on the activity's intent before the deeplink lookup reads that intent's
        // data; the third argument is false here and true for a new intent.
        intent.putExtra("branch_force_new_session", true);
        // The lookup starts before the observers are resumed, so they find it running and wait.
        deeplink.handleDeeplink(getActivityIntent().getData(), activity, false);

        super.onStart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ((Activity) activity).setIntent(intent);

        // Tracks the app session with Branch
        intent.putExtra("branch_force_new_session", true);
        deeplink.handleDeeplink(intent.getData(), activity, true);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // start timing the splash screen and attach its exit animation
            activity.isBusy = true;
            activity.isActive = true;
            activity.lastTimestamp = SystemClock.elapsedRealtime();
            activity.refreshRequested = false;
            // Throws if the activity has no splash screen; the field is cleared once the exit
            // listener is attached.
            SplashScreen launchScreen = Objects.requireNonNull(activity.splashScreen);
            launchScreen.setOnExitAnimationListener(new CompanionInsetsListener(activity));
            activity.splashScreen = null;
        }
    }

    public void onPresenterStop() {
        for (PresenterFragment fragment : activity.getFragments()) {
            // If any screen's presenter started an activity for a result, the activity is marked
            // pending and both dialogs stay open; otherwise the loading and alert dialogs are
            // dismissed and cleared.
            if (((app.presenter.BasePresenter) fragment.getPresenter()).isActivityStartedForResult) {
                ((BaseActivity) getActivityRef()).setPending(true);
                return;
            }
            fragment.getPresenter();
        }
        Dialog loadingDialog = activity.loadingDialog;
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
        super.onDestroy();
    }
    //</editor-fold>

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        final boolean handled;
        // Volume-up opens the developer screen only once launch routing is ready and the build is
        // debuggable; every other key is reported as not handled.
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
        // Restored in onPresenterAttach, so a recreated activity keeps its screens instead of
        // routing again.
        outState.putBoolean("isViewsExist", viewsExist);
    }

    //<editor-fold desc="Launch">
    private void routeAtLaunch() {
        if (!isLaunchReady()) {
            return;
        }

        boolean clearLaunchPath;
        // Deeplink params are consumed exactly once: they are set to null here, and
        // clearLaunchPath tells routing to tear down existing screens and rebuild.
        if (deeplink.params != null) {
            deeplink.params = null;
            clearLaunchPath = true;
        } else {
            clearLaunchPath = false;
        }

        if (pendingSplashLog) {
            AnalyticsTracker.trackEvent(getAnalytics(), "Splash completed", new HashMap<>(Collections.singletonMap(
                "is first app launch", String.valueOf(AppComponents.get().launchState().firstLaunch)
            )), false, 124);
            pendingSplashLog = false;
        }

        // Breaking out of this block skips only screen building; the splash-ending step after it
        // still runs.
        routing:
        {
            if (viewsExist) {
                if (!clearLaunchPath) {
                    break routing;
                }
                // With new params, all dialogs are dismissed and every attached screen is removed,
                // with its pending action cleared first.
                ArrayList<Dialog> dialogs = activity.dialogs;
                for (Dialog dialog : dialogs) {
                    dialog.dismiss();
                }
                dialogs.clear();
                for (PresenterFragment fragment : activity.getAttachedFragments()) {
                    fragment.pendingAction = null;
                    activity.removeFragment(fragment);
                }
            }

            viewsExist = true;
            // A launch from the recents list drops all extras, so the "fragments" extra read next
            // is null and an old screen list is not replayed.
            if ((getActivityIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
                getActivityIntent().replaceExtras((Bundle) null);
            }

            ArrayList<Bundle> fragmentBundles = getActivityIntent().getParcelableArrayListExtra("fragments");
            if (fragmentBundles != null) {
                Deque<Pair<PresenterFragment, String>> fragments = new ArrayDeque<>();
                for (Bundle fragmentArgs : fragmentBundles) {
                    String tag = fragmentArgs.getString("fragmentTag");
                    // Only these six tags are accepted. Any other tag gives null, and
                    // requireNonNull then throws. A missing tag already throws in the switch
                    // itself.
                    PresenterFragment fragment = switch (tag) {
                        case "setup_accessibility", "setup_appear_on_top", "auto_open_apps", "settings", "subscriptions", "main" -> FragmentNavigator.newFragment(tag);
                        default -> null;
                    };
                    Objects.requireNonNull(fragment);
                    fragment.arguments = fragmentArgs;
                    fragments.add(new Pair<>(fragment, tag));
                }
                // The stack for the current tab is created if needed and then fetched by container
                // id and tab; requireNonNull throws if the lookup still finds nothing.
                activity.ensureFragmentStack(R.id.view_content_fragments, activity.currentTab);
                Deque<PresenterFragment> currentFragmentStack = (Deque<PresenterFragment>) Objects.requireNonNull(
                    ((Map<?, ?>) activity.fragmentStacks.get(R.id.view_content_fragments)).get(activity.currentTab));

                // prepare to replace current edge view with animation.
                PresenterFragment fragmentFrom = null;
                // Walks from the top of the stack to find the first screen with a live view and a
                // ready presenter. It is the source for the menu refresh below.
                Iterator<PresenterFragment> iterator = currentFragmentStack.descendingIterator();
                while (iterator.hasNext()) {
                    PresenterFragment entry = iterator.next();
                    if (!entry.isViewDestroyed() && entry.getPresenter().isReady()) {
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
                    // Each rebuilt screen is also appended to the activity's back stack list.
                    activity.backStackList.add(fragment);
                    Objects.requireNonNull(tag);
                    fragment.initialize(activity.presenter, tag, R.id.view_content_fragments, activity.getViewContent(), currentFragmentStack);
                }

                // prepare to replace current edge view with animation.
                PresenterFragment fragmentTo = currentFragmentStack.peekLast();
                fragmentTo.createViewHierarchy();
                activity.refreshMenuFor(fragmentTo, fragmentFrom);
            } else {
                // Without a screen list, completed setup goes to main. Otherwise onboarding is
                // chosen unless onboarding was shown, the tutorial was shown, or free use is on
                // with app-unlocked shown. For example, free use with app-unlocked shown goes to
                // the tutorial.
                if ((Boolean) SetupPrefs.setupCompleted.get()) {
                    AnalyticsTracker.trackEvent(getAnalytics(), "Move to main at launch", null, false, 126);
                    moveToMain(false);
                } else {
                    if ((!(Boolean) onboardingShown.get() && !(deeplink.isFreeUse() && (Boolean) appUnlockedShown.get()) && !(Boolean) tutorialShown.get())) {
                        AnalyticsTracker.trackEvent(getAnalytics(), "Move to onboarding at launch", null, false, 126);
                        PresenterFragment fragment = FragmentNavigator.newFragment("onboarding");
                        FragmentNavigator.setRootFragment(activity, fragment, "onboarding", false);
                    } else {
                        AnalyticsTracker.trackEvent(getAnalytics(), "Move to tutorial at launch", null, false, 126);
                        PresenterFragment fragment = FragmentNavigator.newFragment("tutorial");
                        Bundle args = new Bundle();
                        args.putBoolean("isFromOnboarding", true);
                        FragmentNavigator.setRootFragment(activity, withArguments(fragment, args), "tutorial", false);
                    }
                }
            }
        }

        // end the splash screen, keeping it shown for at least 100 ms
        if (!activity.isPending && activity.isBusy) {
            activity.isPending = true;
            activity.isActive = false;
            if (activity.splashScreenView != null) {
                activity.fadeOutContent();
            } else if (SystemClock.elapsedRealtime() - activity.lastTimestamp > 100L) {
                activity.refreshRequested = true;
                activity.isBusy = false;
                activity.companionPresenter.notifyChildrenHidden();
            } else {
                long delay = 100 - (SystemClock.elapsedRealtime() - activity.lastTimestamp);
                ClipboardHelper.INSTANCE.postDelayed(activity.callbackHandler, delay);
            }
        }
    }

    /**
     * allowDeeplink must also be true, so a false flag blocks routing however the three sources
     * stand.
     */
    public boolean isLaunchReady() {
        // True only when none of the three sources is still marked ready (loading), and the
        // deeplink is allowed.
        return !getAppComponent().ready &&
            (!playInstallReferrer.ready) &&
            (!deeplink.ready) &&
            allowDeeplink;
    }
    //</editor-fold>

    //<editor-fold desc="Routing">
    public void moveToMain(boolean animate) {
        // With no main screen, a new one becomes the root. Otherwise the activity pops back to
        // main, after an optional transition. If a tab is open, that tab's views are destroyed and
        // the tab cleared first, with its top live, ready screen passed as the source.
        if (activity.findFragmentByTag("main") == null) {
            FragmentNavigator.setRootFragment(activity, FragmentNavigator.newFragment("main"), "main", animate);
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
                    Iterator<PresenterFragment> iterator = stack.descendingIterator();
                    while (iterator.hasNext()) {
                        PresenterFragment entry = iterator.next();
                        if (!entry.isViewDestroyed() && entry.getPresenter().isReady()) {
                            fragmentFrom = entry;
                            break;
                        }
                    }
                    for (PresenterFragment entry : stack) {
                        if (!entry.isViewDestroyed()) {
                            entry.destroyView();
                        }
                    }
                }
                activity.currentTab = null;
                activity.popBackStackUntil(fragmentFrom, "main");
            }
        }
    }

    public void returnToMain() {
        // Searches every container's per-tab stacks for the main screen and moves it to the top of
        // the stack holding it. If its view was destroyed, the view is rebuilt under a transition
        // and the menu is refreshed. A main screen found by tag but in no stack throws. With no
        // main screen, a new one is added with animation.
        PresenterFragment mainFragment = activity.findFragmentByTag("main");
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
                    stack.removeFirstOccurrence(mainFragment);
                    stack.add(mainFragment);
                    if (mainFragment.isViewDestroyed()) {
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
            throw new RuntimeException("findBackStackForFragment: fragment not found!");
        } else {
            FragmentNavigator.addFragment(activity, FragmentNavigator.newFragment("main"), "main", true);
        }
    }

    /**
     * Whichever screen is shown, the setup-success and setup screens are removed afterwards.
     */
    public void showTutorialOrMain(boolean hasAllAccessibilityPermissions) {
        if (hasAllAccessibilityPermissions) {
            PresenterFragment fragment = FragmentNavigator.newFragment("tutorial");
            Bundle args = new Bundle();
            args.putBoolean("isFromOnboarding", true);
            FragmentNavigator.addFragment(activity, withArguments(fragment, args), "tutorial", true);
        } else {
            returnToMain();
        }
        removeSetupSuccess();
    }

    public void showSubscriptions() {
        // Requires an existing main screen, which throws if absent. Main is detached before
        // subscriptions is added with isFromOnboarding false.
        PresenterFragment mainFragment = activity.findFragmentByTag("main");
        Objects.requireNonNull(mainFragment);
        activity.detachFragment(mainFragment);
        PresenterFragment subscriptionsFragment = FragmentNavigator.newFragment("subscriptions");
        Bundle args = new Bundle();
        args.putBoolean("isFromOnboarding", false);
        FragmentNavigator.addFragment(activity, withArguments(subscriptionsFragment, args), "subscriptions", true);
    }

    public void removeSetupScreens() {
        PresenterFragment setupAppearOnTopFragment = activity.findFragmentByTag("setup_appear_on_top");
        if (setupAppearOnTopFragment != null) {
            activity.removeFragment(setupAppearOnTopFragment);
        }
        PresenterFragment setupAccessibilityFragment = activity.findFragmentByTag("setup_accessibility");
        if (setupAccessibilityFragment != null) {
            activity.removeFragment(setupAccessibilityFragment);
        }
    }

    public void showSetupSuccess() {
        // Writing setupCompleted first means later launches route straight to main in
        // routeAtLaunch; the setup screens are removed only after the success screen is added.
        PreferenceWriter.write(SetupPrefs.setupCompleted, true);
        FragmentNavigator.addFragment(activity, FragmentNavigator.newFragment("setup_success"), "setup_success", false);
        removeSetupScreens();
    }

    public void removeSetupSuccess() {
        // Each removal is skipped when no screen carries that tag, so calling this repeatedly is
        // harmless.
        removeSetupScreens();
        PresenterFragment setupSuccessFragment = activity.findFragmentByTag("setup_success");
        if (setupSuccessFragment != null) {
            activity.removeFragment(setupSuccessFragment);
        }
    }
    //</editor-fold>

    /** Sets a screen's arguments; a screen not built yet (null) stays null. */
    private static PresenterFragment withArguments(PresenterFragment fragment, Bundle args) {
        if (fragment != null) {
            fragment.arguments = args;
        }
        return fragment;
    }
}
