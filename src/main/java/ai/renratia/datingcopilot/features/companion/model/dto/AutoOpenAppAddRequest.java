/*
 * An immutable value holding an app name and a store link. Its generated Moshi adapter requires
 * appName and lets storeLink be null.
 */
package ai.renratia.datingcopilot.features.companion.model.dto;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class AutoOpenAppAddRequest {
    private final String appName;

    private final String storeLink;

    public AutoOpenAppAddRequest(String appName, String storeLink) {
        this.appName = appName;
        this.storeLink = storeLink;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final String getStoreLink() {
        return this.storeLink;
    }
}
