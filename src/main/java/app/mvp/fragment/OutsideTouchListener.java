/*
 * Touch listener that dismisses a dialog when canceledOnTouchOutside is set and the touch lands
 * outside the owner view's padded bounds. The owner's left and top edges are moved inward by their
 * padding, and its right and bottom edges by theirs.
 */
package app.mvp.fragment;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class OutsideTouchListener implements View.OnTouchListener{
    public final boolean canceledOnTouchOutside;
    public final View owner;
    public final Dialog dialog;
    public OutsideTouchListener(boolean canceledOnTouchOutside, View owner, AppDialog dialog)
    {
        this.canceledOnTouchOutside=canceledOnTouchOutside;
    	this.owner=owner;
    	this.dialog=dialog;
    }
@Override
public final boolean onTouch(View v, MotionEvent event) {
	  Dialog dialog = this.dialog;
      Intrinsics.checkNotNullParameter(dialog, "$dialog");
      Intrinsics.checkNotNullParameter(v, "v");
      Intrinsics.checkNotNullParameter(event, "event");
      
      float x = event.getX();
      float y = event.getY();
      // For example, with owner left 0 and paddingLeft 16, a touch at x 10 is outside and
      // dismisses the dialog, while x 20 is inside and does not.
      if (this.canceledOnTouchOutside && (x < (float)(this.owner.getLeft() + this.owner.getPaddingLeft()) || x > (float)(this.owner.getRight() - this.owner.getPaddingRight()) || y < (float)(this.owner.getTop() + this.owner.getPaddingTop()) || y > (float)(this.owner.getBottom() - this.owner.getPaddingBottom()))) {
    	  dialog.dismiss();
      }
      
      // Returning false leaves the event unconsumed, so it still goes on to other handlers.
      return false;
}
}
