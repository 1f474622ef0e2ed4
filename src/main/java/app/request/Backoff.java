package app.request;

import java.util.Random;

/**
 * Retry state for one lookup: how many attempts failed so far and the next delay in milliseconds,
 * which grows by multiplier after each attempt (jittered by the caller between half and one and a
 * half times the delay).
 */
public final class Backoff {
    public int attempts;
    /**
     * With multiplier 2 the delays go 1000, 2000, 4000 ms before jitter; 2000 jittered lies
     * between 1000 and 3000.
     */
    public int delay = 1000;
    public final float multiplier = 2f;
    public final Random random = new Random();
}
