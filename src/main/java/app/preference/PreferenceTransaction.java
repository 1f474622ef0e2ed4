/*
 * Batches preference writes into one SharedPreferences editor for the named file. put updates the
 * shared cache and forwards only changed values into the editor, which is created on first use.
 * apply submits the edits if any were made and ends the transaction.
 */
package app.preference;

import android.content.SharedPreferences;

import app.storage.ErrorReporter;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceTransaction implements PreferenceEditor {
    public final String name;
    /**
     * Once true, putPreference throws. A put whose value is unchanged still succeeds because it
     * never reaches putPreference.
     */
    public boolean committed;
    public SharedPreferences.Editor editor;

    public PreferenceTransaction(String name) {
        this.name = name;
    }

    @Override
    public final PreferenceEditor put(Preference preference, Object value) {
        CachedPreference cachedPreference = (CachedPreference) preference;
        // Unchanged values skip the editor entirely, so a transaction with only unchanged puts
        // never opens one.
        if (cachedPreference.store(value, true)) {
            putPreference(cachedPreference);
        }
        return this;
    }

    @Override
    public final void apply() {
        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            editor.apply();
        }
        // Marked ended even when no editor was ever created.
        this.committed = true;
    }

    public final PreferenceEditor putPreference(Preference preference) {
        if (this.committed) {
            throw new RuntimeException("Transaction putPreference() after end() or endSync() called!");
        } else {
            if (this.editor == null) {
                this.editor = ErrorReporter.getPreferences(this.name).edit();
            }
            SharedPreferences.Editor editor = this.editor;
            Intrinsics.checkNotNull(editor);
            SharedPreferencePreference sharedPreferencePreference = (SharedPreferencePreference) preference;
            // Writes the cached value just set by store, not the value argument.
            Object value = sharedPreferencePreference.get();
            // A null cached value removes the key instead of calling putValue, whose unboxing
            // casts would fail on null.
            if (value == null) {
                editor.remove(sharedPreferencePreference.key);
            } else {
                sharedPreferencePreference.putValue(value, editor);
            }
            return this;
        }
    }
}
