package app.companion.onboarding;

/** The screen that opened the rate-app prompt (sent as the "source" property). */
public enum RateSource {
    /**
     * A new screen that opens the prompt needs its own constant here.
     */
    Main,
    Overlay
}
