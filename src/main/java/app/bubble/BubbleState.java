/*
 * Static holder for the floating bubble's views, window parameters and persisted placement. During
 * class init the two preferences are created and read once into isLeftSide and scale, so those
 * fields start from saved values and are later written back by ActionLambda's transaction kind.
 */
package app.bubble;

import ai.renratia.datingcopilot.App;

import android.view.ViewGroup;
import android.view.WindowManager;

import app.preference.BooleanPreference;
import app.preference.FloatPreference;

import com.airbnb.lottie.LottieAnimationView;

import components.AppComponents;

public final class BubbleState {

    public static final BubbleState INSTANCE;
    public static ViewGroup bubbleContainer;
    /**
     * Screen position of the bubble; BubbleTouchListener reads it at touch down to place the drag
     * copy.
     */
    public static final int[] location;
    public static LottieAnimationView bubbleAnimation;
    public static ViewGroup bubbleView;
    public static boolean isLeftSide;
    public static final BooleanPreference leftSidePref;
    public static boolean enabled;
    public static final FloatPreference scalePref;
    public static float scale;
    public static WindowManager.LayoutParams bubbleLayoutParams;
    public static final OverlayLayoutListener layoutListener;

    static {
        BubbleState bubbleState = new BubbleState();
        INSTANCE = bubbleState;
        location = new int[2];
        App app = App.app;
        AppComponents.get();
        // Defaults to false, so without a saved value the bubble starts on the right side.
        leftSidePref = new BooleanPreference("isBubbleAtTheLeftScreenSide", Boolean.FALSE);
        AppComponents.get();
        // Defaults to 0.5 when no scale has been saved.
        scalePref = new FloatPreference(Float.valueOf(0.5f));
        isLeftSide = (Boolean) leftSidePref.get();
        scale = ((Number) scalePref.get()).floatValue();
        enabled = true;
        layoutListener = new OverlayLayoutListener(1);
    }
}
