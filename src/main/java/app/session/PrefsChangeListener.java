/*
 * Refreshes the preference store whenever a shared preference changes, then clears the stale flag,
 * both under the store's static lock.
 */
package app.session;

import android.content.SharedPreferences;

public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final PrefsStore store;
    public PrefsChangeListener(PrefsStore store) { this.store = store; }
    @Override public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
        synchronized (PrefsStore.lock) {
            store.refresh();
            PrefsStore.stale = false;
        }
    }
}
