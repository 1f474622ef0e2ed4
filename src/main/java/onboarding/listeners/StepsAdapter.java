/*
 * Supplies the three fixed onboarding pages to a paged RecyclerView. The constructor configures
 * the list itself: a layout manager with extra layout space, a snap helper that settles on one
 * page at a time, a spacing decoration and a scroll listener. It also inflates all three page
 * holders up front. onCreateViewHolder hands back these prebuilt holders instead of creating new
 * ones, so each step always uses the same view, and binding does nothing. The scroll listener
 * reaches the host through the StepsHost field.
 */
package onboarding.listeners;

import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.common.view.utils.CustomLinearLayoutManager;
import ai.renratia.datingcopilot.features.onboarding.view.OnboardingStepsAdapter$Step1ViewHolder;
import ai.renratia.datingcopilot.features.onboarding.view.OnboardingStepsAdapter$Step2ViewHolder;
import ai.renratia.datingcopilot.features.onboarding.view.OnboardingStepsAdapter$Step3ViewHolder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.animation.ItemSpacingDecoration;

import app.mvp.fragment.ViewInflater;

import scrolling.ExtraSpaceSide;

import androidx.recyclerview.widget.PagerSnapHelper;

import kotlin.jvm.internal.Intrinsics;

public final class StepsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final RecyclerView recyclerView;
    /**
     * Set to true only at the end of the constructor, after all three holders exist.
     */
    public boolean ready;
    /**
     * Host for step events. The kind 0 scroll listener casts it to OnboardingStepsFragment, so a
     * host of any other class fails there with a ClassCastException.
     */
    public final StepsHost listener;
    public final OnboardingStepsAdapter$Step1ViewHolder step1Holder;
    public final OnboardingStepsAdapter$Step2ViewHolder step2Holder;
    public final OnboardingStepsAdapter$Step3ViewHolder step3Holder;
    /** Bottom inset of the pages (the host's bottom bar height), read by ItemSpacingDecoration. */
    public int bottomInset;
    /** Top inset of the pages (the host's status bar height). */
    public int topInset;
    /**
     * View type 0 is step 1. These two fields give steps 2 and 3 their own types, so each position
     * maps to exactly one holder.
     */
    public final int step2ViewType = 1;
    public final int step3ViewType = 2;

    public StepsAdapter(RecyclerView recyclerView, StepsHost stepsHost) {
        Intrinsics.checkNotNullParameter(stepsHost, "listener");
        this.recyclerView = recyclerView;
        this.listener = stepsHost;
        // The list's own size does not depend on adapter content, which is fixed at three pages.
        recyclerView.setHasFixedSize(true);
        Context context = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(context);
        // Extra layout space is placed on the right side. How scale 4 and ratio 2 turn into pixels
        // is defined by CustomLinearLayoutManager.
        manager.extraSpaceScale = 4;
        ExtraSpaceSide side = ExtraSpaceSide.Right;
        manager.extraSpaceRatio = 2;
        manager.extraSpaceSide = side;
        recyclerView.setLayoutManager(manager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        // The decoration receives this adapter so it can read bottomInset and topInset. The kind 0
        // scroll listener links scroll events to this adapter's host.
        recyclerView.addItemDecoration(new ItemSpacingDecoration(this, 2));
        recyclerView.addOnScrollListener(new StepsScrollListener(this, 0));
        // Holders are inflated with attachToRoot false, because RecyclerView attaches item views
        // itself when it lays them out.
        this.step1Holder = new OnboardingStepsAdapter$Step1ViewHolder(ViewInflater.inflate(recyclerView, R.layout.onboarding_step_1, false));
        this.step2Holder = new OnboardingStepsAdapter$Step2ViewHolder(ViewInflater.inflate(recyclerView, R.layout.onboarding_step_2, false));
        this.step3Holder = new OnboardingStepsAdapter$Step3ViewHolder(ViewInflater.inflate(recyclerView, R.layout.onboarding_step_3, false));
        this.ready = true;
    }

    @Override
    public final int getItemCount() {
        return 3;
    }

    @Override
    public final int getItemViewType(int position) {
        int viewType;
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    // Only positions 0 to 2 exist, matching getItemCount. Any other position
                    // throws.
                    throw new RuntimeException();
                }
                viewType = this.step3ViewType;
            } else {
                viewType = this.step2ViewType;
            }
        } else {
            viewType = 0;
        }
        return viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Returns the cached holder for the view type instead of inflating one. An unknown type
        // throws, just as getItemViewType does for an unknown position.
        if (viewType == 0) {
            return this.step1Holder;
        }
        if (viewType == this.step2ViewType) {
            return this.step2Holder;
        }
        if (viewType != this.step3ViewType) {
            throw new RuntimeException();
        }
        return this.step3Holder;
    }
}
