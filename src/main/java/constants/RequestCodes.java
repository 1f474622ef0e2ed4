package constants;

/** Request codes of the activities and permission requests the screens start for a result. */
public final class RequestCodes {
    public static final int NOTIFICATION_SETTINGS = 1001;
    public static final int RATE_APP = 1002;
    public static final int APPEAR_ON_TOP = 1003;
    public static final int ACCESSIBILITY = 1004;

    private RequestCodes() {
    }
}
