/*
 * Coroutine body that sends one event and its properties to the tracker's event logger. invoke
 * uses create to build a fresh instance bound to the given completion, then runs invokeSuspend at
 * once with Unit; the body never suspends.
 */
package app.analytics;

import android.os.Bundle;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import events.EventLogger;

import kotlin.jvm.functions.Function2;

import java.util.Map;
import java.util.Set;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class SendEventContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String eventName;
    public final Map properties;
    public final AnalyticsTracker tracker;

    public SendEventContinuation(AnalyticsTracker analyticsTracker, String eventName, Map properties, Continuation completion) {
        super(2, completion);
        tracker = analyticsTracker;
        this.eventName = eventName;
        this.properties = properties;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SendEventContinuation continuation = (SendEventContinuation) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The copy keeps the same tracker, name and properties map, so it sends the same event.
        return new SendEventContinuation(tracker, this.eventName, this.properties, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object marker = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        EventLogger logger = this.tracker.facebookLogger;
        String name = this.eventName;
        Map map = this.properties;
        Bundle bundle = new Bundle();
        // Each key and value is cast to String, so the map may hold only strings or null values;
        // the bundle is built when the coroutine runs, from the same map instance the tracker also
        // passes to Firebase and to the local log.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            bundle.putString((String) entry.getKey(), (String) entry.getValue());
        }
        logger.delegate.logEvent(bundle, name);
        return Unit.INSTANCE;
    }
}
