package app.mvp.fragment;

import java.util.Deque;

import base.StateListener;
import common.ErrorInfo;

/**
 * Back navigation between screens, and the default error routing of state listeners.
 */
public final class NavigationHelper {
    private NavigationHelper() {
    }

    /** Closes the top screen; the screen below comes back. The last screen closes the activity. */
    public static void navigateBack(ActivityHost host) {
        BaseActivity activity = (BaseActivity) host;
        Deque<PresenterFragment> stack = activity.getCurrentFragmentStack();
        // With one screen or none left, back closes the activity instead of emptying the stack.
        if (stack == null || stack.size() <= 1) {
            activity.finish();
            return;
        }
        // The top screen is the last element of the deque.
        activity.removeFragment(stack.peekLast());
    }

    /** An error that may already have been shown: the listener gets it as a plain error. */
    public static void reportError(StateListener listener, boolean shown, ErrorInfo errorInfo) {
        listener.onError(errorInfo);
    }

    /** An error of a stopped or running request: the listener gets it with the shown flag only. */
    public static void reportFullError(StateListener listener, boolean shown, boolean stopped, ErrorInfo errorInfo) {
        listener.onErrorFlag(shown, errorInfo);
    }
}
