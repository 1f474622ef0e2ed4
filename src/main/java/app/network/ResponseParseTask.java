package app.network;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.Response;

/**
 * Parses a finished call off the main thread: runs handleResponse (ResponseHandlingCoroutine.kt),
 * which reads the body into the handler's response type, or the error envelope, and hands the
 * result to the handler for delivery.
 */
public final class ResponseParseTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Response response;
    public final ResponseHandler handler;
    public final ApiCall call;
    /**
     * 0 before handleResponse is called, 1 after; a resumption after suspension sees 1 and only
     * finishes.
     */
    private int label;

    public ResponseParseTask(Response response, ResponseHandler handler, ApiCall call, Continuation completion) {
        super(2, completion);
        this.response = response;
        this.handler = handler;
        this.call = call;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResponseParseTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // create copies the fields but not label, so every copy starts at 0.
        return new ResponseParseTask(this.response, this.handler, this.call, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            // Set before the call, so resuming after a suspension does not run handleResponse a
            // second time.
            label = 1;
            Object outcome = ResponseHandlingCoroutineKt.handleResponse(this.response, this.handler, this.call, this);
            // Returning the suspended marker frees the thread; the coroutine resumes through this
            // continuation later.
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
        }
        return Unit.INSTANCE;
    }
}
