/*
 * Coroutine that hands a finished call's outcome to its ResponseHandler, after clearing the
 * handler's job and dropping everything if the ApiCall was cancelled. Two boolean flags pick the
 * route: the first delivers ErrorInfo(true), the second ErrorInfo(false), and when neither is set
 * onResponse gets the body, error and status code.
 */
package app.network;

import ai.renratia.datingcopilot.features.common.model.dto.BaseResponse;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import common.ErrorInfo;

public final class ResponseDeliveryTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ResponseHandler handler;
    public final ApiCall call;
    public final boolean success;
    public final Integer statusCode;
    public final Exception exception;
    /**
     * Set only by ResponseHandler.onAbort; success is set only by onError, and dispatch leaves
     * both false.
     */
    public final boolean failed;
    public final Object body;
    public final BaseResponse.Error error;

    public ResponseDeliveryTask(
        ResponseHandler responseHandler,
        ApiCall apiCall,
        boolean success,
        Integer statusCode,
        Exception exception,
        boolean failed,
        Object body,
        BaseResponse.Error error,
        Continuation completion
    ) {
        super(2, completion);
        this.handler = responseHandler;
        this.call = apiCall;
        this.success = success;
        this.statusCode = statusCode;
        this.exception = exception;
        this.failed = failed;
        this.body = body;
        this.error = error;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invocation runs a fresh copy built by create, so one task object can be launched
        // more than once.
        ResponseDeliveryTask task = (ResponseDeliveryTask) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        return task.invokeSuspend(unit);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResponseDeliveryTask(this.handler, this.call, this.success, this.statusCode, this.exception, this.failed, this.body, this.error, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String requestUrl;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // Cleared first so the handler does not keep a finished job; this happens even when the
        // call was cancelled.
        this.handler.job = null;
        requestUrl = this.call.originalRequest.url().toString();
        // cancelled is volatile, so a cancel() made on another thread after scheduling is seen
        // here, and the outcome is dropped without logging.
        if (this.call.cancelled) {
            return Unit.INSTANCE;
        }
        if (this.success) {
            ResponseHandler responseHandler = this.handler;
            Integer statusCode = this.statusCode;
            Exception exception = this.exception;
            // Each branch logs through logResult before delivering, passing the URL of the request
            // as sent.
            ResponseHandler.logResult(responseHandler, statusCode, exception, requestUrl);
            responseHandler.deliver(new ErrorInfo(true));
        } else if (this.failed) {
            ResponseHandler responseHandler = this.handler;
            Integer statusCode = this.statusCode;
            Exception exception = this.exception;
            ResponseHandler.logResult(responseHandler, statusCode, exception, requestUrl);
            responseHandler.deliver(new ErrorInfo(false));
        } else {
            ResponseHandler handler = this.handler;
            Integer code = this.statusCode;
            Exception exception = this.exception;
            ResponseHandler.logResult(handler, code, exception, requestUrl);
            // The status code is unboxed here, so this branch requires a non-null code.
            handler.onResponse(this.body, this.error, code.intValue(), this.call);
        }
        return Unit.INSTANCE;
    }
}
