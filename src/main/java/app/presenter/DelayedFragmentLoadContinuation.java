/*
 * Coroutine body that clears the BaseActivityPresenter's timer field and then calls its onPause,
 * as one step with no suspension.
 */
package app.presenter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DelayedFragmentLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseActivityPresenter presenter;

    public DelayedFragmentLoadContinuation(BaseActivityPresenter baseActivityPresenter, Continuation continuation) {
        super(2, continuation);
        this.presenter = baseActivityPresenter;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance through create and runs its body directly with Unit, so the
        // whole body finishes inside this call.
        DelayedFragmentLoadContinuation continuation = (DelayedFragmentLoadContinuation) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DelayedFragmentLoadContinuation(this.presenter, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed incoming result is rethrown before the presenter is touched.
        ResultKt.throwOnFailure($result);
        BaseActivityPresenter presenter = this.presenter;
        // The timer is cleared before onPause, so code run from onPause sees no pending timer.
        presenter.timer = null;
        presenter.onPause();
        return Unit.INSTANCE;
    }
}
