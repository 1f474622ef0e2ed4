package app.mvp.fragment;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import java.util.ArrayList;

/**
 * One dismiss listener for two cases, chosen by kind. Kind 0 clears the loading dialog and any
 * other value clears a tracked dialog.
 */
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
        BaseActivity this$0 = this.owner;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((Object)this$0, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "dialog1");
                // The reference is cleared only if it is still this dialog, so a newer loading
                // dialog is not lost.
                if (this$0.loadingDialog == dialog) {
                   this$0.loadingDialog = null;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter((Object)this$0, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "dialog1");
                ArrayList dialogs = this$0.dialogs;
                // Drops the dialog from the open list and also clears alertDialog when it
                // matches.
                TypeIntrinsics.asMutableCollection(dialogs).remove(dialog);
                if (this$0.alertDialog == dialog) {
                   this$0.alertDialog = null;
                }
                return;
        }
    }
}
