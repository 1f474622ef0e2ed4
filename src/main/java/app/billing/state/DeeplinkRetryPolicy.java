/*
 * Callback for the deep-link request. On each failure it waits a random, growing delay and sends
 * the request again, and once attempts run out it passes the error to the base callback.
 */
package app.billing.state;

import android.os.Handler;
import android.os.SystemClock;

import app.analytics.ClipboardHelper;
import app.network.ApiCallback;
import app.request.Backoff;
import common.ErrorInfo;

public final class DeeplinkRetryPolicy extends ApiCallback {
    public final DeeplinkFetcher fetcher;
    public final String url;

    public DeeplinkRetryPolicy(DeeplinkFetcher deeplinkFetcher, String str) {
        super(deeplinkFetcher);
        this.fetcher = deeplinkFetcher;
        this.url = str;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        int delay;
        DeeplinkFetcher deeplinkFetcher = this.fetcher;
        Backoff backoff = deeplinkFetcher.backoff;
        if (backoff.attempts == 0) {
            Handler handler = ClipboardHelper.handler;
            SystemClock.elapsedRealtime();
        }
        // Jittered backoff; gives up after five attempts.
        int attempts = backoff.attempts + 1;
        backoff.attempts = attempts;
        // The sixth failure gives -1, and no further retry is scheduled.
        if (attempts > 5) {
            delay = -1;
        } else {
            float f = backoff.delay;
            // The current base is scaled by a random factor in [0.5, 1.5). For example, a base of
            // 1000 and a draw of 0.2 give a delay of 700, and the next base becomes 700 times
            // multiplier.
            delay = (int) ((backoff.random.nextFloat() + 0.5f) * f);
            backoff.delay = (int) (delay * backoff.multiplier);
        }
        if (delay == -1) {
            super.onError(errorInfo);
        } else {
            Handler handler = ClipboardHelper.handler;
            // The returned job is stored on the fetcher, so onCleared can cancel a retry that has
            // not run yet.
            deeplinkFetcher.pendingRequest = ClipboardHelper.runDelayed(delay, new RetryDeeplinkRequest(deeplinkFetcher, this.url, null));
        }
    }

    @Override
    public final void onSuccess() {
        super.onSuccess();
    }
}
