package settings;

import app.preference.StringPreference;

/** The install's identity: the uuid made on the first start and kept afterwards. */
public final class Preferences {
    /**
     * "uuid" is the stored key, so changing it would read a different entry and lose the kept id.
     */
    public static final StringPreference uuid = new StringPreference("uuid");

    private Preferences() {
    }
}
