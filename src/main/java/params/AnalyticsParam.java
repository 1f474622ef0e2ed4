package params;

/**
 * One analytics property: a key and its value (the value is sent as its string form). The
 * packages analytics, tracking, core, app.model, data, common, app.params and basics name this
 * class too.
 */
public final class AnalyticsParam {
    public final Object key;
    public final Object value;

    /**
     * Either part may be null; toString then prints it as "null", for example (source, null).
     */
    public AnalyticsParam(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    public Object getFirst() {
        return key;
    }

    public Object getSecond() {
        return value;
    }

    @Override
    public String toString() {
        return "(" + key + ", " + value + ")";
    }
}
