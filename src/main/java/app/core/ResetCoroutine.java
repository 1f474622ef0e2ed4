package app.core;

import ai.renratia.datingcopilot.AppAccessibilityService;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The block launched after a windows-changed event's delay (a suspend block run through
 * ClipboardHelper.runDelayed): it never suspends, so it runs its body at once and returns Unit.
 */
public final class ResetCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
	public final AppAccessibilityService service;
	public final Function0<?> callback;
	@Override
	public final Object invoke(final CoroutineScope scope, final Continuation<? super Unit> continuation) {
		// The scheduled task is cleared before the callback runs, so the callback can schedule a
		// new one.
		service.scheduledTask = null;
		callback.invoke();
		return Unit.INSTANCE;
	}
	public ResetCoroutine(final AppAccessibilityService service, final Function0<?> callback, final Continuation<?> continuation) {
		this.service = service;
		this.callback = callback;
	}
}
