package app.core;

/**
 * Creates a value on demand, for caches that build an entry the first time it is asked for.
 */
public interface ValueFactory {
    /**
     * The result is a plain Object, so the caller casts it to the entry type it expects.
     */
    Object create();
}
