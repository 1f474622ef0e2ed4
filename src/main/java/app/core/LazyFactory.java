/*
 * A zero-argument Kotlin function whose invoke chooses its work by kind. Kind 0 treats the context
 * as the AppAccessibilityService and the payload as an EventSnapshot. It hands both to an
 * EventTask on the service's static executor and returns Unit at once, so the caller never waits
 * for that task. Any other kind throws.
 */
package app.core;

import ai.renratia.datingcopilot.AppAccessibilityService;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.Executor;

public final class LazyFactory extends Lambda<Object> implements Function0<Object> {
	public final Context context;
	public final Object payload;
	public LazyFactory(final int kind, final Context context, final Object payload) {
		// The value passed to the Lambda superclass is the function's arity, zero arguments here.
		super(0);
		this.kind = kind;
		this.context = context;
		this.payload = payload;
	}
	@Override
	public final Object invoke() {
		final Context ctx = this.context;
		switch (this.kind) {
			case 0:
				{
				final Executor executor = AppAccessibilityService.executor;
				// The casts throw ClassCastException unless kind 0 was built with that service and
				// a snapshot.
				final AppAccessibilityService service = (AppAccessibilityService) ctx;
				final EventSnapshot snapshot = (EventSnapshot) this.payload;
				executor.execute(new EventTask(0, service, snapshot));
				return Unit.INSTANCE;
			}
			default:
				// The other kinds of this merged lambda built DataStore file paths (a library
				// internal that nothing in the app creates).
				throw new IllegalStateException("LazyFactory kind " + kind);
		}
	}
	public final int kind;
}
