/*
 * Coroutine body that tracks one event on the tracker's service hub; AnalyticsTracker launches it
 * for included events and from logError. invoke builds a fresh instance through create and runs
 * the body immediately with Unit.
 */
package app.analytics;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import java.util.Map;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import org.json.JSONObject;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import app.session.ServiceHub;

public final class TrackMixpanelContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String eventName;
    public final Map properties;
    public final AnalyticsTracker tracker;

    public TrackMixpanelContinuation(AnalyticsTracker analyticsTracker, String eventName, Map properties, Continuation completion) {
        super(2, completion);
        tracker = analyticsTracker;
        this.eventName = eventName;
        this.properties = properties;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        TrackMixpanelContinuation continuation = (TrackMixpanelContinuation) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new TrackMixpanelContinuation(tracker, this.eventName, this.properties, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object marker = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        ServiceHub serviceHub = this.tracker.mixpanel;
        // The opt-out is checked when the coroutine runs, not when the event was created, so an
        // event queued before an opt-out is not sent.
        if (serviceHub.hasOptedOut()) {
            return Unit.INSTANCE;
        }
        String name = this.eventName;
        Map map = this.properties;
        // A null map tracks the event with no properties; otherwise the map is wrapped in a
        // JSONObject, and if a null key makes that throw NullPointerException, the error is logged
        // and the event is dropped.
        if (map == null) {
            serviceHub.track(name, null);
        } else {
            try {
                serviceHub.track(name, new JSONObject(map));
            } catch (NullPointerException unused) {
                android.util.Log.e("MixpanelAPI.API", "Can't have null keys in the properties of trackMap!");
            }
        }
        return Unit.INSTANCE;
    }
}
