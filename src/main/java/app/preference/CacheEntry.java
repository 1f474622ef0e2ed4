/*
 * Holds one key's cached preference value and whether it has been loaded.
 */
package app.preference;

public final class CacheEntry {

    public volatile boolean loaded;
    public Object value;
}
