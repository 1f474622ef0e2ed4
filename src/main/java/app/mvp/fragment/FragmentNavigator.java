package app.mvp.fragment;

import ai.renratia.datingcopilot.R;

import android.transition.TransitionManager;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Deque;

/**
 * Opens screens (PresenterFragments) in a BaseActivity's current back stack.
 */
public final class FragmentNavigator {
    private FragmentNavigator() {
    }

    /** Shows fragment on top of the current screen; with animate, through the activity's transition. */
    public static void addFragment(ActivityHost host, PresenterFragment fragment, String tag, boolean animate) {
        BaseActivity activity = (BaseActivity) host;
        if (animate) {
            beginTransition(activity);
        }
        activity.pushFragment(fragment, tag);
    }

    /** Makes fragment the only screen of the current stack: every screen there is removed first. */
    public static void setRootFragment(ActivityHost host, PresenterFragment fragment, String tag, boolean animate) {
        BaseActivity activity = (BaseActivity) host;
        if (animate) {
            beginTransition(activity);
        }
        Deque<PresenterFragment> stack = activity.getCurrentFragmentStack();
        if (stack != null) {
            for (PresenterFragment old : new ArrayList<>(stack)) {
                stack.remove(old);
                activity.backStackList.remove(old);
                old.detachView();
            }
        }
        activity.pushFragment(fragment, tag);
    }

    private static void beginTransition(BaseActivity activity) {
        activity.prepareTransition();
        activity.setInteractive(false);
        ViewGroup container = activity.getViewContent().findViewById(R.id.view_content_fragments);
        TransitionManager.beginDelayedTransition(container, activity.fragmentTransition);
    }
}
