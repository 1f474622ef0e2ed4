/*
 * Stages preference values through chained put calls, and apply ends the batch.
 */
package app.preference;

public interface PreferenceEditor {
    PreferenceEditor put(Preference preference, Object value);

    void apply();
}
