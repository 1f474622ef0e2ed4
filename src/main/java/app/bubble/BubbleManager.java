package app.bubble;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * The floating bubble's shared state. This part holds what App start needs: the display metrics
 * and configuration the bubble lays out with, and starting the overlay service; the bubble itself
 * comes with the overlay issue.
 */
public final class BubbleManager {
    public static final BubbleManager INSTANCE = new BubbleManager();
    public static final String OVERLAY_SERVICE = "ai.renratia.datingcopilot.OverlayService";

    public static Context app;
    public static Resources resources;
    public static final Point screenSize = new Point();
    public static float density = 1f;
    /** The configuration the current layout was computed for. */
    public static ConfigSnapshot lastConfig;
    /** The layout computed for the current configuration, null until computed again. */
    public static Object cachedLayout;
    /** Whether the overlay (bubble) is showing. */
    public static boolean overlayEnabled;
    public static int layoutCount;

    private BubbleManager() {
    }

    public static void init(Context context) {
        app = context.getApplicationContext();
        resources = app.getResources();
        if (lastConfig == null) {
            lastConfig = new ConfigSnapshot(resources.getConfiguration());
        }
    }

    /** Reads the screen size and density the bubble is placed with. */
    public static void initDisplayMetrics() {
        init(components.AppComponents.get().getContext());
        DisplayMetrics metrics = resources.getDisplayMetrics();
        screenSize.set(metrics.widthPixels, metrics.heightPixels);
        density = metrics.density;
    }

    /** Lays the bubble out again for the new screen; the overlay issue adds the views. */
    public static void recalculateLayout() {
        layoutCount++;
        cachedLayout = null;
    }

    /** Starts the overlay service that shows the bubble, when drawing over other apps is allowed. */
    public boolean show(boolean fromUser, boolean autoStart, int source) {
        if (!Settings.canDrawOverlays(app)) {
            return false;
        }
        Intent intent = new Intent().setClassName(app, OVERLAY_SERVICE)
                .putExtra("fromUser", fromUser).putExtra("autoStart", autoStart).putExtra("source", source);
        if (Build.VERSION.SDK_INT >= 26) {
            app.startForegroundService(intent);
        } else {
            app.startService(intent);
        }
        overlayEnabled = true;
        return true;
    }
}
