/*
 * Runs a three-page onboarding pager: a horizontal RecyclerView holds the pages, three indicator
 * images mark the current one, and a continue view moves forward. The page index is never stored;
 * getCurrentStep derives it from the scroll offset, and saving, pausing, playing and analytics all
 * read it from there. adapterSteps is created in onViewReady and holds the two video holders, the
 * insets and the ready flag, so setupActions, clearViews and the play/pause methods must run after
 * onViewReady. On the last page, continue either hands off to the presenter or first shows a
 * notification-permission dialog.
 */
package ai.renratia.datingcopilot.features.onboarding.view;

import ai.renratia.datingcopilot.R;

import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import maps.MapBuilders;
import app.analytics.ClipboardHelper;
import app.animation.FadeInAnimatorListener;
import app.animation.DismissDialogClickListener;
import app.mvp.fragment.AppDialog;
import app.mvp.fragment.BaseActivity;
import app.mvp.fragment.DismissWithListener;
import app.mvp.fragment.PresenterFragment;
import app.onboarding.OnboardingStepsPresenter;
import app.presenter.LifecyclePresenter;
import onboarding.listeners.DialogDismissClickListener;
import onboarding.listeners.StepsHost;
import onboarding.listeners.StepsAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import app.mvp.fragment.DialogHelper;
import app.mvp.fragment.ViewInflater;

import kotlin.jvm.internal.Ref;
import runtime.ParamsKt;


import components.AppComponents;

import java.util.Objects;



import androidx.core.content.ContextCompat;

import params.AnalyticsParam;

public final class OnboardingStepsFragment extends PresenterFragment implements StepsHost {

    /**
     * Page shown and highlighted when there is no saved state to restore.
     */
    public static final int START_STEP_INDEX = 0;

    @BindView(R.id.list_steps)
    public RecyclerView listSteps;
    @BindView(R.id.view_continue)
    public ViewGroup viewContinue;
    @BindView(R.id.image_step_1)
    public ImageView imageStep1;
    @BindView(R.id.image_step_2)
    public ImageView imageStep2;
    @BindView(R.id.image_step_3)
    public ImageView imageStep3;
    /**
     * Shared with the play, pause, inset and teardown code; it stays null until onViewReady runs.
     */
    public StepsAdapter adapterSteps;
    /**
     * Set by createPresenter; onContinueClicked reads the analytics services and the fragment back
     * from it.
     */
    public OnboardingStepsPresenter presenter;

    @Override
    public final LifecyclePresenter createPresenter() {
        // The assignment keeps a typed reference for this class while the base class receives the
        // same object.
        return presenter = new OnboardingStepsPresenter();
    }

    @Override
    public final int getContentViewId() {
        return 0;
    }

    @Override
    public final ViewGroup inflateView(LayoutInflater inflater, ViewGroup parent) {
        return (ViewGroup) ViewInflater.inflate(parent, R.layout.onboarding_steps, false);
    }

    @Override
    public final void onViewReady(Bundle savedInstanceState) {
        adapterSteps = new StepsAdapter(getListSteps(), this);
        getListSteps().setAdapter(adapterSteps);
        // The saved value is the page index written by saveState, so rotating on page 2 gives
        // scrollToPosition(2) and selectStep(2), restoring both the list and the indicators.
        if (savedInstanceState != null) {
            getListSteps().scrollToPosition(savedInstanceState.getInt("scrollPosition"));
            selectStep(savedInstanceState.getInt("scrollPosition"));
        } else {
            selectStep(START_STEP_INDEX);
        }
    }

    @Override
    public final void setupActions() {
        int topInset = ((BaseActivity) getBaseActivity()).getTopInset();
        int bottomInset = ((BaseActivity) getBaseActivity()).getBottomInset();
        // Item decorations are invalidated only when either inset has changed, which avoids
        // a relayout on every call.
        if (adapterSteps.topInset != topInset || adapterSteps.bottomInset != bottomInset) {
            adapterSteps.topInset = topInset;
            adapterSteps.bottomInset = bottomInset;
            adapterSteps.recyclerView.invalidateItemDecorations();
        }

        // The continue area's bottom padding is the bottom inset plus 16 dp, so an inset of 48 px
        // at density 2 gives 48 + 32 = 80 px.
        ViewInflater.updatePadding(
                viewContinue,
                0,
                0,
                0,
                ((BaseActivity) getBaseActivity()).getBottomInset() +
                        ClipboardHelper.dpToPx(getHostActivity(), 16),
                7
        );
    }

    @Override
    public final void clearViews() {
        super.clearViews();
        // Cancels any fade started by playCurrentStep and resets alpha, so the view is not left
        // part-transparent.
        adapterSteps.step1Holder.getPlayerView().animate().cancel();
        adapterSteps.step1Holder.getPlayerView().setAlpha(1.0f);
        // requireNonNull throws if a holder has no player attached, so teardown expects both
        // players to still be present; each player is released and then detached from its view.
        Objects.requireNonNull(adapterSteps.step1Holder.getPlayerView().getPlayer()).release();
        adapterSteps.step1Holder.getPlayerView().setPlayer(null);
        Objects.requireNonNull(adapterSteps.step3Holder.getPlayerView().getPlayer()).release();
        adapterSteps.step3Holder.getPlayerView().setPlayer(null);
    }

    @Override
    public final void saveState(Bundle outState) {
        super.saveState(outState);
        // Stores the page index derived from the scroll offset, not a pixel offset.
        outState.putInt("scrollPosition", getCurrentStep());
    }

    @Override
    public final void bindListeners() {
        super.bindListeners();
        // Replaces the window background with the main_bg colour while this screen is bound.
        getBaseActivity().getWindow().setBackgroundDrawable(
                new ColorDrawable(
                        ContextCompat.getColor(getHostActivity(), R.color.main_bg)
                )
        );
    }

