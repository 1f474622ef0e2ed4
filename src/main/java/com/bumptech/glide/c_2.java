package com.bumptech.glide;

import android.view.MotionEvent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import app.bubble.BubbleManager;
import app.bubble.BubbleRemoveController;

/**
 * The app's own helpers for the bubble's drag window (under the obfuscated name its callers use):
 * a full-screen, untouchable window that holds the copy of the bubble a drag moves.
 */
public final class c_2 {
    /** The dragged copy of the bubble, and its animation. */
    public static View l;
    public static LottieAnimationView m;
    /** The drag window's position on screen (the copy's translation is relative to it). */
    public static final int[] o = new int[2];
    /** The drag window's root. */
    public static View dragWindow;

    private c_2() {
    }

    /** A touch the drag does not take is passed to the bubble's gestures (taps, flings). */
    public static boolean G(MotionEvent event) {
        return BubbleManager.gestureDetector != null && BubbleManager.gestureDetector.onTouchEvent(event);
    }

    /** Shows (a drag starts) or hides the drag window; its position on screen is read on show. */
    public static void g0(boolean show) {
        if (dragWindow == null) {
            return;
        }
        BubbleManager.dragging = show;
        dragWindow.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            dragWindow.getLocationOnScreen(o);
        }
    }

    /** Moves the dragged copy by the drag so far and checks the remove target under it. */
    public static void j0(float startX, float startY, float dx, float dy) {
        l.setTranslationX(startX + dx);
        l.setTranslationY(startY + dy);
        BubbleRemoveController.updateOverRemove(false);
    }
}
