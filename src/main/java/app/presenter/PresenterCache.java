/*
 * Process-wide store of instances keyed first by the owner's class name and then by name, so an
 * owner recreated with the same class gets back values created earlier. getOrCreate calls the
 * factory only when a value is missing, and BaseActivityPresenter removes an owner's whole map
 * when its activity finishes.
 */
package app.presenter;

import java.util.HashMap;
import java.util.Map;

import app.core.ValueFactory;

public final class PresenterCache implements InstanceProvider {
    /** App-wide: owner key → (name → instance). */
    public static final HashMap<String, Map<String, Object>> instances = new HashMap<>();
    /** The owner's key: its class name, so a recreated presenter finds its instances again. */
    public final String key;

    public PresenterCache(Object owner) {
        // Two live owners of the same class share one map.
        key = owner.getClass().getName();
    }

    @Override
    public final Object getOrCreate(String name, ValueFactory cacheFactory) {
        Map cached = instances.get(key);
        Object instance = cached == null ? null : cached.get(name);
        // A stored null counts as missing, so a factory that returns null runs again on the next
        // call.
        if (instance == null) {
            instance = cacheFactory.create();
            HashMap<String, Map<String, Object>> presenterInstances = instances;
            Map<String, Object> map = presenterInstances.get(key);
            if (map == null) {
                map = new HashMap<>(2);
                presenterInstances.put(key, map);
            }
            map.put(name, instance);
        }
        return instance;
    }
}
