package app.bubble;

import android.view.MotionEvent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The bubble's drag window: a full-screen, untouchable window that holds the copy of the bubble a
 * drag moves.
 */
public final class BubbleDragWindow {
    /** The dragged copy of the bubble, and its animation. */
    public static View dragCopy;
    /**
     * Both are set in BubbleManager.attachBubble; moveCopy needs dragCopy set.
     */
    public static LottieAnimationView dragAnimation;
    /** The drag window's position on screen (the copy's translation is relative to it). */
    public static final int[] windowPosition = new int[2];
    /** The drag window's root. */
    public static View dragWindow;

    private BubbleDragWindow() {
    }

    /** A touch the drag does not take is passed to the bubble's gestures (taps, flings). */
    public static boolean passToGestures(MotionEvent event) {
        // false while no gesture detector exists, i.e. before a bubble has been attached.
        return BubbleManager.gestureDetector != null && BubbleManager.gestureDetector.onTouchEvent(event);
    }

    /** Shows (a drag starts) or hides the drag window; its position on screen is read on show. */
    public static void setShown(boolean show) {
        // Before the bubble is attached or after its windows are removed nothing happens, and
        // dragging keeps its value.
        if (dragWindow == null) {
            return;
        }
        // dragging follows the window: true while shown, false once hidden.
        BubbleManager.dragging = show;
        dragWindow.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            // Read on every show, since the window's place can change with the screen; moveCopy
            // and snapBubbleToEdge add it to the copy's translation.
            dragWindow.getLocationOnScreen(windowPosition);
        }
    }

    /** Moves the dragged copy by the drag so far and checks the remove target under it. */
    public static void moveCopy(float startX, float startY, float dx, float dy) {
        // Translation is start plus movement, e.g. start 100 and dx 30 puts the copy at 130.
        dragCopy.setTranslationX(startX + dx);
        dragCopy.setTranslationY(startY + dy);
        // false: only the target's hover state is updated; the drop itself is handled in
        // snapBubbleToEdge.
        BubbleRemoveController.updateOverRemove(false);
    }
}
