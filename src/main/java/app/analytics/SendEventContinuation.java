package app.analytics;

import android.os.Bundle;

import basics.VoidResult;

import continuations.Resumable;

import events.EventLogger;

import functions.TwoArgFunction;

import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import lambdas.SuspendBlock;

import runtime.RuntimeHelpers;

import support.TaskScope;

import suspension.SuspendMarker;

/**
 * One-shot coroutine body that sends an event with its properties to the event logger.
 */
public final class SendEventContinuation extends SuspendBlock implements TwoArgFunction {
    public final String $eventName;
    public final Map $properties;
    public final AnalyticsTracker this$0;

    public SendEventContinuation(AnalyticsTracker analyticsTracker, String eventName, Map properties, Resumable completion) {
        super(2, completion);
        this$0 = analyticsTracker;
        this.$eventName = eventName;
        this.$properties = properties;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh copy is made for each invocation, so the captured name and properties are shared
        // by reference, not copied.
        SendEventContinuation continuation = (SendEventContinuation) create((TaskScope) obj, (Resumable) obj2);
        VoidResult unit = VoidResult.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Resumable create(Object obj, Resumable completion) {
        return new SendEventContinuation(this$0, this.$eventName, this.$properties, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker marker = SuspendMarker.COROUTINE_SUSPENDED;
        RuntimeHelpers.throwOnFailure(result);
        EventLogger logger = this.this$0.facebookLogger;
        String name = this.$eventName;
        Map map = this.$properties;
        Pattern pattern = AnalyticsTracker.nonWordPattern;
        Bundle bundle = new Bundle();
        // Every key and value must be a String (or a null value), or the cast throws
        // ClassCastException before anything is logged.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            bundle.putString((String) entry.getKey(), (String) entry.getValue());
        }
        logger.delegate.logEvent(bundle, name);
        return VoidResult.INSTANCE;
    }
}
