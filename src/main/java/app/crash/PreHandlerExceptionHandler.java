/*
 * On Android versions below P, hands an uncaught coroutine exception to the platform's
 * uncaught-exception pre-handler, which it finds by reflection on Thread. From P on,
 * dispatchUncaught does nothing. The getUncaughtExceptionPreHandler lookup runs on the first
 * dispatch and its result is stored in _preHandler. Later calls then reuse the method, or skip
 * straight to nothing when the lookup found none.
 */
package app.crash;

import android.os.Build;

import coroutines.ExecutionContext;

import components.AppComponents;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import runtime.UncaughtErrorHandler;

public final class PreHandlerExceptionHandler extends coroutines.ContextElement implements UncaughtErrorHandler {
    // Holds this object until the pre-handler lookup has run, then the found method or null.
    private volatile Object _preHandler;

    public PreHandlerExceptionHandler() {
        super(AppComponents.key);
        // This object, not null, marks the lookup as pending, because null is kept for a lookup
        // that found no usable method.
        this._preHandler = this;
    }

    public void dispatchUncaught(ExecutionContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Method method;
        Method getter;
        Object preHandler;
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
        boolean enabled = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            enabled = true;
        }
        if (enabled) {
            Object cached = this._preHandler;
            if (cached != this) {
                getter = (Method) cached;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // The method is invoked with a null receiver, so anything that is not both
                    // public and static is refused.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        enabled = false;
                    }
                    if (!enabled) {
                        method = null;
                    }
                } catch (Throwable unused) {
                    method = null;
                }
                this._preHandler = method;
                getter = method;
            }
            if (getter != null) {
                preHandler = getter.invoke(null, new Object[0]);
            } else {
                preHandler = null;
            }
            if (preHandler instanceof Thread.UncaughtExceptionHandler) {
                uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) preHandler;
            }
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
