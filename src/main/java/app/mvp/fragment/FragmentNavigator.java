package app.mvp.fragment;

import ai.renratia.datingcopilot.R;

import android.transition.TransitionManager;
import android.util.Log;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;

/**
 * Opens screens (PresenterFragments) in a BaseActivity's current back stack.
 */
public final class FragmentNavigator {
    /** The screen class of each tag the launcher routes to. */
    public static final HashMap<String, String> SCREENS = new HashMap<>();

    static {
        // Prefix shared by the companion screens; each entry joins it to a simple class name.
        String view = "ai.renratia.datingcopilot.features.companion.view.";
        SCREENS.put("onboarding", "ai.renratia.datingcopilot.features.onboarding.view.OnboardingFragment");
        SCREENS.put("tutorial", view + "TutorialFragment");
        SCREENS.put("main", view + "MainFragment");
        SCREENS.put("settings", view + "SettingsFragment");
        SCREENS.put("auto_open_apps", view + "AutoOpenAppsFragment");
        SCREENS.put("subscriptions", view + "SubscriptionsFragment");
        SCREENS.put("setup_accessibility", view + "SetupAccessibilityFragment");
        SCREENS.put("setup_appear_on_top", view + "SetupAppearOnTopFragment");
        SCREENS.put("setup_success", view + "SetupSuccessFragment");
    }

    private FragmentNavigator() {
    }

    /**
     * A new screen for tag, or null for an unknown tag or a screen that is not in this build (the
     * screens are looked up by name, so the launcher builds and routes before every screen does).
     */
    public static PresenterFragment newFragment(String tag) {
        // An unknown tag gives null here, before any reflection.
        String className = SCREENS.get(tag);
        if (className == null) {
            return null;
        }
        try {
            // The class must have an accessible no-argument constructor and be a
            // PresenterFragment; otherwise this throws instead of returning null.
            return (PresenterFragment) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException notBuilt) {
            Log.w("FragmentNavigator", "screen '" + tag + "' is not in this build: " + className);
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create screen " + className, e);
        }
    }

    /** Shows fragment on top of the current screen; with animate, through the activity's transition. */
    public static void addFragment(ActivityHost host, PresenterFragment fragment, String tag, boolean animate) {
        BaseActivity activity = (BaseActivity) host;
        // A null fragment, such as newFragment's result for an unknown tag, is ignored before any
        // transition begins.
        if (fragment == null) {
            return;
        }
        // The transition must begin before the push, so the container's change is what gets
        // animated.
        if (animate) {
            beginTransition(activity);
        }
        activity.pushFragment(fragment, tag);
    }

    /** Makes fragment the only screen of the current stack: every screen there is removed first. */
    public static void setRootFragment(ActivityHost host, PresenterFragment fragment, String tag, boolean animate) {
        BaseActivity activity = (BaseActivity) host;
        if (fragment == null) {
            return;
        }
        if (animate) {
            beginTransition(activity);
        }
        Deque<PresenterFragment> stack = activity.getCurrentFragmentStack();
        if (stack != null) {
            // Iterates a copy, since removing from the deque while iterating it directly could
            // throw ConcurrentModificationException.
            for (PresenterFragment old : new ArrayList<>(stack)) {
                stack.remove(old);
                // Each old screen leaves both the stack and backStackList, and its view is
                // detached, before the new root is pushed.
                activity.backStackList.remove(old);
                old.detachView();
            }
        }
        activity.pushFragment(fragment, tag);
    }

    private static void beginTransition(BaseActivity activity) {
        activity.prepareTransition();
        activity.setInteractive(false);
        // prepareTransition has run first, before fragmentTransition is read below; only the
        // fragments container is animated.
        ViewGroup container = activity.getViewContent().findViewById(R.id.view_content_fragments);
        TransitionManager.beginDelayedTransition(container, activity.fragmentTransition);
    }

    // Screens of the onboarding and setup flow that the launcher's list above does not name.
    static {
        // Static blocks run in source order, so a tag repeated in a later block replaces the
        // earlier class name.
        String view = "ai.renratia.datingcopilot.features.companion.view.";
        SCREENS.put("onboarding_steps", "ai.renratia.datingcopilot.features.onboarding.view.OnboardingStepsFragment");
        SCREENS.put("app_unlocked", view + "AppUnlockedFragment");
        SCREENS.put("setup_try_apps", view + "SetupTryAppsFragment");
    }

    static {
        // The about screen, opened from main's About row (not routable from the intent's extras).
        SCREENS.put("about", "ai.renratia.datingcopilot.features.companion.view.AboutFragment");
    }
}
