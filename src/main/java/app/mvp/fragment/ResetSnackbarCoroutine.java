/*
 * Suspend lambda that tears down a PresenterFragment's snackbar state. If scrollAnchor is set, it
 * restores the scroll view to MATCH_PARENT height when shouldAdjustScroll allows, then dismisses
 * the anchor through dispatchDismiss. In every run that gets past the failure check, it clears
 * disposable. invoke creates a fresh instance bound to the same owner and runs the body at once
 * without suspending.
 */
package app.mvp.fragment;

import android.view.View;
import android.view.ViewGroup;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import results.Results;

import snackbar.BaseTransientBottomBar;

import kotlinx.coroutines.CoroutineScope;

public final class ResetSnackbarCoroutine extends SuspendLambda implements Function2{
	public final PresenterFragment owner;

	public ResetSnackbarCoroutine(PresenterFragment owner, Continuation completion)
	{
		super(2,completion);
		this.owner=owner;
		}
	@Override
	public final Object invoke(Object scope, Object continuation){
		 return ((ResetSnackbarCoroutine)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
	}
	@Override
	   public final Continuation create(Object value, Continuation completion) {
	      return new ResetSnackbarCoroutine(this.owner, completion);
	   }
	@Override
	   public final Object invokeSuspend(Object result) {
	      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
	      Results.throwOnFailure(result);
	      if (this.owner.scrollAnchor != null) {
		         BaseTransientBottomBar anchor = this.owner.scrollAnchor;
		         // The scroll view is resized before the anchor is dismissed, and only when the
		         // fragment reports that adjustment is wanted.
		         if (this.owner.shouldAdjustScroll()) {
		            View scrollView = this.owner.scrollView;
		            if (scrollView != null) {
		               scrollView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
		               scrollView.requestLayout();
		            }
		         }

		         // Dismisses the stored anchor directly, using event code 3.
		         anchor.dispatchDismiss(3);
		      }

		      // disposable is cleared whether or not a snackbar anchor was present.
		      this.owner.disposable = null;
	      return Unit.INSTANCE;
	   }

	
}
