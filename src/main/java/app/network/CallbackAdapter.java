/*
 * Bridges OkHttp callbacks to the ApiCall's ResponseHandler: failures go to onError and responses
 * go to a parse coroutine.
 */
package app.network;

import ai.renratia.datingcopilot.App;

import java.io.IOException;

import components.AppComponents;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class CallbackAdapter implements Callback {
    public final ApiCall pendingCall;

    public CallbackAdapter(ApiCall pendingCall) {
        this.pendingCall = pendingCall;
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        // onError gets a null code here because the transport failed before any status was
        // received.
        ApiCall apiCall = pendingCall;
        ResponseHandler responseHandler = apiCall.responseHandler;
        if (responseHandler != null) {
            responseHandler.onError(apiCall, null, exception);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        ApiCall apiCall = pendingCall;
        ResponseHandler responseHandler = apiCall.responseHandler;
        if (responseHandler != null) {
            App app = App.app;
            // Parsing runs on the IO dispatcher in the app-wide scope, and the Job is stored on
            // the handler so ApiCall.cancel can cancel it and clear the reference. Both callbacks
            // do nothing when the call has no handler.
            responseHandler.job = BuildersKt.launch(
                AppComponents.get().getScope(),
                Dispatchers.getIO(),
                CoroutineStart.DEFAULT,
                new ResponseParseTask(response, responseHandler, apiCall, null)
            );
        }
    }
}
