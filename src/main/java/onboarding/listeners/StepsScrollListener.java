/*
 * Reacts to scroll events for two lists, chosen by kind, with target cast to match. For the
 * onboarding steps, every scroll movement re-selects the current step on the host fragment. Once
 * scrolling stops, it resets step 1, refreshes step 3, plays the current step unless the screen is
 * stopped, and selects the current step again. For the replies list, each scroll movement posts a
 * traversal task, and the idle state refreshes the selection. A kind paired with the wrong target
 * type fails with a ClassCastException on the first event.
 */
package onboarding.listeners;

import ai.renratia.datingcopilot.features.onboarding.view.OnboardingStepsFragment;

import androidx.recyclerview.widget.RecyclerView;

import app.bubble.RepliesAdapter;
import app.core.TraversalTask;
import app.mvp.fragment.LifecycleState;
import app.mvp.fragment.PresenterFragment;

import androidx.media3.common.Player;

import kotlin.jvm.internal.Intrinsics;

import app.onboarding.OnboardingStepsPresenter;

public final class StepsScrollListener extends RecyclerView.OnScrollListener {
    // 0: onboarding steps adapter, 1: replies adapter, otherwise: scrollbar controller
    public final int kind;
    /**
     * A StepsAdapter for kind 0 or a RepliesAdapter for kind 1. It is held as Object so one class
     * can serve both.
     */
    public final Object target;

    public StepsScrollListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // This work runs once a fling or drag has settled, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The chain runs from the adapter's host to its presenter, then back through
                    // the presenter's fragment to the adapter. All of these must be initialized,
                    // and any unset link throws an uninitialized-property exception.
                    OnboardingStepsPresenter onboardingStepsPresenter = ((OnboardingStepsFragment) ((StepsAdapter) target).listener).presenter;
                    if (onboardingStepsPresenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        throw null;
                    }
                    OnboardingStepsFragment fragment = onboardingStepsPresenter.fragment;
                    if (fragment == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fragment");
                        throw null;
                    }
                    StepsAdapter adapterSteps = fragment.adapterSteps;
                    if (adapterSteps == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterSteps");
                        throw null;
                    }
                    // Step 1 is reset and step 3 refreshed on every settle, whichever page ended
                    // up in view.
                    adapterSteps.step1Holder.reset();
                    adapterSteps.step3Holder.refresh();
                    // The fragment field is read again at each use instead of being kept in a
                    // local, so each read gets its own uninitialized check.
                    PresenterFragment presenterFragment = onboardingStepsPresenter.fragment;
                    if (presenterFragment == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fragment");
                        throw null;
                    }
                    // The step that landed in view plays, unless the screen is stopped.
                    if (presenterFragment.getLifecycleState() != LifecycleState.Stopped) {
                        OnboardingStepsFragment stepsFragment = onboardingStepsPresenter.fragment;
                        if (stepsFragment == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("fragment");
                            throw null;
                        }
                        stepsFragment.playCurrentStep();
                    }
                    OnboardingStepsFragment stepsFragment = onboardingStepsPresenter.fragment;
                    if (stepsFragment == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fragment");
                        throw null;
                    }
                    // Selection runs after the lifecycle check and whatever the lifecycle state,
                    // so the selected step is updated even when playback was skipped.
                    stepsFragment.selectStep(stepsFragment.getCurrentStep());
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // Only the idle state triggers the refresh. Dragging and settling states are
                // ignored.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RepliesAdapter.refreshSelection((RepliesAdapter) target);
                    return;
                }
                return;
            // Other kinds (the list scrollbar, recycler.ScrollbarController, not in the tree): nothing creates them
            default:
                return;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // Runs for every scroll delta, so the selected step follows the page during a
                // drag, before the idle handler runs.
                OnboardingStepsFragment onboardingStepsFragment = (OnboardingStepsFragment) ((StepsAdapter) target).listener;
                onboardingStepsFragment.selectStep(onboardingStepsFragment.getCurrentStep());
                return;
            case 1:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                RepliesAdapter repliesAdapter = (RepliesAdapter) target;
                // Hands a new TraversalTask for this adapter to ClipboardHelper.post on every
                // scroll event, instead of doing that work inside the scroll callback.
                app.analytics.ClipboardHelper.post(new TraversalTask(repliesAdapter, 6));
                return;
            // Other kinds: see onScrollStateChanged.
            default:
                return;
        }
    }
}
