package app.core;

import ai.renratia.datingcopilot.AppAccessibilityService;

import android.content.Context;

import callbacks.Callback;

import datastore.StoreSpec;

import results.VoidResult;

import runtime.BaseLambda;
import runtime.ParamsKt;

import java.io.File;
import java.util.concurrent.Executor;

public final class LazyFactory extends BaseLambda implements Callback {
	public final Context context;
	public final Object payload;
	public LazyFactory(final int p_kind, final Context p_1, final Object obj) {
		super(0);
		kind = p_kind;
		context = p_1;
		payload = obj;
	}
	@Override
	public final Object invoke() {
		final Context ctx = this.context;
		switch (this.kind) {
			case 0:
				{
				final Executor executor = AppAccessibilityService.executor;
				// For kind 0 the context must be the accessibility service and the payload must be
				// an EventSnapshot.
				final AppAccessibilityService service = (AppAccessibilityService) ctx;
				final EventSnapshot snapshot = (EventSnapshot) this.payload;
				executor.execute(new EventTask(0, service, snapshot));
				return VoidResult.INSTANCE;
			}
			default:
				{
				// For any other kind the payload must be a StoreSpec; the file goes under the
				// app's files directory.
				ParamsKt.checkNotNullExpressionValue(ctx, "applicationContext");
				final String str = ((StoreSpec) this.payload).name;
				ParamsKt.checkNotNullParameter(str, "name");
				final String fileName = ParamsKt.concat(".preferences_pb", str);
				return new File(ctx.getApplicationContext().getFilesDir(), ParamsKt.concat(fileName, "datastore/"));
			}
		}
	}
	public final int kind;
}
