package app.analytics;

import basics.VoidResult;

import continuations.Resumable;

import functions.TwoArgFunction;

import java.util.Map;

import lambdas.SuspendBlock;

import org.json.JSONObject;

import runtime.RuntimeHelpers;

import support.TaskScope;

import suspension.SuspendMarker;

import app.session.ServiceHub;

/**
 * One-shot coroutine body that sends an event to the service hub unless the user has opted out.
 */
public final class TrackMixpanelContinuation extends SuspendBlock implements TwoArgFunction {
    public final String $eventName;
    public final Map $properties;
    public final AnalyticsTracker this$0;

    public TrackMixpanelContinuation(AnalyticsTracker analyticsTracker, String eventName, Map properties, Resumable completion) {
        super(2, completion);
        this$0 = analyticsTracker;
        this.$eventName = eventName;
        this.$properties = properties;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TrackMixpanelContinuation continuation = (TrackMixpanelContinuation) create((TaskScope) obj, (Resumable) obj2);
        VoidResult unit = VoidResult.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Resumable create(Object obj, Resumable completion) {
        return new TrackMixpanelContinuation(this$0, this.$eventName, this.$properties, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker marker = SuspendMarker.COROUTINE_SUSPENDED;
        RuntimeHelpers.throwOnFailure(result);
        ServiceHub serviceHub = this.this$0.mixpanel;
        // An opted-out user gets no event at all, not even an empty one.
        if (serviceHub.hasOptedOut()) {
            return VoidResult.INSTANCE;
        }
        String name = this.$eventName;
        Map map = this.$properties;
        if (map == null) {
            serviceHub.track(name, null);
        } else {
            try {
                // JSONObject throws NullPointerException on a null key. The error is logged and
                // that event is dropped, but the coroutine still completes normally.
                serviceHub.track(name, new JSONObject(map));
            } catch (NullPointerException unused) {
                RuntimeHelpers.logError("MixpanelAPI.API", "Can't have null keys in the properties of trackMap!");
            }
        }
        return VoidResult.INSTANCE;
    }
}
