package app.preference;

public final class NoOpPreferenceEditor implements PreferenceEditor {
    @Override
    public final PreferenceEditor put(Preference preference, Object obj) {
        CachedPreference cachedPreference = (CachedPreference) preference;
        // Updates only the shared cache; nothing is persisted.
        if (cachedPreference.store(obj, true)) {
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
