/*
 * Drives the bottom overlay panel with its loading row, tip and list of replies, all held in
 * static fields shared with BubbleManager and RepliesAdapter. show() makes the panel touchable and
 * fades the animation and loading row in; on first appearance in the Replies or Error state it
 * also runs the progress animation. hide() clears the visible flag and fades everything out.
 * loadReplies() starts a fetch through BubbleManager's replies action, and resizeWindow()
 * recomputes the window height and anchor from the container's position and the chat input field.
 */
package app.bubble;

import ai.renratia.datingcopilot.AppAccessibilityService;
import ai.renratia.datingcopilot.features.companion.view.Trial24HoursCounterView;
import ai.renratia.datingcopilot.features.overlay.view.LoadingTextView;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import runtime.ParamsKt;

import anim.ProgressAnimator;

import components.AppComponents;

import replies.FetchRepliesAction;

import base.ActionDispatcher;

import java.util.Locale;

import java.util.ArrayList;

public final class OverlayController implements OverlayUi {
    public static final OverlayController instance;
    /**
     * Scratch array that resizeWindow fills with the container's on-screen position.
     */
    public static final int[] location;
    public static final Point offset;
    public static final Point sizeBuffer;
    public static ViewGroup container;
    public static WindowManager.LayoutParams bottomLayoutParams;
    public static LottieAnimationView lottieView;
    public static ViewGroup loadingContainer;
    public static LoadingTextView loadingText;
    public static ImageView loadingIcon;
    public static ViewGroup tipContainer;
    public static TextView textView;
    public static RecyclerView recyclerView;
    public static RepliesAdapter adapter;
    public static ViewGroup repliesContainer;
    public static Trial24HoursCounterView trialCounter;
    public static ViewGroup footerContainer;
    public static ImageView imageView;
    public static ViewGroup dividerView;
    public static ImageView closeIcon;
    /**
     * Height terms used by resizeWindow: minHeight when there is no input field, extraHeight as
     * the lower bound when there is one, and maxHeight as the cap.
     */
    public static int minHeight;
    public static int extraHeight;
    public static int maxHeight;
    public static ProgressAnimator progressAnimator;
    public static final int gap;
    public static final OverlayCallbacks stateCallbacks;
    public static final OverlayClickListener primaryClickListener;
    public static final OverlayLayoutListener layoutListener;
    public static final float targetProgress;
    public static final int animationDurationMs;
    public static final long delayMs;
    /**
     * True from show() until hide(). animateProgress returns early while it is false, and show()
     * uses its old value to tell a first appearance from a repeat.
     */
    public static boolean visible;
    public static String bottomText;
    /**
     * Largest line count seen for the bottom text; refreshSelection only ever raises it.
     */
    public static int maxLines;
    /**
     * Selection index last applied to the reply indicators by refreshSelection.
     */
    public static int previousIndex;

    public static void show() {
        // Stays true for the Replies state and is cleared only for Error.
        boolean replyState = true;
        // Making the window touchable also resizes it, before any view starts to fade in.
        setFocusable(true);
        if (!visible) {
            // On first appearance the animation restarts from progress 0 at alpha 0 and fades up
            // to 0.96; when already visible it just resumes where it paused.
            LottieAnimationView lottie = OverlayController.lottieView;
            ParamsKt.checkNotNull(lottie);
            lottie.setVisibility(View.VISIBLE);
            lottie.setAlpha(0.0f);
            lottie.pauseAnimation();
            lottie.setProgress(0.0f);
            lottie.animate()
                .alpha(0.96f)
                .setListener(new FadeListener(0))
                .start();
        } else {
            LottieAnimationView lottie = OverlayController.lottieView;
            ParamsKt.checkNotNull(lottie);
            lottie.resumeAnimation();
        }
        View loading = loadingContainer;
        ParamsKt.checkNotNull(loading);
        boolean loadingVisible = loading.getVisibility() == View.VISIBLE;
        // If the loading row is already on screen, its text animation restarts in place without a
        // second fade. Otherwise the row is faded in from transparent with its text stopped and
        // reset.
        if (loadingVisible && visible) {
            LoadingTextView loadingText = OverlayController.loadingText;
            ParamsKt.checkNotNull(loadingText);
            loadingText.reset(true);
            loadingText.startAnimation();
        } else {
            loading.setVisibility(View.VISIBLE);
            loading.setAlpha(0.0f);
            LoadingTextView loadingText = OverlayController.loadingText;
            ParamsKt.checkNotNull(loadingText);
            loadingText.stopAnimation();
            loadingText.reset(true);
            loading.animate()
                .alpha(1.0f)
                .setListener(new FadeListener(1))
                .start();
        }

        View tip = tipContainer;
        ParamsKt.checkNotNull(tip);
        if (tip.getVisibility() == View.VISIBLE) {
            tip.animate()
                .alpha(0.0f)
                .setListener(new FadeListener(2))
                .start();
        }

        // visible is set before animateProgress is called, because animateProgress does nothing
        // while it is false.
        boolean wasVisible = visible;
        visible = true;
        if (!wasVisible && (BubbleManager.bubbleState == BubbleStage.Replies || BubbleManager.bubbleState == BubbleStage.Error)) {
            if (BubbleManager.bubbleState != BubbleStage.Replies) {
                replyState = false;
            }

            animateProgress(replyState);
        }
    }

