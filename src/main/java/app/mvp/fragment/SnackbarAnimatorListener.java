/*
 * Animator listener for a PresenterFragment's animated views, with its role set by kind. Kind 0,
 * which comes from the two-argument constructor, reads the content view's alpha on each update
 * while the view is not destroyed. Kind 1 ends a translation run: it hides contentView if the run
 * was not cancelable and clears translationAnimator. Kind 2 does the same for progressView and
 * alphaAnimator. Any other kind only null-checks the animation.
 */
package app.mvp.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import animation.AnimatorListenerBase;

import kotlin.jvm.internal.Intrinsics;

public final class SnackbarAnimatorListener extends AnimatorListenerBase {
	public final int kind;
	public final PresenterFragment owner;
	public final boolean cancelable;
	public SnackbarAnimatorListener(PresenterFragment owner, boolean cancelable)
	{
		this.kind=0;
		this.owner=owner;
		this.cancelable=cancelable;
	}
	/**
	 * The three-argument constructor lets callers choose kind 1 or 2, which the finish branches
	 * below match on.
	 */
	public SnackbarAnimatorListener(boolean cancelable, PresenterFragment owner, int kind)
	{
		this.kind=kind;
		this.cancelable=cancelable;
		this.owner=owner;
	}
   @Override
   public final void onAnimationFinished(Animator animation) {
	   switch(this.kind) 
   		{
   		 default:
   		 {
	   		 Intrinsics.checkNotNullParameter(animation, "animation");
   		 }
   			
   		 break;
   		 case 1:
   		 {
   			 Intrinsics.checkNotNullParameter(animation, "animation");
	  	        // Non-cancelable runs hide the view when done, and the
	  	        // view must still exist.
	  	        if (!this.cancelable) {
	  	           View contentView = this.owner.contentView;
	  	           Intrinsics.checkNotNull(contentView);
	  	           contentView.setVisibility(View.GONE);
	  	        }

	  	        // translationAnimator is cleared for cancelable runs too.
	  	        this.owner.translationAnimator = null;
   		 }
	  	        break;
   		 case 2:
   		 {
    		 Intrinsics.checkNotNullParameter(animation, "animation");
	  	        if (!this.cancelable) {
	  	           View progressView = this.owner.progressView;
	  	           // progressView must be non-null here; checkNotNull throws NullPointerException
	  	           // otherwise.
	  	           Intrinsics.checkNotNull(progressView);
	  	           progressView.setVisibility(View.GONE);
	  	        }

	  	        // alphaAnimator is cleared whether or not the run was cancelable.
	  	        this.owner.alphaAnimator = null;
		 }
	      }
	   }
	

   @Override
   public final void onAnimationUpdate(ValueAnimator animation) {
		   switch(this.kind) 
	   		{
	   		 case 0:
	   		 {
		   		 Intrinsics.checkNotNullParameter(animation, "animation");
			        // The destroyed check guards the contentView access, and checkNotNull then
			        // requires the view to be set.
			        if (!this.owner.isViewDestroyed()) {
				           View contentView = this.owner.contentView;
				           Intrinsics.checkNotNull(contentView);
				           contentView.getAlpha();
				        }
	   		 }
	   			
	   		 break;
	   		 default:
	   		 {
	   			 Intrinsics.checkNotNullParameter(animation, "animation");
	   		 }
	   		}
	   }
}
