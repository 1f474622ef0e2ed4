/*
 * Wraps the platform back-invoked dispatcher. A BackCallback is wrapped in an adapter registered
 * through BackCompatApi, and that adapter is returned as the handle that unregistering converts
 * back with asCallback. Dispatchers are passed as Object and cast, so anything else throws
 * ClassCastException.
 */
package app.compat;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class OnBackInvokedCompat {
    public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback registerBackCallback(Object dispatcher, BackCallback backCallback) {
        Objects.requireNonNull(backCallback);
        BackCallbackAdapter adapter = new BackCallbackAdapter(backCallback);
        BackCompatApi.register((OnBackInvokedDispatcher) dispatcher, adapter);
        // Keep this returned adapter; it is the value unregisterBackCallback expects as
        // registered.
        return adapter;
    }

    public static void unregisterBackCallback(Object dispatcher, Object registered) {
        OnBackInvokedCallback callback = BackCompatApi.asCallback(registered);
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback(callback);
    }
}
