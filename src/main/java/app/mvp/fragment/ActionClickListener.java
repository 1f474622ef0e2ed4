/*
 * Routes a click to one of three behaviors picked by kind. Kind 0 runs a wrapped listener, then
 * stretches the owning PresenterFragment's scroll view to full height when shouldAdjustScroll
 * allows, and resets its destroyed flag. Kind 1 closes a dialog, opens the system accessibility
 * settings through a SetupAccessibilityFragment's presenter and logs an analytics event. Any other
 * kind runs a wrapped listener and then dismisses the owning snackbar. target and owner are cast
 * differently for each kind, so a kind that does not match the objects passed in fails with
 * ClassCastException.
 */
package app.mvp.fragment;

import ai.renratia.datingcopilot.features.companion.view.SetupAccessibilityFragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.AnalyticsTracker;
import app.presenter.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import constants.RequestCodes;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public final class ActionClickListener implements View.OnClickListener{
	public final int kind;
	public final Object target;
	public final Object owner;

	public ActionClickListener(Object target, PresenterFragment owner, int kind)
	{
		this.kind=kind;
		this.target=target;
		this.owner=owner;
	}
	public ActionClickListener(Snackbar owner, ActionClickListener target)
	{
		
		// This constructor always sets kind 2, which onClick handles in its default branch.
		this.kind=2;
		this.owner=owner;
		this.target=target;
	}
	@Override
	public final void onClick(View view) 
	{
       	switch(this.kind) 
    	{
    	 case 0:
   		 {
    	     ((View.OnClickListener)target).onClick(view);
    	     if (((PresenterFragment)owner).shouldAdjustScroll()) {
    	        View scrollView = ((PresenterFragment)owner).getScrollView();
    	        if (scrollView != null) {
    	           // Sets the scroll view height to MATCH_PARENT; requestLayout is needed for the
    	           // changed layout params to be applied.
    	           scrollView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
    	           scrollView.requestLayout();
    	        }
    	     }

    	     ((PresenterFragment)owner).setDestroyed(false);
   		 }
      
       break;
       case 1:
       {
    	    Dialog dialog = (Dialog)target;
    	    SetupAccessibilityFragment fragment = (SetupAccessibilityFragment)owner;
    	    Intrinsics.checkNotNullParameter(dialog, "$dialog");
    	    Intrinsics.checkNotNullParameter(fragment, "this$0");
    	    dialog.dismiss();
    	    BasePresenter presenter = fragment.presenter;
    	    // A null presenter means the property was never set;
    	    // throwUninitializedPropertyAccessException throws, so the throw null after it is
    	    // never reached.
    	    if (presenter == null) {
    	        Intrinsics.throwUninitializedPropertyAccessException("presenter");
    	        throw null;
    	    }
    	    // RequestCodes.ACCESSIBILITY tags this launch so its result can be told apart from
    	    // other requests.
    	    presenter.startActivityForResult(new Intent("android.settings.ACCESSIBILITY_SETTINGS"), RequestCodes.ACCESSIBILITY);
    	    AnalyticsTracker analytics = presenter.getServices();
    	    AnalyticsTracker.trackEvent(analytics, "Setup accessibility agree click", null, false, 126);
       }
       break;
       default:
       {
    	    BaseTransientBottomBar snackbar = (Snackbar)owner;
    	    View.OnClickListener listener = (View.OnClickListener)target;
    	    listener.onClick(view);
    	    // The wrapped action runs first, then the snackbar dismisses.
    	    snackbar.dismiss();
       }
		}
      
   }
}
