/*
 * An immutable request carrying a single URL string, which its generated Moshi adapter converts to
 * and from JSON.
 */
package ai.renratia.datingcopilot.features.companion.model.dto;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class DeeplinkRemoveRequest {
    private final String url;

    public DeeplinkRemoveRequest(String url) {
        this.url = url;
    }

    public final String getUrl() {
        return this.url;
    }
}
