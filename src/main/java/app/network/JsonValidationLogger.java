package app.network;

import ai.renratia.datingcopilot.App;

import java.util.HashMap;

import app.analytics.AnalyticsTracker;
import cc.p_2;
import components.AppComponents;
import nc.w_2;
import nc.x_2;
import vb.a_2;
import w9.c1_2;
import wb.h_2;
import wc.h0_2;

public final class JsonValidationLogger extends h_2 implements p_2 {
    public final ApiCall request;
    public final String name;
    public final int statusCode;

    public JsonValidationLogger(String name, ApiCall request, int statusCode, ub.f_2 completion) {
        super(2, completion);
        this.name = name;
        this.request = request;
        this.statusCode = statusCode;
    }

    @Override // cc.p_2
    public final Object d(Object scope, Object continuation) {
        JsonValidationLogger task = (JsonValidationLogger) k((w_2) scope, (ub.f_2) continuation);
        qb.k_2 unit = qb.k_2.a;
        task.m(unit);
        return unit;
    }

    @Override
    public final ub.f_2 k(Object value, ub.f_2 completion) {
        return new JsonValidationLogger(this.name, this.request, this.statusCode, completion);
    }

    @Override
    public final Object m(Object result) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        c1_2.z(result);
        String validationName = this.name;
        ApiCall apiCall = this.request;
        String serialized = com.bumptech.glide.e_2.h(apiCall);
        // The serialized request can be null; the event is then logged with a null payload.
        if (serialized != null) {
            serialized = com.bumptech.glide.e_2.j(serialized, com.bumptech.glide.e_2.c);
            // This map is built and filled but never read; only the serialized string is sent to
            // tracker.logEvent.
            new HashMap<String, String>(x_2.p(1)).put("request", serialized);
        }
        App app = App.app;
        AnalyticsTracker tracker = AppComponents.get().getAnalytics();
        h0_2 originalRequest = apiCall.originalRequest;
        tracker.logEvent("json_validation", validationName, serialized, originalRequest.b, originalRequest.a.i, this.statusCode, null);
        return qb.k_2.a;
    }
}
