package app.preference;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ConcurrentHashMap;

public abstract class CachedPreference implements Preference {

    // One entry per key, shared by every preference created for that key.
    public static final ConcurrentHashMap cache;
    public final Object defaultValue;
    public final CacheEntry entry;
    public final String key;

    static {
        cache = new ConcurrentHashMap();
    }

    public CachedPreference(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
        CacheEntry newEntry = new CacheEntry();
        // putIfAbsent makes two preferences created at once for the same key end up sharing one
        // entry.
        CacheEntry existingEntry = (CacheEntry) cache.putIfAbsent(key, newEntry);
        entry = existingEntry != null ? existingEntry : newEntry;
    }

    /**
     * Reads the persisted value; called only while the shared entry is not yet loaded.
     */
    public abstract Object load();

    public final Object get() {
        // Two threads can both see false and both call load; the later write wins.
        if (!this.entry.loaded) {
            this.entry.value = load();
            this.entry.loaded = true;
        }
        return this.entry.value;
    }

    // Returns whether the cached value was replaced.
    public final boolean store(Object value, boolean onlyIfChanged) {
        if (!onlyIfChanged) {
            this.entry.value = value;
            this.entry.loaded = true;
            return true;
        } else if (!Intrinsics.areEqual(this.entry.value, value)) {
            this.entry.value = value;
            this.entry.loaded = true;
            return true;
        } else {
            return false;
        }
    }

    /** Marks every cached value unloaded, so the next read comes from storage (a new app start). */
    public static void reloadAll() {
        for (Object entry : cache.values()) {
            ((CacheEntry) entry).loaded = false;
        }
    }
}
