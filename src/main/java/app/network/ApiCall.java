package app.network;

import common.Cancellable;
import kotlinx.coroutines.Job;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Tracks one request and lets callers cancel both the network call and any pending parse or
 * delivery job.
 */
public final class ApiCall implements Cancellable {

    public final Request originalRequest;
    public final ResponseHandler responseHandler;
    public Call activeCall;

    /**
     * @param cancelled Flag indicating if the call was cancelled.
     * @volatile Indicates that the value of this field should be always read from memory
     *          instead of being cached by threads in its local registers/cache.
     *          Also ensures that reads and writes to this field are not reordered.
     *          This guarantees that updates to this field are visible across threads,
     *          which is crucial for consistency when multiple threads are accessing this field.
     * */
    public volatile boolean cancelled;

    /**
     * @param originalRequest - request sent by this call
     * @param responseHandler - response handler
     * @param okHttpClient - not used
     */
    public ApiCall(
        Request originalRequest,
        ResponseHandler responseHandler,
        OkHttpClient okHttpClient
    ) {
        this.originalRequest = originalRequest;
        this.responseHandler = responseHandler;
    }

    @Override
    public void cancel() {
        // Set first so a delivery task already queued sees it and returns early.
        cancelled = true;
        Call activeCall = this.activeCall;
        if (
            activeCall != null
        ) {
            // activeCall is null when the device was offline, so no network call exists to abort.
            activeCall.cancel();
        }
        ResponseHandler responseHandler = this.responseHandler;
        if (responseHandler != null) {
            Job job = responseHandler.job;
            if (
                job != null
            ) {
                // The job is cleared after cancelling so a second cancel does nothing.
                job.cancel(null);
                responseHandler.job = null;
            }
        }
    }
}