    public static void animateProgress(boolean replyState) {
        LottieAnimationView view = lottieView;
        ParamsKt.checkNotNull(view);
        view.getProgress();
        // A hidden panel gets no progress animation, so a call after hide() is a no-op.
        if (!visible) {
            return;
        }

        // Lottie's own playback is paused before the current progress is read as the start value.
        view.pauseAnimation();
        // Example: at progress 0.1 the run lasts (0.225 - 0.1) * 4000 = 500 ms. At 0 it lasts 900
        // ms, and at 0.225 it lasts 0 ms.
        float progress = view.getProgress();
        // Duration scales with the distance still to cover
        long duration = (long) (Math.abs(targetProgress - progress) * (float) animationDurationMs);
        // replyState is handed to the listener that receives the end of the run.
        ProgressCompleteListener complete = new ProgressCompleteListener(replyState);
        float[] values = new float[]{view.getProgress(), targetProgress};
        ProgressAnimator animator = AppComponents.animate(duration, complete, values);

        LinearInterpolator linear = new LinearInterpolator();
        animator.getAnimator().setInterpolator(linear);
        animator.start();

        progressAnimator = animator;
    }

    public static void hide() {
        // Cleared first, so any later animateProgress call returns without starting.
        visible = false;
        View lottieHide = lottieView;
        ParamsKt.checkNotNull(lottieHide);
        lottieHide.animate()
            .alpha(0.0f)
            .setListener(new FadeListener(4))
            .start();
        View loadingHide = loadingContainer;
        ParamsKt.checkNotNull(loadingHide);
        if (loadingHide.getVisibility() == View.VISIBLE) {
            loadingHide.animate()
                .alpha(0.0f)
                .setListener(new FadeListener(5))
                .start();
        }

        View tipHide = tipContainer;
        ParamsKt.checkNotNull(tipHide);
        if (tipHide.getVisibility() == View.VISIBLE) {
            tipHide.animate()
                .alpha(0.0f)
                .setListener(new FadeListener(6))
                .start();
        }
    }

    public static void loadReplies() {
        // Icebreakers mode sends an empty message list. The other mode sends the messages
        // collected by the accessibility service, which must not be null.
        if (BubbleManager.icebreakersMode) {
            // repliesPending is set before the fetch. The request carries the device language
            // code, such as "en", with both last arguments null.
            BubbleManager.repliesPending = true;
            java.util.List empty = java.util.Collections.emptyList();
            ActionDispatcher dispatcher = BubbleManager.repliesAction;
            dispatcher.getClass();
            ((FetchRepliesAction) dispatcher).fetch(empty, Locale.getDefault().getLanguage(), null, null);
        } else {
            AppAccessibilityService service = BubbleManager.accessibilityService;
            ParamsKt.checkNotNull(service);
            ArrayList messages = service.collectMessages();
            BubbleManager.repliesPending = true;
            ActionDispatcher dispatcher = BubbleManager.repliesAction;
            dispatcher.getClass();
            ((FetchRepliesAction) dispatcher).fetch(messages, Locale.getDefault().getLanguage(), null, null);
        }
    }

    public static void setFocusable(boolean focusable) {
        WindowManager.LayoutParams layoutParams;
        // 0x10 is WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        if (focusable) {
            // Touchable: the window is resized first, then & -17 (every bit but 0x10) clears the
            // not-touchable flag.
            resizeWindow();
            layoutParams = bottomLayoutParams;
            if (layoutParams == null) {
                ParamsKt.throwUninitializedProperty("lpOverlayAppContentBottom");
                throw null;
            }
            layoutParams.flags = layoutParams.flags & -17;
        } else {
            layoutParams = bottomLayoutParams;
            if (layoutParams == null) {
                ParamsKt.throwUninitializedProperty("lpOverlayAppContentBottom");
                throw null;
            }
            // Untouchable: with the 0x10 bit set, touches pass through to the windows underneath.
            layoutParams.flags = layoutParams.flags | 0x10;
        }

        layoutParams = bottomLayoutParams;
        if (layoutParams == null) {
            ParamsKt.throwUninitializedProperty("lpOverlayAppContentBottom");
            throw null;
        }
        // Alpha follows the same switch: fully opaque when touchable and transparent otherwise.
        // updateLayout then applies the changed params to the container.
        layoutParams.alpha = focusable ? 1.0f : 0.0f;

        ViewGroup bottomView = container;
        ParamsKt.checkNotNull(bottomView);
        layoutParams = bottomLayoutParams;
        if (layoutParams == null) {
            ParamsKt.throwUninitializedProperty("lpOverlayAppContentBottom");
            throw null;
        }

