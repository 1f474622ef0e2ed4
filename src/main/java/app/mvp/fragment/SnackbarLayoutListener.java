/*
 * Global layout listener tied to a PresenterFragment; onGlobalLayout only checks that the owner is
 * not null and does nothing else.
 */
package app.mvp.fragment;

import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;

public final class SnackbarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
	public final PresenterFragment owner;
	public SnackbarLayoutListener(PresenterFragment owner)
	{
		this.owner=owner;
	}
	@Override
	public final void onGlobalLayout()
	{
		final PresenterFragment fragment;
		fragment=this.owner;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
	}
}
