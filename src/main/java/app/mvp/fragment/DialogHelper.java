package app.mvp.fragment;

import android.content.DialogInterface;

/** Shows a screen's dialogs (the helper the code calls as com.bumptech.glide.d_2.C). */
public final class DialogHelper {
    private DialogHelper() {
    }

    /** Shows layoutId in an AppDialog of the host; onDismiss hears when it closes. */
    public static AppDialog showDialog(ActivityHost host, int layoutId, DialogInterface.OnDismissListener onDismiss) {
        AppDialog dialog = new AppDialog((BaseActivity) host);
        dialog.setContentView(layoutId);
        dialog.setOnDismissListener(onDismiss);
        ((BaseActivity) host).dialogs.add(dialog);
        dialog.show();
        return dialog;
    }
}
