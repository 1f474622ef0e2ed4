package app.network;

import ai.renratia.datingcopilot.App;

import java.io.IOException;

import components.AppComponents;
import nc.f0_2;
import wc.k0_2;

public final class CallbackAdapter implements wc.l_2 {
    public final ApiCall pendingCall;

    public CallbackAdapter(ApiCall pendingCall) {
        this.pendingCall = pendingCall;
    }

    @Override
    public void c(ad.i_2 call, IOException exception) {
        ApiCall apiCall = pendingCall;
        ResponseHandler responseHandler = apiCall.responseHandler;
        if (responseHandler != null) {
            responseHandler.onError(apiCall, null, exception);
        }
    }

    @Override // wc.l_2
    public void e(ad.i_2 call, k0_2 response) {
        ApiCall apiCall = pendingCall;
        ResponseHandler responseHandler = apiCall.responseHandler;
        if (responseHandler != null) {
            App app = App.app;
            // Parsing runs as a coroutine in the app scope; the job is stored so ApiCall.cancel()
            // can stop it.
            responseHandler.job = j5.a_2.F(
                AppComponents.get().getScope(),
                f0_2.b,
                0,
                new ResponseParseTask(response, responseHandler, apiCall, null),
                2
            );
        }
    }
}
