package app.mvp.fragment;

import android.content.DialogInterface;

/**
 * Shows the app's dialogs: a layout in an AppDialog, tracked by the activity until dismissed.
 */
public final class Dialogs {
    private Dialogs() {
    }

    /**
     * Shows layoutId in a new dialog over host and returns it; onDismiss (may be null) runs when it
     * closes. flags are kept for the callers' style choices and not read here.
     */
    public static AppDialog show(ActivityHost host, int layoutId, DialogInterface.OnDismissListener onDismiss, int flags) {
        BaseActivity activity = (BaseActivity) host;
        AppDialog dialog = new AppDialog(activity);
        dialog.setContentView(layoutId);
        activity.dialogs.add(dialog);
        dialog.setOnDismissListener(new DismissWithListener(0, activity, onDismiss));
        dialog.show();
        return dialog;
    }
}
