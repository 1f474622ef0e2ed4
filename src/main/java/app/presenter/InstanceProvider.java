package app.presenter;

import app.core.ValueFactory;

/**
 * Gives the instance cached under a key, creating it with the factory when absent.
 */
public interface InstanceProvider {
    /**
     * Keys share one namespace: two callers using the same key get the same instance.
     */
    Object getOrCreate(String key, ValueFactory factory);
}
