package app.core;

import ai.renratia.datingcopilot.AppAccessibilityService;

import callbacks.BiCallback;
import callbacks.Callback;

import concurrency.TaskScope;

import continuations.ContinuationHandle;

import coroutines.CoroutineBlock;

import intrinsics.SuspendState;

import results.VoidResult;

import support.Failures;

//coroutine
public final class ResetCoroutine extends CoroutineBlock implements BiCallback {
	public final AppAccessibilityService service;
	public final Callback callback;
	@Override
	public final Object invoke(final Object p_obj1, final Object p_obj2) {
		// Makes a fresh coroutine for each call and runs its body right away; the result is always
		// unit.
		final ResetCoroutine coroutine = (ResetCoroutine) create((TaskScope) p_obj1, (ContinuationHandle) p_obj2);
		final VoidResult unit = VoidResult.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}
	@Override
	public final ContinuationHandle create(final Object p_obj, final ContinuationHandle p_obj2) {
		return new ResetCoroutine(service, callback, p_obj2);
	}
	@Override
	public final Object invokeSuspend(final Object p_obj) {
		final SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
		// A failed resume result is rethrown here before any state changes.
		Failures.throwOnFailure(p_obj);
		// The scheduled task is cleared before the callback runs, so the callback can schedule a
		// new one.
		service.scheduledTask = null;
		callback.invoke();
		return VoidResult.INSTANCE;
	}
	public ResetCoroutine(final AppAccessibilityService s, final Callback cb, final ContinuationHandle p_1) {
		super(2, p_1);
		service = s;
		callback = cb;
	}
}
