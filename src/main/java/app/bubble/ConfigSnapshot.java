/*
 * Value snapshot of the four configuration fields it copies: orientation, density, font scale and,
 * on API 31 and up, font weight adjustment. Equality and hashing cover exactly these four, so two
 * snapshots compare equal when none of them differs.
 */
package app.bubble;

import android.content.res.Configuration;
import android.os.Build;

import runtime.ParamsKt;

public final class ConfigSnapshot {

    public final int densityDpi;
    public final float fontScale;
    public final int fontWeightAdjustment;
    public final int orientation;

    public ConfigSnapshot(Configuration configuration) {
        ParamsKt.checkNotNullParameter(configuration, "newConfig");
        int newOrientation = configuration.orientation;
        int newDensityDpi = configuration.densityDpi;
        float newFontScale = configuration.fontScale;
        // Stays 0 below API 31, where Configuration has no font weight adjustment.
        int newFontWeightAdjustment = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            newFontWeightAdjustment = configuration.fontWeightAdjustment;
        }
        this.orientation = newOrientation;
        this.densityDpi = newDensityDpi;
        this.fontScale = newFontScale;
        this.fontWeightAdjustment = newFontWeightAdjustment;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigSnapshot)) {
            return false;
        }
        ConfigSnapshot configSnapshot = (ConfigSnapshot) obj;
        if (this.orientation != configSnapshot.orientation) {
            return false;
        }
        if (this.densityDpi != configSnapshot.densityDpi) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        if (Float.compare(this.fontScale, configSnapshot.fontScale) != 0) {
            return false;
        }
        return this.fontWeightAdjustment == configSnapshot.fontWeightAdjustment;
    }

    public final int hashCode() {
        // Folds the fields in the order orientation, densityDpi, fontScale, fontWeightAdjustment
        // with factor 31; for example, orientation 1 with densityDpi 420 gives 31 + 420 = 451,
        // which is then multiplied by 31 before the font scale hash is added.
        return Integer.hashCode(this.fontWeightAdjustment) + ((Float.hashCode(this.fontScale) + (((Integer.hashCode(this.orientation) * 31) + this.densityDpi) * 31)) * 31);
    }

    public final String toString() {
        return "AppConfiguration(orientation=" + this.orientation + ", densityDpi=" + this.densityDpi + ", fontScale=" + this.fontScale + ", fontWeightAdjustment=" + this.fontWeightAdjustment + ")";
    }
}
