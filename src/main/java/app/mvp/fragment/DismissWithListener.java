/*
 * Dialog dismiss listener whose two Object fields mean different things for each kind. Kind 0
 * takes a BaseActivity and an optional further listener: it removes the dialog from the activity's
 * dialogs list and then forwards the dismiss to that listener. Any other kind takes a BooleanRef
 * and an OnboardingStepsFragment, and reports the dismiss to the fragment's presenter only while
 * the flag is false.
 */
package app.mvp.fragment;

import ai.renratia.datingcopilot.features.onboarding.view.OnboardingStepsFragment;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import java.util.ArrayList;

import app.onboarding.OnboardingStepsPresenter;

public final class DismissWithListener implements DialogInterface.OnDismissListener
{
    public final int kind;
    public final Object first;
    public final Object second;

    public DismissWithListener(int kind, Object first, Object second)
    {
        this.kind=kind;
        this.first=first;
        this.second=second;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
    	switch(this.kind) 
    	{
    	 case 0:
    		 {
        	        final BaseActivity activity = (BaseActivity)this.first;
        	        DialogInterface.OnDismissListener listener = (DialogInterface.OnDismissListener)this.second;
        	        Intrinsics.checkNotNullParameter(activity, "this$0");
        	        Intrinsics.checkNotNullParameter(dialog, "dialog1");
        	        ArrayList dialogs = activity.dialogs;
        	        // The removal happens before the forwarded call, so the delegate already sees
        	        // the list without this dialog.
        	        TypeIntrinsics.asMutableCollection(dialogs).remove(dialog);
        	        // second may be null; in that case the list removal is the only effect.
        	        if (listener != null) {
        	           listener.onDismiss(dialog);
        	        }
    		 }
    		 break;
    	 default:
    	 {
	  	        BooleanRef dialogButtonClicked = (BooleanRef)this.first;
	  	        final OnboardingStepsFragment fragment = (OnboardingStepsFragment)this.second;
	  	        Intrinsics.checkNotNullParameter(dialogButtonClicked, "$dialogButtonClicked");
	  	        Intrinsics.checkNotNullParameter(fragment, "this$0");
	  	        // BooleanRef is a mutable flag shared with other code; when it is true, the
	  	        // dismiss does nothing.
	  	        if (!dialogButtonClicked.element) 
	  	        {
	  	           OnboardingStepsPresenter presenter = fragment.presenter;
	  	           if (presenter == null) 
	  	           {
	  	              // An unset presenter throws here instead of returning.
	  	              Intrinsics.throwUninitializedPropertyAccessException("presenter");
	  	              throw null;
	  	           }

	  	           presenter.onDialogDismissed();
	  	        }
    	 }
    	 break;
    }
	
}
}
