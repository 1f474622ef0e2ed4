/*
 * Owns the full-screen remove-target overlay: a static block builds window parameters for an
 * untouchable overlay, animateVisibility fades the frame in or out, and updateOverRemove decides
 * on each drag or spring frame whether the bubble's centre lies within 60 dp of screenCenter. On
 * entering that radius it vibrates once, animates the remove view's scale, and, when forced or
 * while a bubble animation runs, replaces the running animations with two springs that pull the
 * drag copy onto the target. All state is static and shared with BubbleManager, BubbleDragWindow
 * and the animation listeners.
 */
package app.bubble;

import ai.renratia.datingcopilot.App;
import ai.renratia.datingcopilot.features.overlay.view.BubbleRemoveView;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.widget.FrameLayout;

import anim.ProgressAnimator;
import app.animation.AnimatorDispatchListener;
import app.core.DisplayCompat;



import components.AppComponents;

import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import java.util.ArrayList;

import runtime.ParamsKt;

import util.ViewUtils;

public final class BubbleRemoveController {

    public static final int[] location = new int[2];
    public static ViewGroup container;
    /**
     * The running fade, or null; while it is set, visible holds the state it fades towards.
     */
    public static ViewPropertyAnimator animator;
    public static FrameLayout overlayFrame;
    public static BubbleRemoveView removeView;
    public static final WindowManager.LayoutParams layoutParams;
    /**
     * Starts at (0, 0); updateOverRemove measures the bubble centre against this point and springs
     * the bubble's top-left corner to it less the radius.
     */
    public static final Point screenCenter;
    public static boolean visible;
    /**
     * The previous result of updateOverRemove, so the vibration fires only when the bubble enters
     * the target and not on every frame inside it.
     */
    public static boolean wasOverRemove;
    public static final OverlayLayoutListener layoutListener;
    public static final BubbleSpring spring;

    static {
        Point point = new Point();
        screenCenter = point;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // The flags make the window not focusable and not
        // touchable, laid out full screen and allowed past the screen edges.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.P) {
            // From API 30 the cutout mode is ALWAYS; on API 28 and 29 it is SHORT_EDGES.
            DisplayCompat.setLayoutInDisplayCutoutMode(params, sdkInt >= Build.VERSION_CODES.R ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        }
        if (sdkInt >= Build.VERSION_CODES.S) {
            // On API 31 and up, alpha is set to the system's maximum obscuring opacity, since an
            // untouchable overlay above that opacity would stop touches from reaching the windows
            // beneath.
            params.alpha = BubbleManager.inputManager.getMaximumObscuringOpacityForTouch();
        }
        // With TOP|LEFT gravity, window coordinates match screen coordinates from the top-left
        // corner.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams = params;
        layoutListener = new OverlayLayoutListener(2);
        spring = new BubbleSpring(0);
    }

