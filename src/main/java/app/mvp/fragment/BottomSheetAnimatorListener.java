/*
 * Animator listener for a BaseActivity's content view, whose behavior is fixed by which
 * constructor is used. The (owner, cancelable) order gives kind 0, which only null-checks the
 * animation and reads the content alpha on each update. The (cancelable, owner) order gives kind
 * 1. When an animation finishes, kind 1 hides the content view if the run was not cancelable and
 * clears the owner's propertyAnimator.
 */
package app.mvp.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import animation.AnimatorListenerBase;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetAnimatorListener extends AnimatorListenerBase {
	public final int kind;
	public final BaseActivity owner;
	public final boolean cancelable;
	public BottomSheetAnimatorListener(BaseActivity owner, boolean cancelable)
	{
		this.kind=0;
		this.owner=owner;
		this.cancelable=cancelable;
	}
	/**
	 * The two constructors differ only in parameter order, and that order is what selects kind 1.
	 */
	public BottomSheetAnimatorListener(boolean cancelable, BaseActivity owner)
	{
		this.kind=1;
		this.cancelable=cancelable;
		this.owner=owner;
	}
   @Override
   public final void onAnimationFinished(Animator animation) {
	   switch(this.kind) 
   		{
   		 case 0:
   		 {
	   		 Intrinsics.checkNotNullParameter(animation, "animation");
   		 }
   			
   		 break;
   		 case 1:
   		 {
   			 Intrinsics.checkNotNullParameter(animation, "animation");
	  	        if (!this.cancelable) {
	  	           this.owner.getViewContent().setVisibility(View.GONE);
	  	        }

	  	        // The reference is cleared whether or not the run was cancelable.
	  	        this.owner.propertyAnimator = null;
   		 }
	  	        break;
   		}
	   }
	

   @Override
   public final void onAnimationUpdate(ValueAnimator animation) {
		   switch(this.kind) 
	   		{
	   		 case 0:
	   		 {
		   		 Intrinsics.checkNotNullParameter(animation, "animation");
			        this.owner.getViewContent().getAlpha();
	   		 }
	   			
	   		 break;
	   		 case 1:
	   		 {
	   			 Intrinsics.checkNotNullParameter(animation, "animation");
	   		 }
	   		 
	   		}
	   }
}
