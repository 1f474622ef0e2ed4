package app.billing.state;

import ai.renratia.datingcopilot.App;
import ai.renratia.datingcopilot.features.companion.model.dto.DeeplinkRemoveRequest;

import app.base.BaseViewModel;
import components.AppComponents;
import app.network.ApiCall;
import app.network.ApiClient;
import app.network.RequestBuilder;
import app.request.Backoff;

public final class DeeplinkFetcher extends BaseViewModel {
    public nc.v0_2 pendingRequest;
    public final Backoff backoff = new Backoff();

    @Override
    public final void onCleared() {
        super.onCleared();
        nc.v0_2 job = this.pendingRequest;
        if (job != null) {
            j5.a_2.e(job);
            this.pendingRequest = null;
        }
    }

    public final void requestDeeplink(String str) {
        dc.h_2.l(str, "url");
        App app = App.app;
        ApiClient apiClient = AppComponents.get().getApiClient();
        DeeplinkRetryPolicy retryPolicy = new DeeplinkRetryPolicy(this, str);
        RequestBuilder builder = new RequestBuilder();
        builder.url.set("https://functions.example/branchDeepLink");
        builder.setBody(new DeeplinkRemoveRequest(str));
        ApiCall f = apiClient.enqueue(builder, apiClient.httpClient, retryPolicy);
        // While paused the call is kept for later instead of being started.
        if (this.paused) {
            this.activeTask = null;
            this.pendingTask = f;
        } else {
            start(f, null);
        }
    }
}
