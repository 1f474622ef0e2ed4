package common;

/** Stand-in (Play Billing is not rebuilt): the library's log entry for a failed call. */
public final class BillingLogs {
    private BillingLogs() {
    }

    public static String failure(int reason, int operation, Object result) {
        return "billing failure " + reason + " (operation " + operation + "): " + result;
    }
}
