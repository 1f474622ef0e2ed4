/*
 * Coroutine body that reports a JSON validation event to the analytics tracker. The event carries
 * the validation name, the call's request data and the HTTP status code.
 */
package app.network;

import ai.renratia.datingcopilot.App;

import java.util.HashMap;

import app.analytics.AnalyticsTracker;
import components.AppComponents;
import kotlinx.coroutines.CoroutineScope;
import nc.x_2;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import wc.h0_2;

public final class JsonValidationLogger extends SuspendLambda implements Function2 {
    public final ApiCall request;
    public final String name;
    public final int statusCode;

    public JsonValidationLogger(String name, ApiCall request, int statusCode, Continuation completion) {
        // Arity 2 matches the scope and continuation passed to invoke.
        super(2, completion);
        this.name = name;
        this.request = request;
        this.statusCode = statusCode;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invocation builds a fresh instance with the same name, call and status code and
        // runs it straight away; the body never suspends, so Unit is returned directly.
        JsonValidationLogger task = (JsonValidationLogger) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new JsonValidationLogger(this.name, this.request, this.statusCode, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        String validationName = this.name;
        ApiCall apiCall = this.request;
        String serialized = com.bumptech.glide.e_2.h(apiCall);
        // A null serialized request is still passed to the tracker as null rather than skipping
        // the event.
        if (serialized != null) {
            serialized = com.bumptech.glide.e_2.j(serialized, com.bumptech.glide.e_2.c);
            new HashMap<String, String>(x_2.p(1)).put("request", serialized);
        }
        App app = App.app;
        AnalyticsTracker tracker = AppComponents.get().getAnalytics();
        h0_2 originalRequest = apiCall.originalRequest;
        // The status code is forwarded unchanged, and the final argument is always null.
        tracker.logEvent("json_validation", validationName, serialized, originalRequest.b, originalRequest.a.i, this.statusCode, null);
        return Unit.INSTANCE;
    }
}
