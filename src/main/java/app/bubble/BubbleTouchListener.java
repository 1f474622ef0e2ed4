/*
 * Touch handling in two modes chosen by kind. Kind 0 drives the floating bubble: it filters by
 * bubble stage, accepts a down only when the bubble is fully opaque, swaps the bubble for a drag
 * copy and then moves that copy by the accumulated finger movement, snapping it to an edge on an
 * unconsumed release. Any other kind toggles a dropdown popup on each release, using a 300 ms
 * window to decide whether the dirty flag is cleared first.
 */
package app.bubble;

import ai.renratia.datingcopilot.AppAccessibilityService;

import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityWindowInfo;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Ref;
import runtime.ParamsKt;
import textfield.DropdownDelegate;
import util.ViewUtils;

public final class BubbleTouchListener implements View.OnTouchListener {

    public final int kind;
    /**
     * Holds a Ref.BooleanRef for kind 0 and a DropdownDelegate for any other kind; the cast in
     * each branch depends on this pairing.
     */
    public final Object target;

    public BubbleTouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean expired;

        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // The same Ref is shared across all events for this listener, so whether the last
                // down was accepted carries into the moves and the release that follow it.
                Ref.BooleanRef clickedFlag = (Ref.BooleanRef) obj;
                ParamsKt.checkNotNullParameter(clickedFlag, "$touchHandled");
                // Touches that arrive while the overlay is detached turn the overlay off and are
                // not consumed.
                if (!BubbleManager.overlayAttached) {
                    BubbleManager.disableOverlay();
                    return false;
                }
                // No touches are handled while the bubble moves on its own, whether moving while
                // loading or returning to its start.
                if (BubbleManager.bubbleState == BubbleStage.LoadingBubbleMoving || BubbleManager.bubbleState == BubbleStage.ReturningToInitial) {
                    return false;
                }
                // In the loading, replies and error stages the bubble cannot be dragged: events
                // only go to the gesture detector and are always consumed.
                if (BubbleManager.bubbleState == BubbleStage.Loading || BubbleManager.bubbleState == BubbleStage.Replies || BubbleManager.bubbleState == BubbleStage.Error) {
                    GestureDetector gestureDetector = BubbleManager.gestureDetector;
                    if (gestureDetector != null) {
                        gestureDetector.onTouchEvent(motionEvent);
                        return true;
                    }
                    ParamsKt.throwUninitialized("gestureDetector");
                    throw null;
                }
                // A move or up event that arrives without an accepted down is handed to BubbleDragWindow.passToGestures
                // instead of being treated as a drag.
                if (motionEvent.getAction() != MotionEvent.ACTION_DOWN && !clickedFlag.element) {
                    return BubbleDragWindow.passToGestures(motionEvent);
                }
                float rawX = motionEvent.getRawX();
                float rawY = motionEvent.getRawY();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    View bubble = BubbleState.bubbleView;
                    ParamsKt.checkNotNull(bubble);
                    // A down counts only if the bubble is fully opaque; if it is hidden, for
                    // example at alpha 0 because the drag copy is showing, the event goes to
                    // BubbleDragWindow.passToGestures.
                    clickedFlag.element = bubble.getAlpha() == 1.0f;
                    if (!clickedFlag.element) {
                        return BubbleDragWindow.passToGestures(motionEvent);
                    }
                    // Finds the first input-method window, recycles every window object, ignoring
                    // failures, and stores whether a keyboard was found.
                    AppAccessibilityService appAccessibilityService = BubbleManager.accessibilityService;
                    if (appAccessibilityService != null) {
                        List<AccessibilityWindowInfo> windows = appAccessibilityService.getWindows();
                        ParamsKt.checkNotNullExpressionValue(windows, "getWindows(...)");
                        Iterable iterable = windows;
                        Iterator windowIterator = iterable.iterator();
                        while (true) {
                            if (!windowIterator.hasNext()) {
                                obj = null;
                                break;
                            }
                            obj = windowIterator.next();
                            if (((AccessibilityWindowInfo) obj).getType() == AccessibilityWindowInfo.TYPE_INPUT_METHOD) {
                                break;
                            }
                        }
                        AccessibilityWindowInfo accessibilityWindowInfo = (AccessibilityWindowInfo) obj;
                        try {
                            Iterator recycleIterator = iterable.iterator();
                            while (recycleIterator.hasNext()) {
                                ((AccessibilityWindowInfo) recycleIterator.next()).recycle();
                            }
                        } catch (Throwable ignored) {
                        }
                        appAccessibilityService.keyboardVisible = accessibilityWindowInfo != null;
                    }
                    // The bubble is hidden and the drag copy shown in the same step, with the
                    // copy's Lottie animation resumed from the bubble's progress, so the swap is
                    // seamless.
                    BubbleDragWindow.setShown(true);
                    bubble.setAlpha(0.0f);
                    View dragView = BubbleDragWindow.dragCopy;
                    ParamsKt.checkNotNull(dragView);
                    dragView.setAlpha(1.0f);
                    LottieAnimationView bubbleAnimation = BubbleState.bubbleAnimation;
                    ParamsKt.checkNotNull(bubbleAnimation);
                    bubbleAnimation.pauseAnimation();
                    LottieAnimationView dragAnimation = BubbleDragWindow.dragAnimation;
                    ParamsKt.checkNotNull(dragAnimation);
                    dragAnimation.setProgress(bubbleAnimation.getProgress());
                    dragAnimation.resumeAnimation();
                    // The drag copy uses the bubble's screen position less BubbleDragWindow.windowPosition as its
                    // translation, so it appears exactly where the bubble was; for example,
                    // location (300, 800) with offset (0, 60) gives (300, 740).
                    int[] location = BubbleState.location;
                    BubbleManager.dragStartX = (float) location[0] - BubbleDragWindow.windowPosition[0];
                    BubbleManager.dragStartY = (float) location[1] - BubbleDragWindow.windowPosition[1];
                    dragView.setTranslationX(BubbleManager.dragStartX);
                    dragView.setTranslationY(BubbleManager.dragStartY);
                    // Deltas restart at zero for each gesture, so a move only shifts the copy
                    // relative to where this down placed it.
                    BubbleManager.dragDeltaX = 0.0f;
                    BubbleManager.dragDeltaY = 0.0f;
                    SystemClock.elapsedRealtime();
                    // Posts BubbleRemoveController.spring 250 ms after the down.
                    ViewUtils.postDelayed(BubbleRemoveController.spring, 250L);
                } else {
                    // Adds the raw movement since the last event; for example, a last position of
                    // (300, 800) and a new one of (310, 790) add (10, -10), and moveCopy receives
                    // the start position with the running total.
                    BubbleManager.dragDeltaX = (rawX - BubbleManager.dragLastX) + BubbleManager.dragDeltaX;
                    BubbleManager.dragDeltaY = (rawY - BubbleManager.dragLastY) + BubbleManager.dragDeltaY;
                    BubbleDragWindow.moveCopy(BubbleManager.dragStartX, BubbleManager.dragStartY, BubbleManager.dragDeltaX, BubbleManager.dragDeltaY);
                }
                // Updated for both downs and moves, so the next move measures from this event.
                BubbleManager.dragLastX = rawX;
                BubbleManager.dragLastY = rawY;
                GestureDetector gestureDetector = BubbleManager.gestureDetector;
                if (gestureDetector != null) {
                    // On an up or cancel that the detector did not consume, for example
                    // not a fling, the bubble snaps to the nearest edge with zero velocity.
                    if (!gestureDetector.onTouchEvent(motionEvent) && (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)) {
                        BubbleManager.snapBubbleToEdge(0.0f, 0.0f);
                    }
                    return true;
                }
                ParamsKt.throwUninitialized("gestureDetector");
                throw null;
            default:
                // Dropdown mode: acts only on ACTION_UP and returns false, so the view still
                // handles the event itself.
                DropdownDelegate delegate = (DropdownDelegate) obj;
                delegate.getClass();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    long elapsed = System.currentTimeMillis() - delegate.popupActivatedAt;
                    // A release within 0 to 300 ms of the last toggle keeps popupDirty as it was;
                    // a later release, or a negative gap after a clock change, clears it before
                    // togglePopup runs.
                    if (elapsed >= 0 && elapsed <= 300) {
                        expired = false;
                    } else {
                        expired = true;
                    }
                    if (expired) {
                        delegate.popupDirty = false;
                    }
                    delegate.togglePopup();
                    // After each toggle the flag is set and the time recorded, so the next release
                    // is measured from this one.
                    delegate.popupDirty = true;
                    delegate.popupActivatedAt = System.currentTimeMillis();
                }
                return false;
        }
    }
}