    public final RecyclerView getListSteps() {
        return listSteps;
    }

    public final int getCurrentStep() {
        // Pages are as wide as the list, so the scrolled width tells the page nearest to view.
        RecyclerView list = getListSteps();
        // For example, an offset of 2160 at width 1080 gives 2, and 1600 mid-swipe rounds 1.48 to
        // 1; Math.max keeps a zero width before layout from dividing by zero.
        return Math.round((float) list.computeHorizontalScrollOffset() / Math.max(1, list.getWidth()));
    }

    /**
     * Only pages 0 and 2 hold players, so page 1 falls through with nothing to pause.
     */
    public final void pauseCurrentStep() {
        int currentItem = getCurrentStep();
        if (currentItem == 0) {
            adapterSteps.step1Holder.stopVideo();
        } else if (currentItem == 2) {
            Objects.requireNonNull(adapterSteps.step3Holder.getPlayerView().getPlayer()).pause();
        }
    }

    /**
     * On page 0 the first call after ready becomes true fades the player in from transparent over
     * 500 ms; later calls play it directly. Page 1 has no media.
     */
    public final void playCurrentStep() {
        int currentItem = getCurrentStep();
        if (currentItem == 0) {
            if (adapterSteps.ready) {
                adapterSteps.step1Holder.getPlayerView().setAlpha(0.0f);
                adapterSteps.step1Holder.getPlayerView().animate().alpha(1.0f)
                        .setDuration(500).setListener(new FadeInAnimatorListener(adapterSteps.step1Holder.getPlayerView().getPlayer(), 2)).start();
            } else {
                Objects.requireNonNull(adapterSteps.step1Holder.getPlayerView().getPlayer()).play();
            }
        } else if (currentItem == 2) {
            Objects.requireNonNull(adapterSteps.step3Holder.getPlayerView().getPlayer()).play();
        }
        // Cleared on every call, so the fade happens at most once each time the flag is raised.
        adapterSteps.ready = false;
    }

    /**
     * The selected indicator is tinted green at full alpha, and the others lose their tint and
     * drop to half alpha. An index outside 0 to 2 leaves all three dimmed.
     */
    public final void selectStep(int step) {
        ColorStateList tintList = ColorStateList.valueOf(
                ContextCompat.getColor(getHostActivity(), R.color.green));
        imageStep1.setImageTintList(step == 0 ? tintList : null);
        imageStep2.setImageTintList(step == 1 ? tintList : null);
        imageStep3.setImageTintList(step == 2 ? tintList : null);

        imageStep1.setAlpha(step == 0 ? 1.0f : 0.5f);
        imageStep2.setAlpha(step == 1 ? 1.0f : 0.5f);
        imageStep3.setAlpha(step == 2 ? 1.0f : 0.5f);
    }

    @OnClick
    public final void onContinueClicked() {
        // A true result means the click was used for back handling, so nothing else runs.
        if (handleBackPressed()) {
            return;
        }

        if (getCurrentStep() < 2) {
            RecyclerView list = getListSteps();
            int nextStep = getCurrentStep() + 1;
            // Stops any fling in progress so the smooth scroll to the next page is not overridden.
            list.stopScroll();
            list.smoothScrollToPosition(nextStep);
        }
        // The smooth scroll animates over later frames, so this still reads the page the click
        // came from; isLastStep is true only when the user was already on page 2.
        boolean isLastStep = getCurrentStep() == 2;
        AnalyticsTracker tracker = presenter.getServices();
        OnboardingStepsFragment fragment = presenter.fragment;
        // Logs the current page index as the "scroll position" parameter.
        AnalyticsTracker.trackEvent(tracker, "Onboarding steps continue click",
                MapBuilders.buildMap(new AnalyticsParam[]{new AnalyticsParam("scroll position", fragment.getCurrentStep())}),
                false, 124);
        if (isLastStep) {
            // On the last step, ask to turn on notifications unless they are already enabled
            boolean areNotificationsEnabled;
            // Notification permission is a runtime permission only from API 33. Earlier versions
            // ask NotificationManager instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                areNotificationsEnabled = ParamsKt.getNotificationManager().areNotificationsEnabled();
            } else {
                areNotificationsEnabled = ContextCompat.checkSelfPermission(
                        AppComponents.get().getContext(), "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
            }
            if (areNotificationsEnabled) {
                presenter.completeSteps();
            } else {
                // One mutable flag is shared by the dismiss listener and the turn-on button's
                // listener, so both work on the same value.
                Ref.BooleanRef turnOnClicked = new Ref.BooleanRef();
                AppDialog dialog = DialogHelper.showDialog(fragment.getBaseActivity(), R.layout.onboarding_steps_notifications_permission_dialog,
                        new DismissWithListener(1, turnOnClicked, fragment));
                // Close and "not now" both only dismiss the dialog, each with its own code.
                dialog.findViewById(R.id.image_close).setOnClickListener(new DismissDialogClickListener(dialog, 2));
                dialog.findViewById(R.id.button_turn_on).setOnClickListener(new DialogDismissClickListener(turnOnClicked, dialog, fragment));
                dialog.findViewById(R.id.button_not_now).setOnClickListener(new DismissDialogClickListener(dialog, 3));
                AnalyticsTracker dialogTracker = presenter.getServices();
                AnalyticsTracker.trackEvent(dialogTracker, "Notifications permission onboarding steps dialog shown", null, false, 126);
            }
        } else {
            // The scroll has only just started, so this pauses the media of the page being left.
            fragment.pauseCurrentStep();
        }
    }
}
