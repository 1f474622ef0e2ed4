/*
 * Snackbar callback that keeps the owning PresenterFragment's scrollAnchor in step with the
 * visible snackbar. onShown stores the snackbar and onDismissed clears it; both then call
 * updateScrollHeight. Dismissal also resets the fragment's destroyed flag to false.
 */
package app.mvp.fragment;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarCallback extends Snackbar.Callback
{
    public final Object owner;
    public SnackbarCallback(Object owner)
    {
    	this.owner=owner;
    }
    @Override
    public final void onDismissed(Snackbar snackbar, int event)
    {
    	Intrinsics.checkNotNullParameter(snackbar, "snackbar");
    	((PresenterFragment)this.owner).scrollAnchor = null;
        ((PresenterFragment)this.owner).updateScrollHeight();
        ((PresenterFragment)this.owner).setDestroyed(false);
    }

    @Override
    public final void onShown(Snackbar snackbar)
    {
    	Intrinsics.checkNotNullParameter(snackbar, "snackbar");
    	((PresenterFragment)this.owner).scrollAnchor = snackbar;
    	((PresenterFragment)this.owner).updateScrollHeight();
    }
}
