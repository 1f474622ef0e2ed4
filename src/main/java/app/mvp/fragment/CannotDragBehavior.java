/*
 * Snackbar behavior that turns off swipe-to-dismiss: canSwipeDismissView null-checks the view and
 * then returns false for every view.
 */
package app.mvp.fragment;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar$Behavior;

import kotlin.jvm.internal.Intrinsics;

public final class CannotDragBehavior extends BaseTransientBottomBar$Behavior {

	   @Override
	   public final boolean canSwipeDismissView(View view) {
	      Intrinsics.checkNotNullParameter(view, "view");
	      return false;
	   }
}
