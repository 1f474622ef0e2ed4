package app.companion.onboarding;

/** The screen that opened the feedback dialog (sent as the "source" property). */
public enum FeedbackSource {
    /**
     * The dialog was opened from the main screen.
     */
    Main,
    /**
     * Opened from the overlay.
     */
    Overlay
}
