package launch;

import app.bubble.BubbleManager;

/** Opens the bubble: from the user, or on its own at app start (autoStart), with a source code. */
public final class BubbleStarter {
    private BubbleStarter() {
    }

    public static boolean start(BubbleManager controller, boolean fromUser, boolean autoStart, int source) {
        // Returns what show returns; the flags and the source pass through unchanged.
        return controller.show(fromUser, autoStart, source);
    }
}
