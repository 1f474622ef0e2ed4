/*
 * Mutable scale settings that start disabled, at scale 1.0 and threshold 0.99.
 */
package app.core;

public final class ScaleConfig {
	public boolean enabled;
	public float scale;
	public float threshold;
	public ScaleConfig() {
		scale = 1.0f;
		threshold = 0.99f;
		enabled = false;
	}
}
