package base;

/**
 * The app's remote state (configuration and A/B test values) that the first screen waits for:
 * ready while it loads. reset() starts it over; with no loader attached it settles at once.
 */
public class AppComponent extends ActionDispatcher {
    /** Loads the state again: force ignores a cached copy, silent keeps listeners from showing progress. */
    public void reset(boolean force, boolean silent) {
        // With errorInfo cleared and ready false, currentState becomes Success, so waiting screens
        // go on at once.
        errorInfo = null;
        ready = false;
        dispatch();
    }

    /** A/B test: the paywall without prices. */
    public boolean isNewPaywall() {
        // Constant false, so callers always take the paywall with prices.
        return false;
    }

    /** Remote config: the paywall that cannot be skipped (not in the tree, so off). */
    public boolean isHardPaywall() {
        return false;
    }
}
