/*
 * Coroutine body that DeeplinkRetryPolicy schedules after a failed deep-link call. When it fires,
 * it clears the fetcher's pending retry and sends the same URL through requestDeeplink again. If
 * that request also fails, the policy can schedule another instance.
 */
package app.billing.state;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RetryDeeplinkRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DeeplinkFetcher fetcher;
    public final String url;

    public RetryDeeplinkRequest(DeeplinkFetcher deeplinkFetcher, String str, Continuation continuation) {
        super(2, continuation);
        this.fetcher = deeplinkFetcher;
        this.url = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RetryDeeplinkRequest(this.fetcher, this.url, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RetryDeeplinkRequest) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failure delivered on resume is thrown here, before any retry is sent.
        ResultKt.throwOnFailure(obj);
        DeeplinkFetcher deeplinkFetcher = this.fetcher;
        // The job has already fired, so it is cleared first. onCleared then does not cancel a
        // finished job, and a later failure can store a new one.
        deeplinkFetcher.pendingRequest = null;
        deeplinkFetcher.requestDeeplink(this.url);
        return Unit.INSTANCE;
    }
}
