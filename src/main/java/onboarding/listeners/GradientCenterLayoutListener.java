/*
 * Runs on each global layout pass of a view. It moves the gradient's vertical center down by 50
 * dp, converted to pixels and taken as a fraction of the view's current height, and keeps the
 * horizontal center in the middle.
 */
package onboarding.listeners;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewTreeObserver;

import app.analytics.ClipboardHelper;

import kotlin.jvm.internal.Intrinsics;

public final class GradientCenterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final GradientDrawable gradient;

    public GradientCenterLayoutListener(View view, GradientDrawable gradient) {
        this.view = view;
        this.gradient = gradient;
    }

    @Override
    public final void onGlobalLayout() {
        View view = this.view;
        Intrinsics.checkNotNullParameter(view, "$view");
        GradientDrawable gradient = this.gradient;
        Intrinsics.checkNotNullParameter(gradient, "$gradient");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Example: if 50 dp is 150 px and the view is 600 px tall, the center y is 150/600 + 0.5 =
        // 0.75. A height of zero gives a float division by zero and an infinite center.
        gradient.setGradientCenter(0.5f, ((float) ClipboardHelper.dpToPx(context, 50) / view.getHeight()) + 0.5f);
    }
}
