package app.mvp.fragment;

import android.content.DialogInterface;

/**
 * Shows the app's dialogs: a layout in an AppDialog, tracked by the activity (dialogs, alertDialog)
 * until dismissed, so the activity can close it with the screen that opened it.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static AppDialog showDialog(ActivityHost host, int layoutId, DialogInterface.OnDismissListener onDismiss) {
        // host must be a BaseActivity; any other ActivityHost fails here with a
        // ClassCastException.
        BaseActivity activity = (BaseActivity) host;
        AppDialog dialog = new AppDialog(activity);
        dialog.setContentView(layoutId);
        ClearDialogOnDismiss untrack = new ClearDialogOnDismiss(activity, 1);
        // The untracking runs before the caller's listener, so that listener already finds the
        // dialog out of the activity's lists.
        dialog.setOnDismissListener(d -> {
            untrack.onDismiss(d);
            if (onDismiss != null) {
                onDismiss.onDismiss(d);
            }
        });
        // Tracked before show(), so the activity already holds the dialog when it appears.
        activity.dialogs.add(dialog);
        activity.alertDialog = dialog;
        dialog.show();
        return dialog;
    }
}