        BubbleManager.updateLayout(bottomView, layoutParams);
    }

    public static boolean resizeWindow() {
        // While the bubble returns to its initial state, the window is left as is and false is
        // reported.
        if (BubbleManager.bubbleState == BubbleStage.ReturningToInitial) {
            return false;
        }

        ViewGroup containerView = container;
        ParamsKt.checkNotNull(containerView);
        containerView.getLocationOnScreen(location);
        Point point = offset;
        int[] locationArr = location;
        // offset.x becomes the container's horizontal centre; for example, left 100 and width 600
        // give 400.
        int x = locationArr[0];
        point.x = (containerView.getWidth() / 2) + x;

        Point screenSize = BubbleManager.screenSize;
        // Example: screen height 2000, container top 1500 and height 400 give offsetY 500 and
        // gapSize 100, the space below the container. With bottomMargin 150, desiredTop is max(0,
        // 150 - 100) = 50, and it is 0 once the gap reaches the margin.
        int offsetY = screenSize.y - locationArr[1];
        int gapSize = offsetY - containerView.getHeight();
        int margin = BubbleManager.bottomMargin;
        int desiredTop = Math.max(0, margin - gapSize);

        WindowManager.LayoutParams bottomParams = bottomLayoutParams;
        if (bottomParams == null) {
            ParamsKt.throwUninitializedProperty("lpOverlayAppContentBottom");
            throw null;
        }
        int previousHeight = bottomParams.height;

        if (AppAccessibilityService.inputNode != null) {
            int inputNodeTop = AppAccessibilityService.inputNodeTop;
            // Integer.MIN_VALUE means the input field's top is unknown, and the minHeight path
            // below is used instead.
            if (inputNodeTop != Integer.MIN_VALUE) {
                int bottomPadding = screenSize.y - inputNodeTop - gap;

                WindowManager.LayoutParams params = bottomLayoutParams;
                if (params == null) {
                    ParamsKt.throwUninitializedProperty("lpOverlayAppContentBottom");
                    throw null;
                }

                // The height is at least desiredTop + extraHeight, grows to reach one pixel above
                // the input field (bottomPadding - gapSize), and is capped at maxHeight - gapSize.
                // For example, input top 1600 gives bottomPadding 399 and a candidate of 299.
                int overlayHeight = Math.min(maxHeight - gapSize, Math.max(desiredTop + extraHeight, bottomPadding - gapSize));
                params.height = overlayHeight;
                // offset.y is the screen height minus the gap below the container and the new
                // height; with the numbers above, 2000 - (100 + 299) = 1601.
                offset.y = screenSize.y - (gapSize + bottomLayoutParams.height);
                return bottomLayoutParams.height != previousHeight;
            }
        }

        WindowManager.LayoutParams params = bottomLayoutParams;
        if (params == null) {
            ParamsKt.throwUninitializedProperty("lpOverlayAppContentBottom");
            throw null;
        }

        // Without a known input field, the height is the top allowance plus minHeight.
        params.height = desiredTop + minHeight;
        offset.y = screenSize.y - (gapSize + bottomLayoutParams.height);
        return bottomLayoutParams.height != previousHeight;
    }

    public static void updateTrialCounter() {
        View counterView = trialCounter;
        ParamsKt.checkNotNull(counterView);
        if (counterView.getVisibility() == View.VISIBLE) {
            View counterView2 = trialCounter;
            ParamsKt.checkNotNull(counterView2);
            // 86400L * 1000L is 86,400,000 ms; after 3,600,000 ms of counted time the digits get
            // 82,800,000.
            Trial24HoursCounterView counter = (Trial24HoursCounterView) counterView2;
            // Remaining time of the 24 hour trial
            counter.updateDigits((86400L * 1000L) - BubbleManager.trialState.countedTime);
        }
    }

    /** The old replies and error give way to the loading row (generate again). */
    public static void resetReplies() {
        show();
    }

    /** Asks for replies again, as loadReplies. */
    public static void requestReplies() {
        loadReplies();
    }

    static {
        instance = new OverlayController();
        location = new int[2];
        offset = new Point();
        sizeBuffer = new Point();
        gap = 1;
        // stateCallbacks, primaryClickListener and layoutListener are all built with mode 0.
        stateCallbacks = new OverlayCallbacks(0);
        primaryClickListener = new OverlayClickListener(0);
        layoutListener = new OverlayLayoutListener(0);
        // animateProgress moves the animation to 0.225 at a rate of 4000 ms per full unit of
        // progress.
        targetProgress = 0.225f;
        animationDurationMs = 4000;
        delayMs = 250L;
        bottomText = "";
        maxLines = 1;
        // Integer.MAX_VALUE matches no real position, so the first refreshSelection with the
        // container present applies the indicator alphas.
        previousIndex = Integer.MAX_VALUE;
    }
}
