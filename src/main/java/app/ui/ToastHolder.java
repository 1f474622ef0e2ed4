package app.ui;

import android.widget.Toast;

import components.AppComponents;

/**
 * The toast on screen, so that a new one first cancels it and only one shows at a time.
 */
public final class ToastHolder {
    public static Toast currentToast;

    private ToastHolder() {
    }

    /** Shows a short toast with the string resId, replacing the one on screen. */
    public static void showToast(int resId) {
        if (currentToast != null) {
            // Cancelled before the new one shows, so two toasts never queue one after the other.
            currentToast.cancel();
            currentToast = null;
        }
        // Must run on a thread with a Looper, as Toast.makeText needs one; the context comes from
        // AppComponents, not an activity.
        Toast toast = Toast.makeText(AppComponents.get().getContext(), resId, Toast.LENGTH_SHORT);
        toast.show();
        currentToast = toast;
    }
}
