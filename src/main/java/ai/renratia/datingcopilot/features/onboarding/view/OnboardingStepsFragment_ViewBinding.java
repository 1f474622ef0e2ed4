/*
 * Connects the fragment's view fields to views in its inflated layout and sends clicks on the
 * continue view to the fragment. The constructor looks up each id: findRequiredView fails when a
 * view is missing, and castView checks its type. The continue view is also kept here so unbind can
 * remove its listener. unbind nulls every field it set and may run only once.
 */
package ai.renratia.datingcopilot.features.onboarding.view;

import ai.renratia.datingcopilot.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.animation.ClickDispatchAction;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class OnboardingStepsFragment_ViewBinding implements Unbinder {

    public OnboardingStepsFragment target;
    public View continueView;

    public OnboardingStepsFragment_ViewBinding(OnboardingStepsFragment target, View source) {
        this.target = target;

        target.listSteps = Utils.castView(Utils.findRequiredView(source, R.id.list_steps, "field 'listSteps'"), R.id.list_steps, "field 'listSteps'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.view_continue, "field 'viewContinue' and method 'onContinueClicked'");
        target.viewContinue = Utils.castView(view, R.id.view_continue, "field 'viewContinue'", ViewGroup.class);
        continueView = view;
        // The listener receives the binding, the fragment and a dispatch code, and routes the
        // click through them.
        view.setOnClickListener(new ClickDispatchAction(this, target, 8));
        target.imageStep1 = Utils.castView(Utils.findRequiredView(source, R.id.image_step_1, "field 'imageStep1'"), R.id.image_step_1, "field 'imageStep1'", ImageView.class);
        target.imageStep2 = Utils.castView(Utils.findRequiredView(source, R.id.image_step_2, "field 'imageStep2'"), R.id.image_step_2, "field 'imageStep2'", ImageView.class);
        target.imageStep3 = Utils.castView(Utils.findRequiredView(source, R.id.image_step_3, "field 'imageStep3'"), R.id.image_step_3, "field 'imageStep3'", ImageView.class);
    }

    @Override
    public final void unbind() {
        OnboardingStepsFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.listSteps = null;
        target.viewContinue = null;
        target.imageStep1 = null;
        target.imageStep2 = null;
        target.imageStep3 = null;

        // Removing the listener drops the continue view's references to this binding and the
        // fragment.
        continueView.setOnClickListener(null);
        continueView = null;
    }
}
