package app.network;

import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Logs a failed or rejected call (method, URL, status code and message) off the main thread.
 */
public final class RequestLogTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String message;
    public final ApiCall request;
    public final Integer code;
    public final Object body;
    public final boolean isError;

    public RequestLogTask(String message, ApiCall request, Integer code, Object body, boolean isError, Continuation completion) {
        // Arity 2: the coroutine body takes a scope and a continuation.
        super(2, completion);
        this.message = message;
        this.request = request;
        this.code = code;
        this.body = body;
        this.isError = isError;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke runs a fresh copy made by create, not this instance.
        return ((RequestLogTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // create copies every field, so a field added to the class must be passed here too.
        return new RequestLogTask(this.message, this.request, this.code, this.body, this.isError, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        // Example: "POST <url> -> 500: message"; with no response, code is null and "no response"
        // is printed instead.
        final String line = request.originalRequest.method() + " " + request.originalRequest.url()
            + " -> " + (code != null ? code : "no response") + ": " + message;
        // isError logs at error level, otherwise at warning.
        if (isError) {
            Log.e("ApiClient", line);
        } else {
            Log.w("ApiClient", line);
        }
        return Unit.INSTANCE;
    }
}
