/*
 * Dismiss listener that clears a BaseActivity's reference to a dialog once that dialog closes.
 * Kind 0 handles loadingDialog. Any other kind removes the dialog from the activity's dialogs list
 * and handles alertDialog. A field is reset only when it still points at the dismissed dialog, so
 * a newer dialog already stored there is kept.
 */
package app.mvp.fragment;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import java.util.ArrayList;

public final class ClearDialogOnDismiss implements DialogInterface.OnDismissListener{
	public final int kind;
	public final BaseActivity owner;
	public ClearDialogOnDismiss(BaseActivity owner, int kind)
	{
		this.kind=kind;
		this.owner=owner;
	}
	@Override
	public final void onDismiss(DialogInterface dialog){
        BaseActivity activity = this.owner;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "dialog1");
                // This is an identity comparison: if loadingDialog already holds a different
                // dialog, that reference is left as it is.
                if (activity.loadingDialog == dialog) {
                   activity.loadingDialog = null;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "dialog1");
                ArrayList dialogs = activity.dialogs;
                // Drops the dialog from the open list and also clears alertDialog when it
                // matches.
                TypeIntrinsics.asMutableCollection(dialogs).remove(dialog);
                // The same identity rule applies here, so only the dialog that just closed is
                // cleared.
                if (activity.alertDialog == dialog) {
                   activity.alertDialog = null;
                }
                return;
        }
    }
}
