package app.mvp.fragment;

import kotlin.jvm.internal.Intrinsics;

import snackbar.BaseCallback;
import snackbar.Snackbar;

/**
 * Tracks the shown snackbar so the fragment can size its scroll area around it.
 */
public final class SnackbarCallback extends BaseCallback
{
    public final Object owner;
    public SnackbarCallback(Object owner)
    {
    	this.owner=owner;
    }
    public final void onSnackbarDismissed(Snackbar snackbar)
    {
    	Intrinsics.checkNotNullParameter(snackbar, "snackbar");
    	((PresenterFragment)this.owner).scrollAnchor = null;
        ((PresenterFragment)this.owner).updateScrollHeight();
        ((PresenterFragment)this.owner).destroyed = false;
    }

    public final void onSnackbarShown(Snackbar snackbar)
    {
    	Intrinsics.checkNotNullParameter(snackbar, "snackbar");
    	((PresenterFragment)this.owner).scrollAnchor = snackbar;
    	((PresenterFragment)this.owner).updateScrollHeight();
    }
}
