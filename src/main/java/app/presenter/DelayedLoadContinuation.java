/*
 * Coroutine body that BasePresenter.onPostCreate hands to ClipboardHelper.runDelayed. When it
 * runs, it clears pendingJob, which lets setContentVisible act again, and calls the presenter's
 * onPause.
 */
package app.presenter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DelayedLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BasePresenter presenter;

    public DelayedLoadContinuation(BasePresenter basePresenter, Continuation continuation) {
        super(2, continuation);
        this.presenter = basePresenter;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance through create and runs its body directly with Unit; there is no
        // suspension point.
        DelayedLoadContinuation continuation = (DelayedLoadContinuation) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Ignores the value and copies only the presenter into a new instance bound to the given
        // continuation.
        return new DelayedLoadContinuation(this.presenter, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        BasePresenter presenter = this.presenter;
        // pendingJob is cleared before onPause, so setContentVisible calls made from there are no
        // longer dropped.
        presenter.pendingJob = null;
        presenter.onPause();
        return Unit.INSTANCE;
    }
}
