package datastore

import kotlinx.coroutines.flow.first

/**
 * Reads the current preferences once from [PreferencesStore]'s source and publishes
 * a read-only copy of them.
 */
internal class PreferencesSnapshotLoader(private val dataStore: PreferencesStore) {
    suspend operator fun invoke() {
        // Takes only the first emitted value, so later changes are never published.
        val snapshot = dataStore.source.flow().first()
        dataStore.publishSnapshot(snapshot.toPreferences())
    }
}
