/*
 * Sends a referring link to a remote function and retries failed calls. The retry policy schedules
 * RetryDeeplinkRequest, which calls requestDeeplink again with the same URL. A scheduled retry is
 * held in pendingRequest so that onCleared can cancel it.
 */
package app.billing.state;

import ai.renratia.datingcopilot.App;
import ai.renratia.datingcopilot.features.companion.model.dto.DeeplinkRemoveRequest;

import base.ActionDispatcher;
import components.AppComponents;
import app.network.ApiCall;
import app.network.ApiClient;
import app.network.RequestBuilder;
import app.request.Backoff;
import kotlinx.coroutines.Job;
import kotlin.jvm.internal.Intrinsics;

public final class DeeplinkFetcher extends ActionDispatcher {
    /**
     * The delayed retry job stored by DeeplinkRetryPolicy. It is null when no retry is waiting.
     */
    public Job pendingRequest;
    /**
     * One Backoff per fetcher, so the attempt count and delay build up across all retries of its
     * calls.
     */
    public final Backoff backoff = new Backoff();

    @Override
    public final void onCleared() {
        super.onCleared();
        Job job = this.pendingRequest;
        if (job != null) {
            // Cancelling here keeps a retry that is already scheduled from calling requestDeeplink
            // after the dispatcher is cleared.
            job.cancel(null);
            this.pendingRequest = null;
        }
    }

    public final void requestDeeplink(String str) {
        Intrinsics.checkNotNullParameter(str, "url");
        App app = App.app;
        ApiClient apiClient = AppComponents.get().getApiClient();
        DeeplinkRetryPolicy retryPolicy = new DeeplinkRetryPolicy(this, str);
        RequestBuilder builder = new RequestBuilder();
        builder.builder.url("https://functions.example/branchDeepLink");
        builder.setBody(new DeeplinkRemoveRequest(str));
        // The retry policy is the call's callback, so a failure comes back to this fetcher's
        // backoff.
        ApiCall f = apiClient.enqueue(builder, apiClient.okHttpClient, retryPolicy);
        // While paused the call is kept for later instead of being started.
        if (this.paused) {
            this.activeTask = null;
            this.pendingTask = f;
        } else {
            start(f, null);
        }
    }
}
