package app.network;

import ai.renratia.datingcopilot.features.common.model.dto.BaseResponse;

import cc.p_2;
import nc.w_2;
import vb.a_2;
import w9.c1_2;
import wb.h_2;

import common.ErrorInfo;

/**
 * Delivers a finished call on the main thread as success, failure or a parsed response, in that
 * order of priority.
 */
public final class ResponseDeliveryTask extends h_2 implements p_2 {

    public final ResponseHandler handler;
    public final ApiCall call;
    public final boolean success;
    public final Integer statusCode;
    public final Exception exception;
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
        ub.f_2 completion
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
    public final Object d(Object scope, Object continuation) {
        ResponseDeliveryTask task = (ResponseDeliveryTask) k((w_2) scope, (ub.f_2) continuation);
        qb.k_2 unit = qb.k_2.a;
        return task.m(unit);
    }

    @Override
    public final ub.f_2 k(Object value, ub.f_2 completion) {
        return new ResponseDeliveryTask(this.handler, this.call, this.success, this.statusCode, this.exception, this.failed, this.body, this.error, completion);
    }

    @Override
    public final Object m(Object result) {
        String requestUrl;
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        c1_2.z(result);
        // The job is cleared first so a later cancel() does not cancel a task that already ran.
        this.handler.job = null;
        requestUrl = this.call.originalRequest.a.i;
        // A cancelled call gets nothing delivered, not even an error, so its dispatcher is never
        // resumed.
        if (this.call.cancelled) {
            return qb.k_2.a;
        }
        // success and failed are never both set by ResponseHandler; success wins if they are.
        if (this.success) {
            ResponseHandler responseHandler = this.handler;
            Integer statusCode = this.statusCode;
            Exception exception = this.exception;
            ResponseHandler.logResult(responseHandler, statusCode, exception, requestUrl);
            responseHandler.deliver(new ErrorInfo(true));
        } else if (this.failed) {
            ResponseHandler responseHandler2 = this.handler;
            Integer statusCode2 = this.statusCode;
            Exception exception2 = this.exception;
            ResponseHandler.logResult(responseHandler2, statusCode2, exception2, requestUrl);
            responseHandler2.deliver(new ErrorInfo(false));
        } else {
            ResponseHandler handler = this.handler;
            Integer code = this.statusCode;
            Exception exception3 = this.exception;
            ResponseHandler.logResult(handler, code, exception3, requestUrl);
            // Here a status code is required; a null code throws on intValue().
            handler.onResponse(this.body, this.error, code.intValue(), this.call);
        }
        return qb.k_2.a;
    }
}
