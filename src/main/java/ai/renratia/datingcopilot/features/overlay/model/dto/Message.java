/*
 * Immutable chat message holding a text and the side that wrote it, with the JSON key "text"
 * mapped onto the message field. MessageJsonAdapter reads and writes it. MessageOwner tags each
 * message as Received, Sent or Unknown.
 */
package ai.renratia.datingcopilot.features.overlay.model.dto;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class Message {
    private final String message;
    private final MessageOwner type;

    public Message(@Json(name = "text") String message, MessageOwner type) {
        this.message = message;
        this.type = type;
    }

    public final String getMessage() {
        return this.message;
    }

    public final MessageOwner getType() {
        return this.type;
    }

    public enum MessageOwner {
        Received,
        Sent,
        Unknown;

        /**
         * Built once from values(), so getEntries hands back the same list on every call instead
         * of copying the array.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }
}
