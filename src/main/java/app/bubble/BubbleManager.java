package app.bubble;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.content.ContextWrapper;
import android.graphics.PixelFormat;
import android.hardware.input.InputManager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.recyclerview.widget.RecyclerView;

import ai.renratia.datingcopilot.AppAccessibilityService;
import ai.renratia.datingcopilot.OverlayService;
import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.overlay.view.LoadingTextView;

import app.analytics.AnalyticsTracker;
import app.analytics.ClipboardHelper;
import app.billing.state.Trial24HourTimer;
import ai.renratia.datingcopilot.features.companion.view.Trial24HoursCounterView;
import app.companion.onboarding.OverlayPermissionHelper;
import app.preference.PreferenceTransaction;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import replies.FetchRepliesAction;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The floating bubble and the bottom overlay's windows: the display metrics and configuration they
 * lay out with, the overlay service, the bubble window (a tap opens the overlay through the access
 * gate), the overlay window whose views OverlayController drives, the replies call (repliesAction)
 * and the bubble's stage.
 */
public final class BubbleManager {
    public static final BubbleManager INSTANCE = new BubbleManager();
    /**
     * Must name the service class; show starts it by this name, disableIfActive stops
     * OverlayService.class.
     */
    public static final String OVERLAY_SERVICE = "ai.renratia.datingcopilot.OverlayService";

    /**
     * The application context; null until init runs.
     */
    public static ContextWrapper app;
    public static Resources resources;
    public static final Point screenSize = new Point();
    /**
     * 1 until initDisplayMetrics reads the real density.
     */
    public static float density = 1f;
    /** The configuration the current layout was computed for. */
    public static ConfigSnapshot lastConfig;
    /** The layout computed for the current configuration, null until computed again. */
    public static Object cachedLayout;
    /** Whether the overlay (bubble) is showing. */
    public static boolean overlayEnabled;
    /**
     * Counts layout passes for new screens; it only ever grows.
     */
    public static int layoutCount;

    private BubbleManager() {
    }

    /**
     * May run more than once: each call refreshes app, analytics, the trial timer, the input
     * manager and resources, but lastConfig is set only the first time.
     */
    public static void init(Context context) {
        app = (ContextWrapper) context.getApplicationContext();
        analytics = components.AppComponents.get().analytics();
        trialState = components.AppComponents.get().getTrialTimer();
        inputManager = (InputManager) app.getSystemService(Context.INPUT_SERVICE);
        resources = app.getResources();
        if (lastConfig == null) {
            lastConfig = new ConfigSnapshot(resources.getConfiguration());
        }
    }

    /** Reads the screen size and density the bubble is placed with. */
    public static void initDisplayMetrics() {
        // init runs first so resources is current before the metrics are read.
        init(components.AppComponents.get().getContext());
        DisplayMetrics metrics = resources.getDisplayMetrics();
        screenSize.set(metrics.widthPixels, metrics.heightPixels);
        density = metrics.density;
        // the system bars: the bubble keeps to the sides and the bottom clear of them
        insets = new InsetsBox(0, 0, 0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Ignoring visibility counts bars even while hidden, so the margins do not change when
            // the bars show or hide.
            android.graphics.Insets bars = windowManager().getCurrentWindowMetrics().getWindowInsets()
                    .getInsetsIgnoringVisibility(android.view.WindowInsets.Type.systemBars());
            insets = new InsetsBox(bars.left, bars.top, bars.right, bars.bottom);
        }
        // The side and bottom margins come from the insets; the top is used directly when clamping
        // y.
        leftMargin = insets.left;
        rightMargin = insets.right;
        bottomMargin = insets.bottom;
    }

    /** Lays the bubble out again for the new screen: at its side, within the screen. */
    public static void recalculateLayout() {
        layoutCount++;
        // The cached layout is dropped so the next use computes it for the new configuration.
        cachedLayout = null;
        WindowManager.LayoutParams params = BubbleState.bubbleLayoutParams;
        // Without a bubble window only the counter and the cache change.
        if (bubbleView != null && params != null) {
            params.x = sideX(BubbleState.isLeftSide);
            // y is clamped between the top inset and the lowest place the whole bubble fits, e.g.
            // height 2000, bottom margin 100 and diameter 147 allow at most 1753; 1900 becomes
            // 1753.
            params.y = Math.max(insets.top, Math.min(params.y, screenSize.y - bottomMargin - bubbleDiameter));
            BubbleState.location[0] = params.x;
            BubbleState.location[1] = params.y;
            // The bubble's location is kept in step with its window params.
            updateLayout(bubbleView, params);
        }
    }