    /**
     * Fades the overlay frame towards show; a call that matches the current or already-targeted
     * state does nothing, and a call that reverses a running fade cancels it and fades from the
     * current alpha.
     */
    public static void animateVisibility(boolean show) {
        boolean currentlyVisible;
        ViewPropertyAnimator viewPropertyAnimator = animator;
        // With no fade running, the real visibility decides; during a fade, the target does, so a
        // repeated call mid-fade is ignored.
        if (viewPropertyAnimator == null) {
            View frame = overlayFrame;
            ParamsKt.checkNotNull(frame);
            currentlyVisible = frame.getVisibility() == View.VISIBLE;
        } else {
            currentlyVisible = visible;
        }
        if (show == currentlyVisible) {
            return;
        }
        View frame = overlayFrame;
        ParamsKt.checkNotNull(frame);
        // Made visible before fading in or out, so a frame left GONE by an earlier fade-out can be
        // seen while its alpha rises.
        frame.setVisibility(View.VISIBLE);
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.cancel();
            animator = null;
        }
        visible = show;
        ViewPropertyAnimator newAnimator = frame.animate().alpha(show ? 1.0f : 0.0f).setListener(new VisibilityAnimatorListener(show));
        animator = newAnimator;
        ParamsKt.checkNotNull(newAnimator);
        newAnimator.start();
    }

    /**
     * Returns true only when a pull onto the remove target was started. For example, with a bubble
     * diameter of 100, offset (0, 0), translation (450, 1740) and screenCenter (540, 1800), the
     * centre is (500, 1790), which is hypot(40, 10) ≈ 41 px away, inside 60 dp on any density of 1
     * or more.
     */
    public static boolean updateOverRemove(boolean force) {
        boolean overRemove;
        int[] offset = BubbleDragWindow.windowPosition;
        float offsetX = (float) offset[0];
        View dragView = BubbleDragWindow.dragCopy;
        ParamsKt.checkNotNull(dragView);
        float translationX = dragView.getTranslationX() + offsetX;
        float diameter = BubbleManager.bubbleDiameter;
        float two = 2f;
        float offsetY = (float) offset[1];
        float translationY = offsetY + dragView.getTranslationY() + (diameter / two);
        if (Math.hypot((double) ((diameter / two) + translationX) - ((double) screenCenter.x), ((double) translationY) - ((double) screenCenter.y)) < ((double) ViewUtils.dp(BubbleManager.app, 60))) {
            overRemove = true;
        } else {
            overRemove = false;
        }
        if (overRemove != wasOverRemove) {
            if (overRemove) {
                App app = App.app;
                Vibrator vibrator = (Vibrator) AppComponents.get().getContext().getSystemService(Context.VIBRATOR_SERVICE);
                // Vibration happens only on devices with a vibrator that supports amplitude
                // control; elsewhere the target is entered silently.
                if (vibrator != null && vibrator.hasVibrator() && vibrator.hasAmplitudeControl()) {
                    vibrator.vibrate(VibrationEffect.createOneShot(50, 20));
                }
            }
            wasOverRemove = overRemove;
        }
        BubbleRemoveView bubbleRemoveView = removeView;
        ParamsKt.checkNotNull(bubbleRemoveView);
        // The remove view's current state is the animator's target while it animates, and
        // otherwise whether its scale has reached 1; the scale animation only restarts when that
        // state differs from overRemove.
        if (overRemove != (bubbleRemoveView.animator != null ? bubbleRemoveView.selected : bubbleRemoveView.bubbleScale == 1.0f)) {
            ProgressAnimator animationHandle = bubbleRemoveView.animator;
            if (animationHandle != null) {
                animationHandle.getAnimator().cancel();
                bubbleRemoveView.animator = null;
            }
            bubbleRemoveView.selected = overRemove;
            // Animates from the current scale, so a reversal mid-animation continues smoothly
            // instead of jumping, towards 1 when over the target and 0 when not.
            ProgressAnimator scaleAnimation = AppComponents.animate(250L, new AnimatorDispatchListener(bubbleRemoveView, 3), bubbleRemoveView.bubbleScale, overRemove ? 1.0f : 0.0f);
            scaleAnimation.start();
            bubbleRemoveView.animator = scaleAnimation;
        }
        // Outside the target, or inside it with force false and no horizontal, vertical or
        // fallback animation running, nothing more happens; for example, a finger drag with no
        // spring running only scales the remove view.
        if (!overRemove || (!force && BubbleManager.horizontalAnimation == null && BubbleManager.verticalAnimation == null && BubbleManager.fallbackAnimation == null)) {
            return false;
        }
        // Other animations are cancelled first so they do not keep writing to the drag copy's
        // translation while the pull springs run.
        BubbleManager.cancelAnimations();
        animateVisibility(true);
        SpringForce xSpring = new SpringForce();
        // Spring values are screen coordinates, namely translation plus window offset, as
        // BubbleAnimationListener subtracts the offset again; the target is the screen centre less
        // the radius, so the bubble's centre lands on it.
        xSpring.setFinalPosition(((float) screenCenter.x) - BubbleManager.bubbleRadius);
        xSpring.setDampingRatio(1.0f);
        // X is critically damped and stiff at 1500, while Y uses stiffness 50, so the bubble
        // reaches the target column quickly and settles vertically more slowly.
        xSpring.setStiffness(1500.0f);
        SpringAnimation xAnimation = new SpringAnimation(new FloatValueHolder());
        xAnimation.setStartVelocity(BubbleManager.lastVelocityX);
        float startX = (float) offset[0];
        xAnimation.setStartValue(dragView.getTranslationX() + startX);
        xAnimation.addUpdateListener(new BubbleAnimationListener(0));
        IndexedListener xEndListener = new IndexedListener(0);
        ArrayList xEndListeners = new ArrayList();
        if (!xEndListeners.contains(xEndListener)) {
            xAnimation.addEndListener(xEndListener);
        }
        xAnimation.setSpring(xSpring);
        // Stored so cancelAnimations can stop it and so the end listener can tell when both axes
        // have finished.
        BubbleManager.horizontalAnimation = xAnimation;
        xAnimation.start();
        SpringForce ySpring = new SpringForce();
        ySpring.setFinalPosition(((float) screenCenter.y) - BubbleManager.bubbleRadius);
        ySpring.setDampingRatio(1.0f);
        ySpring.setStiffness(50.0f);
        SpringAnimation yAnimation = new SpringAnimation(new FloatValueHolder());
        yAnimation.setStartVelocity(BubbleManager.lastVelocityY);
        float startY = (float) offset[1];
        yAnimation.setStartValue(dragView.getTranslationY() + startY);
        yAnimation.addUpdateListener(new BubbleAnimationListener(1));
        IndexedListener yEndListener = new IndexedListener(1);
        ArrayList yEndListeners = new ArrayList();
        if (!yEndListeners.contains(yEndListener)) {
            yAnimation.addEndListener(yEndListener);
        }
        yAnimation.setSpring(ySpring);
        // The vertical pull is stored as stickAnimation, not verticalAnimation, and the two
        // IndexedListener instances call onDroppedOnRemove only once both fields are null after an
        // uncancelled end.
        BubbleManager.stickAnimation = yAnimation;
        yAnimation.start();
        return true;
    }
}
