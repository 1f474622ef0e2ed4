package util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread posting and dp conversion for the bubble's views.
 */
public final class ViewUtils {
    /**
     * Bound to the main looper, so runnables run on the UI thread whichever thread posts them.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ViewUtils() {
    }

    public static void postDelayed(Runnable runnable, long delayMs) {
        mainHandler.postDelayed(runnable, delayMs);
    }

    public static int dp(Context context, int dp) {
        // Rounds to nearest: 5dp at density 2.75 is 13.75 px, returned as 14.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