    /** Starts the overlay service that shows the bubble, when drawing over other apps is allowed. */
    public boolean show(boolean fromUser, boolean autoStart, int source) {
        // Without draw-over-other-apps permission nothing starts, and overlayEnabled keeps its
        // value.
        if (!Settings.canDrawOverlays(app)) {
            return false;
        }
        Intent intent = new Intent().setClassName(app, OVERLAY_SERVICE)
                .putExtra("fromUser", fromUser).putExtra("autoStart", autoStart).putExtra("source", source);
        // From API 26 on, a service started in the background must be started with
        // startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            app.startForegroundService(intent);
        } else {
            app.startService(intent);
        }
        // Set as soon as the start is asked for, not when the service is running.
        overlayEnabled = true;
        return true;
    }

    /** The connected accessibility service, null while it is not bound. */
    public static AppAccessibilityService accessibilityService;
    /** Icebreaker mode: no chat is read and the replies request carries no messages. */
    public static boolean icebreakersMode;
    /** True from a replies request until its answer (or error) is shown. */
    public static boolean repliesPending;
    /**
     * Initial until a tap starts loading; close puts it back to Initial.
     */
    public static BubbleStage bubbleState = BubbleStage.Initial;
    public static AnalyticsTracker analytics;
    /** The 24-hour trial, whose remaining time the overlay's counter shows. */
    public static Trial24HourTimer trialState;
    /** Space kept free below the overlay's content (navigation bar). */
    public static int bottomMargin;
    /** The system bars' insets on this screen. */
    public static InsetsBox insets = new InsetsBox(0, 0, 0, 0);
    /** Replies put into a chat since the app started. */
    public static int repliesUsed;
    /** The bubble window, null while not shown. */
    public static View bubbleView;
    /** Whether the overlay window (OverlayController's views) is added. */
    public static boolean overlayAttached;
    /** The bubble's size and the space it keeps from the screen's sides. */
    public static int bubbleDiameter;
    public static float bubbleRadius;
    public static int leftMargin;
    public static int rightMargin;
    public static int bubbleSpacing;
    public static InputManager inputManager;
    /** Taps and flings on the bubble (BubbleTouchListener hands it the touches a drag does not take). */
    public static GestureDetector gestureDetector;
    /** A drag: where the dragged copy started, the movement so far, the last touch, the velocities. */
    public static boolean dragging;
    public static float dragStartX;
    public static float dragStartY;
    public static float dragDeltaX;
    public static float dragDeltaY;
    public static float dragLastX;
    public static float dragLastY;
    public static float lastVelocityX;
    public static float lastVelocityY;
    /** The springs moving the dragged copy: to a side, or (x and stick y) onto the remove target. */
    public static SpringAnimation horizontalAnimation;
    public static SpringAnimation verticalAnimation;
    public static SpringAnimation fallbackAnimation;
    public static SpringAnimation stickAnimation;
    /** The replies call to the backend (RepliesRequest from the messages, answer RepliesResponse). */
    public static FetchRepliesAction repliesAction;
    /** Shows the replies, or the error with its retry, once the call has ended. */
    static final OverlayCallbacks repliesListener = new OverlayCallbacks(2);

    /**
     * Looked up through app each time, so init must have run first.
     */
    public static WindowManager windowManager() {
        return (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
    }

    static WindowManager.LayoutParams overlayParams(int width, int height, int gravity) {
        // TYPE_APPLICATION_OVERLAY is the overlay type from API 26; older versions use TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE keeps keyboard focus with the app underneath; TRANSLUCENT lets the
        // windows be see-through.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = gravity;
        return params;
    }

    /** Pushes changed layout params of one of the overlay's windows to the window manager. */
    public static void updateLayout(View view, WindowManager.LayoutParams params) {
        // updateViewLayout throws for a view that is not attached, so detached views are skipped.
        if (view != null && view.isAttachedToWindow()) {
            windowManager().updateViewLayout(view, params);
        }
    }

    /** The accessibility service connected: a bubble that was wanted before can show now. */
    public static void notifyServiceConnected() {
        // The service becomes the context only when init has never run; otherwise nothing changes.
        if (app == null && accessibilityService != null) {
            init(accessibilityService);
        }
    }

    /** What the service saw: a supported chat with an input shows the bubble on its own. */
    public static void onScreenChanged(boolean hasInput, boolean windowChanged, boolean packageChanged, boolean supported) {
        // All these must hold, and only while no bubble exists, so a bubble already showing is not
        // shown twice.
        if (hasInput && supported && packageChanged && bubbleView == null && app != null
                && Settings.canDrawOverlays(app)) {
            // shown on its own for the chat app in front (TraversalTask kind 1 logs which)
            Ref.ObjectRef<String> packageName = new Ref.ObjectRef<>();
            android.view.accessibility.AccessibilityNodeInfo root = accessibilityService == null ? null
                    : accessibilityService.getRootInActiveWindow();
            // An empty name stands for no window root or no package.
            packageName.element = root == null || root.getPackageName() == null ? "" : root.getPackageName().toString();
            new app.core.TraversalTask(packageName, 1).run();
        }
    }

    /** Starts the overlay service and adds the bubble and the (hidden) overlay windows, once. */
    public static boolean showOverlay(boolean fromUser) {
        // source 0 marks a start by the user, 1 an automatic one.
        if (!INSTANCE.show(fromUser, false, fromUser ? 0 : 1)) {
            return false;
        }
        // Each window is added only when missing, so repeated calls do not add duplicates.
        if (!overlayAttached) {
            attachOverlay();
        }
        if (bubbleView == null) {
            attachBubble();
        }
        return true;
    }

    /**
     * Adds the bubble's window (BubbleState's views: a tap opens the overlay, a drag moves it, a drop
     * on the remove target hides it), the drag window (BubbleDragWindow) and the remove target's window.
     */
    static void attachBubble() {
        bubbleDiameter = ClipboardHelper.dpToPx(app, 56);
        // Half the diameter as a float, so an odd size keeps the half, e.g. 147 gives 73.5.
        bubbleRadius = bubbleDiameter / 2f;
        bubbleSpacing = ClipboardHelper.dpToPx(app, 8);
        FrameLayout bubble = new FrameLayout(app);
        bubble.setId(R.id.overlay_bubble);
        bubble.setBackgroundResource(R.drawable.overlay_bubble_background);
        TextView label = new TextView(app);
        label.setText(R.string.overlay_bubble);
        label.setGravity(Gravity.CENTER);
        bubble.addView(label, new FrameLayout.LayoutParams(bubbleDiameter, bubbleDiameter));
        BubbleState.bubbleAnimation = new LottieAnimationView(app);
        bubble.addView(BubbleState.bubbleAnimation, new FrameLayout.LayoutParams(bubbleDiameter, bubbleDiameter));
        bubble.setOnClickListener(v -> onBubbleClick());
        // Both a click and a touch listener are set; BubbleTouchListener hands touches a drag does
        // not take to the gesture detector.
        bubble.setOnTouchListener(new BubbleTouchListener(new Ref.BooleanRef(), 0));
        gestureDetector = new GestureDetector(app, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Taking the down makes onTouchEvent report it as handled, so the tap and fling
                // callbacks follow.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (dragging) {
                    // A tap during a drag first sends the copy to the nearer side with no
                    // velocity.
                    snapBubbleToEdge(0f, 0f);
                }
                onBubbleClick();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings outside a drag are not taken.
                if (!dragging) {
                    return false;
                }
                snapBubbleToEdge(velocityX, velocityY);
                return true;
            }
        });
        WindowManager.LayoutParams params = overlayParams(bubbleDiameter, bubbleDiameter, Gravity.TOP | Gravity.LEFT);
        params.x = sideX(BubbleState.isLeftSide);
        // One diameter above the screen's middle, e.g. height 2000 and diameter 147 gives 853.
        params.y = screenSize.y / 2 - bubbleDiameter;
        BubbleState.bubbleView = bubble;
        BubbleState.bubbleContainer = bubble;
        BubbleState.bubbleLayoutParams = params;
        BubbleState.location[0] = params.x;
        BubbleState.location[1] = params.y;
        // The window is added before bubbleView is set, so a failing addView leaves bubbleView
        // null.
        windowManager().addView(bubble, params);
        bubbleView = bubble;

        FrameLayout dragWindow = new FrameLayout(app);
        FrameLayout copy = new FrameLayout(app);
        copy.setBackgroundResource(R.drawable.overlay_bubble_background);
        // The copy starts fully transparent.
        copy.setAlpha(0f);
        BubbleDragWindow.dragAnimation = new LottieAnimationView(app);
        copy.addView(BubbleDragWindow.dragAnimation, new FrameLayout.LayoutParams(bubbleDiameter, bubbleDiameter));
        dragWindow.addView(copy, new FrameLayout.LayoutParams(bubbleDiameter, bubbleDiameter));
        // Hidden until BubbleDragWindow.setShown(true).
        dragWindow.setVisibility(View.GONE);
        BubbleDragWindow.dragCopy = copy;
        BubbleDragWindow.dragWindow = dragWindow;
        WindowManager.LayoutParams dragParams = overlayParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.LEFT);
        // NOT_TOUCHABLE passes touches through to the bubble and the apps below; LAYOUT_NO_LIMITS
        // lets the copy move past the screen's edges.
        dragParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        windowManager().addView(dragWindow, dragParams);

        // Inflated without a parent, so the window's params come from
        // BubbleRemoveController.layoutParams.
        ViewGroup remove = (ViewGroup) LayoutInflater.from(app).inflate(R.layout.overlay_bubble_remove, null);
        BubbleRemoveController.container = remove;
        BubbleRemoveController.overlayFrame = (FrameLayout) remove.findViewById(R.id.view_bubble_remove_frame);
        BubbleRemoveController.removeView = remove.findViewById(R.id.view_bubble_remove);
        // the target's centre: bottom middle, 96dp up
        BubbleRemoveController.screenCenter.set(screenSize.x / 2,
                screenSize.y - ClipboardHelper.dpToPx(app, 96) - BubbleRemoveController.removeView.getSize() / 2);
        // The third window: bubble, drag window and remove target are always added together.
        windowManager().addView(remove, BubbleRemoveController.layoutParams);
    }

    /**
     * A drag ended (velocities of a fling, or 0): over the remove target the copy is pulled onto it
     * (IndexedListener then removes the bubble); otherwise it springs to the nearer side (or the
     * side it was flung to), where the bubble window settles.
     */
    public static void snapBubbleToEdge(float velocityX, float velocityY) {
        // Cleared first, so a later tap does not snap again.
        dragging = false;
        // A spring still queued on the main handler is dropped so it cannot run after the drop.
        util.ViewUtils.mainHandler.removeCallbacks(BubbleRemoveController.spring);
        lastVelocityX = velocityX;
        lastVelocityY = velocityY;
        // When the copy is over the target, updateOverRemove(true) takes the drop and the side
        // spring is skipped.
        if (BubbleRemoveController.updateOverRemove(true)) {
            return;
        }
        BubbleRemoveController.animateVisibility(false);
        // The copy's screen x: translation plus the drag window's x.
        float x = BubbleDragWindow.dragCopy.getTranslationX() + BubbleDragWindow.windowPosition[0];
        // A horizontal fling picks its direction; otherwise the centre decides, e.g. width 1080,
        // radius 73.5: x 400 gives centre 473.5, below 540, so left.
        boolean left = velocityX != 0f ? velocityX < 0f : x + bubbleRadius < screenSize.x / 2f;
        float target = sideX(left);
        SpringAnimation spring = new SpringAnimation(new FloatValueHolder());
        spring.setStartValue(x);
        spring.setStartVelocity(velocityX);
        spring.setSpring(new SpringForce(target).setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY)
                .setStiffness(SpringForce.STIFFNESS_LOW));
        spring.addUpdateListener(new BubbleSpringListener(left));
        // A cancelled spring (e.g. from cancelAnimations) clears its field but does not settle the
        // bubble.
        spring.addEndListener((animation, canceled, value, velocity) -> {
            horizontalAnimation = null;
            if (!canceled) {
                settleBubble(left);
            }
        });
        horizontalAnimation = spring;
        spring.start();
        if (velocityY != 0f) {
            // a throw up or down carries the bubble along until it reaches its side, within the screen
            float y = BubbleDragWindow.dragCopy.getTranslationY() + BubbleDragWindow.windowPosition[1];
            // The same lowest place as in recalculateLayout.
            float maxY = screenSize.y - bottomMargin - bubbleDiameter;
            SpringAnimation vertical = new SpringAnimation(new FloatValueHolder());
            vertical.setStartValue(y);
            vertical.setStartVelocity(velocityY);
            // The target is y plus a quarter of the velocity, kept within 0 and maxY, e.g. y 800
            // and velocity 2000 give 1300.
            vertical.setSpring(new SpringForce(Math.max(0f, Math.min(maxY, y + velocityY / 4f)))
                    .setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY).setStiffness(SpringForce.STIFFNESS_LOW));
            // value is a screen y; the drag window's y is subtracted to get the translation.
            vertical.addUpdateListener((animation, value, velocity) -> BubbleDragWindow.dragCopy.setTranslationY(value - BubbleDragWindow.windowPosition[1]));
            vertical.addEndListener((animation, canceled, value, velocity) -> verticalAnimation = null);
            verticalAnimation = vertical;
            vertical.start();
        }
    }

    /** The bubble window's x at the left or the right side, clear of the system bars. */
    static int sideX(boolean left) {
        // e.g. width 1080, right margin 0, spacing 21 and diameter 147 give 912 on the right; a
        // left margin of 0 gives 21.
        return left ? leftMargin + bubbleSpacing : screenSize.x - rightMargin - bubbleSpacing - bubbleDiameter;
    }

    /**
     * The dragged copy came to rest: the bubble window moves there, its side is saved (ActionLambda
     * kind 0) and TraversalTask kind 7 shows it again and hides the copy.
     */
    static void settleBubble(boolean left) {
        new app.core.TraversalTask((Function0<Object>) () -> {
            BubbleState.isLeftSide = left;
            WindowManager.LayoutParams params = BubbleState.bubbleLayoutParams;
            // Rounded to whole pixels, as window positions are ints.
            params.x = Math.round(BubbleDragWindow.dragCopy.getTranslationX() + BubbleDragWindow.windowPosition[0]);
            params.y = Math.round(BubbleDragWindow.dragCopy.getTranslationY() + BubbleDragWindow.windowPosition[1]);
            BubbleState.location[0] = params.x;
            BubbleState.location[1] = params.y;
            updateLayout(BubbleState.bubbleContainer, params);
            PreferenceTransaction transaction = new PreferenceTransaction(null);
            ActionLambda.transactionBlock.invoke(transaction);
            // The side is saved only after the window has been moved.
            transaction.apply();
            return Unit.INSTANCE;
        }, 7).run();
    }

    public static void cancelAnimations() {
        // The fields go into an array first: cancelling runs end listeners that null those fields.
        for (SpringAnimation animation : new SpringAnimation[]{horizontalAnimation, verticalAnimation, fallbackAnimation, stickAnimation}) {
            if (animation != null) {
                animation.cancel();
            }
        }
        // Nulled here too, for animations that were not running.
        horizontalAnimation = null;
        verticalAnimation = null;
        fallbackAnimation = null;
        stickAnimation = null;
    }

    /** The bubble was dropped on the remove target: it is hidden (the notification can show it again). */
    public static void onDroppedOnRemove() {
        // The event carries no properties.
        AnalyticsTracker.trackEvent(analytics, "Bubble removed", null, false, 126);
        disableIfActive();
    }

    /** The overlay's windows are gone: everything is hidden and the service stops. */
    public static void disableOverlay() {
        disableIfActive();
    }

    /**
     * Adds the bottom overlay window (R.layout.overlay_app_content_bottom), untouchable and
     * transparent until OverlayController.show, and hands its views to OverlayController.
     */
    static void attachOverlay() {
        // Inflated without a parent; the window params are set below.
        ViewGroup root = (ViewGroup) LayoutInflater.from(app).inflate(R.layout.overlay_app_content_bottom, null);
        OverlayController.container = root;
        OverlayController.lottieView = (LottieAnimationView) root.findViewById(R.id.lottie_overlay);
        OverlayController.loadingContainer = (ViewGroup) root.findViewById(R.id.view_loading);
        OverlayController.loadingText = (LoadingTextView) root.findViewById(R.id.text_loading);
        OverlayController.tipContainer = (ViewGroup) root.findViewById(R.id.view_tip);
        OverlayController.repliesContainer = (ViewGroup) root.findViewById(R.id.view_replies_indicators);
        OverlayController.textView = (TextView) root.findViewById(R.id.text_bottom);
        OverlayController.closeIcon = root.findViewById(R.id.image_close);
        OverlayController.recyclerView = (RecyclerView) root.findViewById(R.id.recycler_replies);
        OverlayController.adapter = new RepliesAdapter(OverlayController.recyclerView);
        OverlayController.recyclerView.setAdapter(OverlayController.adapter);
        OverlayController.trialCounter = (Trial24HoursCounterView) root.findViewById(R.id.view_trial_counter);
        // OverlayClickListener 1 handles the trial counter, 2 feedback, 3 try again.
        OverlayController.trialCounter.setOnClickListener(new OverlayClickListener(1));
        // each tick of the 24-hour trial redraws the counter while the overlay is there
        trialState.subscribe(OverlayController.stateCallbacks);
        root.findViewById(R.id.text_try_again).setOnClickListener(new OverlayClickListener(3));
        root.findViewById(R.id.text_feedback).setOnClickListener(new OverlayClickListener(2));
        OverlayController.closeIcon.setOnClickListener(v -> close());
        OverlayController.bottomText = app.getString(R.string.overlay_replies_tip);
        OverlayController.minHeight = ClipboardHelper.dpToPx(app, 220);
        OverlayController.extraHeight = ClipboardHelper.dpToPx(app, 160);
        // Two thirds of the screen height, in ints, e.g. 2000 gives 1333.
        OverlayController.maxHeight = screenSize.y * 2 / 3;
        WindowManager.LayoutParams params = overlayParams(WindowManager.LayoutParams.MATCH_PARENT,
                OverlayController.minHeight, Gravity.BOTTOM);
        // Untouchable and fully transparent, the hidden window passes every touch through and is
        // not seen.
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.alpha = 0f;
        OverlayController.bottomLayoutParams = params;
        windowManager().addView(root, params);
        // Set only after addView returns, so a failing add leaves it false.
        overlayAttached = true;
    }

    /** Hides the bubble and the overlay, removes their windows and stops the overlay service. */
    public static void disableIfActive() {
        // The overlay is closed first, while its views still exist.
        close();
        if (bubbleView != null) {
            cancelAnimations();
            dragging = false;
            windowManager().removeView(bubbleView);
            bubbleView = null;
            // The drag and remove windows exist whenever the bubble does, since attachBubble adds
            // all three.
            windowManager().removeView(BubbleDragWindow.dragWindow);
            BubbleDragWindow.dragWindow = null;
            windowManager().removeView(BubbleRemoveController.container);
            BubbleRemoveController.container = null;
            BubbleRemoveController.animator = null;
        }
        if (overlayAttached) {
            // The flag is cleared before removal, so a stale answer finds it false.
            overlayAttached = false;
            // Unsubscribed before the views go, so no tick draws a removed counter.
            trialState.unsubscribe(OverlayController.stateCallbacks, false);
            windowManager().removeView(OverlayController.container);
            OverlayController.container = null;
        }
        if (overlayEnabled) {
            overlayEnabled = false;
            // Stops OverlayService.class, the same service show started only while OVERLAY_SERVICE
            // names that class.
            app.stopService(new Intent(app, OverlayService.class));
        }
    }

    /**
     * A tap on the bubble: closes the overlay when it shows; otherwise, when the access gate lets
     * it (no other screen was opened instead), shows the overlay loading and asks for replies.
     */
    public static void onBubbleClick() {
        // A tap while the overlay shows closes it.
        if (OverlayController.visible) {
            close();
            return;
        }
        if (OverlayPermissionHelper.shouldShowOverlay()) {
            // When shouldShowOverlay() is true the bubble and its windows are removed instead of
            // opening the overlay.
            disableIfActive();
            return;
        }
        // Created and subscribed once; later taps reuse it, so the listener is never added twice.
        if (repliesAction == null) {
            repliesAction = new FetchRepliesAction();
            repliesAction.subscribe(repliesListener);
        }
        bubbleState = BubbleStage.Loading;
        // Needs the overlay window: trialCounter is set in attachOverlay.
        OverlayController.trialCounter.setVisibility(trialState.isActive() ? View.VISIBLE : View.GONE);
        OverlayController.updateTrialCounter();
        OverlayController.show();
        OverlayController.loadReplies();
        AnalyticsTracker.trackEvent(analytics, "Bubble click",
                Collections.singletonMap("icebreakers mode", String.valueOf(icebreakersMode)), false, 124);
    }

    /**
     * The replies call ended: the loading row gives way to the replies (each a card, then
     * "generate again") or to the error with its retry.
     */
    public static void showRepliesOrError(BubbleManager manager) {
        // An answer that arrives after close, after the windows are removed, or when none is
        // awaited is dropped.
        if (!repliesPending || repliesAction == null || !overlayAttached) {
            return;
        }
        // Cleared first, so one answer is shown only once.
        repliesPending = false;
        // No replies counts as failed even without an error.
        boolean failed = repliesAction.errorInfo != null || repliesAction.replies == null;
        bubbleState = failed ? BubbleStage.Error : BubbleStage.Replies;
        // Running fades are cancelled before visibility and alpha are set, so they cannot override
        // them.
        OverlayController.loadingContainer.animate().cancel();
        OverlayController.tipContainer.animate().cancel();
        OverlayController.loadingText.stopAnimation();
        OverlayController.loadingContainer.setVisibility(View.GONE);
        OverlayController.tipContainer.setVisibility(View.VISIBLE);
        OverlayController.tipContainer.setAlpha(1f);
        RepliesAdapter adapter = OverlayController.adapter;
        ViewGroup indicators = OverlayController.repliesContainer;
        indicators.removeAllViews();
        View retry = OverlayController.container.findViewById(R.id.text_try_again);
        if (failed) {
            adapter.replies = null;
            String message = repliesAction.errorInfo != null ? repliesAction.errorInfo.getMessage() : null;
            // Without a message the generic overlay error text is shown.
            OverlayController.textView.setText(message != null ? message : app.getString(R.string.overlay_error));
        } else {
            // The adapter gets its own list, not the response's.
            adapter.replies = new ArrayList<>(repliesAction.replies.getMessages());
            adapter.generateReplyMode = icebreakersMode;
            adapter.selectedIndex = 0;
            // One 8dp dot per reply, with 4dp on each side, so dots sit 8dp apart.
            int dot = ClipboardHelper.dpToPx(app, 8);
            for (int i = 0; i < adapter.replies.size(); i++) {
                View indicator = new View(app);
                indicator.setBackgroundResource(R.drawable.overlay_bubble_background);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dot, dot);
                lp.leftMargin = dot / 2;
                lp.rightMargin = dot / 2;
                indicators.addView(indicator, lp);
            }
            // Integer.MAX_VALUE matches no real index.
            OverlayController.previousIndex = Integer.MAX_VALUE;
            OverlayController.textView.setText(OverlayController.bottomText);
        }
        adapter.notifyDataSetChanged();
        // The list starts at the first reply each time.
        OverlayController.recyclerView.scrollToPosition(0);
        OverlayController.recyclerView.setVisibility(failed ? View.GONE : View.VISIBLE);
        retry.setVisibility(failed ? View.VISIBLE : View.GONE);
        OverlayController.animateProgress(!failed);
        AnalyticsTracker.trackEvent(analytics, failed ? "Overlay error shown" : "Overlay replies shown",
                Collections.singletonMap("icebreakers mode", String.valueOf(icebreakersMode)), false, 124);
    }

    /** A reply went into the chat: it is counted and the overlay closes. */
    public static void onReplyUsed() {
        // Counted before the overlay closes.
        repliesUsed++;
        close();
    }

    /** Closes the overlay (it fades out and stops taking touches); the bubble stays. */
    public static void close() {
        // Cleared so a replies answer arriving after close is dropped by showRepliesOrError.
        repliesPending = false;
        bubbleState = BubbleStage.Initial;
        if (OverlayController.visible) {
            OverlayController.hide();
        }
        // Only an added overlay window has params to change.
        if (overlayAttached) {
            OverlayController.setFocusable(false);
        }
    }
}
