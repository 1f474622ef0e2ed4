/*
 * Shifts the trial counter view up by the scroll view's current vertical offset on each scroll
 * change. The offset is read from the fragment's scroll view, not from the callback's scrollY
 * argument.
 */
package app.animation;

import ai.renratia.datingcopilot.features.companion.view.SetupSuccessFragment;

import android.view.View;

public final class SetupSuccessScrollListener implements View.OnScrollChangeListener {
    public final SetupSuccessFragment fragment;

    public SetupSuccessScrollListener(SetupSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        SetupSuccessFragment setupSuccessFragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(setupSuccessFragment, "this$0");
        View viewTrial24HoursCounter = setupSuccessFragment.viewTrial24HoursCounter;
        // With no counter view there is nothing to move. A missing scroll view while the counter
        // exists raises an error.
        if (viewTrial24HoursCounter != null) {
            View scroll = setupSuccessFragment.scroll;
            if (scroll != null) {
                // For example, a scroll offset of 120 px gives a translationY of -120, so the
                // counter moves up by exactly the distance the content scrolled.
                viewTrial24HoursCounter.setTranslationY(-(float) scroll.getScrollY());
            } else {
                runtime.ParamsKt.throwUninitialized("scroll");
                throw null;
            }
        }
    }
}
