package constants;

/**
 * Request codes of the system screens the app opens for a result (1 is the notification
 * permission helper's own).
 */
public final class RequestCodes {
    /** The overlay ("appear on top") permission screen. */
    public static final int APPEAR_ON_TOP = 2;
    /** The accessibility settings. */
    public static final int ACCESSIBILITY = 3;
    /** The app's notification settings. */
    public static final int NOTIFICATION_SETTINGS = 4;
    /** The store page opened from the rate-app dialog. */
    public static final int RATE_APP = 5;

    /**
     * Codes must stay distinct from each other and from 1, because results are told apart by their
     * code.
     */
    private RequestCodes() {
    }
}
