package app.preference;

/** A persisted value with a default: {@code read()} and {@code get()} give the current value. */
public interface Preference {
    Object get();

    /**
     * read() is get() unless an implementation overrides it.
     */
    default Object read() {
        return get();
    }
}
