package maps;

import java.util.HashMap;

import params.AnalyticsParam;
import support.Utils;

/** hashMapOf for key/value pairs: later pairs overwrite earlier ones with the same key. */
public final class MapBuilders {
    private MapBuilders() {
    }

    public static HashMap hashMapOf(AnalyticsParam... pairs) {
        // Capacity comes from the pair count, set before filling.
        HashMap map = new HashMap(Utils.mapCapacity(pairs.length));
        for (AnalyticsParam pair : pairs) {
            map.put(pair.key, pair.value);
        }
        return map;
    }

    /** Like hashMapOf, with each value as its string form (null stays null): event properties. */
    public static HashMap buildMap(AnalyticsParam... pairs) {
        HashMap map = new HashMap(Utils.mapCapacity(pairs.length));
        for (AnalyticsParam pair : pairs) {
            // Each value is stored as its toString(), so 3 becomes "3" and null stays null.
            map.put(pair.key, pair.value != null ? pair.value.toString() : null);
        }
        return map;
    }

    // The name AppHelpers' callers use for buildMap.
    public static HashMap mapOf(AnalyticsParam... pairs) {
        return buildMap(pairs);
    }
}
