/*
 * Dialog button listener whose click does nothing; the constructor's variant argument is not kept.
 */
package app.listeners;

import android.content.DialogInterface;

public final class IgnoreClickListener implements DialogInterface.OnClickListener {
    public IgnoreClickListener(int variant) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
    }
}
