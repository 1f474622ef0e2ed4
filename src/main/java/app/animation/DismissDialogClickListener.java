/*
 * Closes a dialog on click. Each of the four mode branches makes the same dismiss call, so the
 * mode has no effect on the result.
 */
package app.animation;

import app.mvp.fragment.AppDialog;

import android.app.Dialog;
import android.view.View;

import runtime.ParamsKt;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;

    /**
     * Takes an AppDialog but stores it as a plain Dialog, because dismiss is the only call made on
     * it.
     */
    public DismissDialogClickListener(AppDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any mode value above 2, or a negative one, falls to the default branch and still
        // dismisses.
        switch (this.mode) {
            case 0:
                Dialog dialog = this.dialog;
                ParamsKt.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 1:
                Dialog dialog2 = this.dialog;
                ParamsKt.checkNotNullParameter(dialog2, "$dialog");
                dialog2.dismiss();
                return;
            case 2:
                Dialog dialog3 = this.dialog;
                ParamsKt.checkNotNullParameter(dialog3, "$dialog");
                dialog3.dismiss();
                return;
            default:
                Dialog dialog4 = this.dialog;
                ParamsKt.checkNotNullParameter(dialog4, "$dialog");
                dialog4.dismiss();
                return;
        }
    }
}
