/*
 * Updates only the shared in-memory cache. put stores changed values, while putPreference and
 * apply do nothing, so storage is never written.
 */
package app.preference;

public final class NoOpPreferenceEditor implements PreferenceEditor {
    @Override
    public final PreferenceEditor put(Preference preference, Object value) {
        CachedPreference cachedPreference = (CachedPreference) preference;
        if (cachedPreference.store(value, true)) {
            putPreference(cachedPreference);
            return this;
        }
        return this;
    }

    @Override
    public final void apply() {
    }

    public final PreferenceEditor putPreference(Preference preference) {
        return this;
    }
}
