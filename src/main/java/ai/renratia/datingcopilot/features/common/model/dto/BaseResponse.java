/*
 * Response body model with no properties of its own. Its nested Error holds a top-level code and
 * message plus an optional map of per-field errors, each with its own code and message.
 * containsCode looks for a code at the top level and then in each field. getPrintableMessage joins
 * the non-empty field messages, falls back to the top-level message and returns null when neither
 * yields text. toString builds on that result.
 */
package ai.renratia.datingcopilot.features.common.model.dto;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import com.squareup.moshi.JsonClass;

import runtime.ParamsKt;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

@JsonClass(generateAdapter = true)
public class BaseResponse {

    @JsonClass(generateAdapter = true)
    public static final class Error {
        private final String code;
        private final Map<String, Field> fields;
        private final String message;

        @JsonClass(generateAdapter = true)
        public static final class Field {
            private final String code;
            private final String message;

            public Field(String code, String message) {
                this.code = code;
                this.message = message;
            }

            public final String getCode() {
                return this.code;
            }

            public final String getMessage() {
                return this.message;
            }
        }

        public Error(String code, String message, Map<String, Field> fields) {
            this.code = code;
            this.message = message;
            this.fields = fields;
        }

        /**
         * Returns true when the top-level code equals the argument or when any non-null field in
         * the map has that code; a null or empty map gives false once the top level fails.
         */
        public final boolean containsCode(String code) {
            boolean found;
            // The code argument must be non-null; the check throws otherwise.
            ParamsKt.checkNotNullParameter(code, "code");
            if (ParamsKt.areEqual(code, this.code)) {
                return true;
            }
            Map<String, Field> map = this.fields;
            if (map == null) {
                return false;
            }
            Iterable<Field> values = map.values();
            // Short cut for an empty collection, which would otherwise reach the same false
            // through the loop.
            if ((values instanceof Collection) && ((Collection) values).isEmpty()) {
                return false;
            }
            Iterator<Field> it = values.iterator();
            while (true) {
                if (it.hasNext()) {
                    Field field = it.next();
                    if (field != null && ParamsKt.areEqual(code, field.getCode())) {
                        found = true;
                        break;
                    }
                } else {
                    found = false;
                    break;
                }
            }
            return found;
        }

        public final String getCode() {
            return this.code;
        }

        public final Map<String, Field> getFields() {
            return this.fields;
        }

        public final String getMessage() {
            return this.message;
        }

        /**
         * Example: fields {a: "Too short", b: "", c: null} give "Too short". No usable field
         * messages with a top-level message of "Bad request" give "Bad request". Nothing usable
         * gives null. Messages follow the map's iteration order.
         */
        public final String getPrintableMessage() {
            StringBuilder builder = new StringBuilder();
            Map<String, Field> map = this.fields;
            if (map != null) {
                Iterable<Field> values = map.values();
                ParamsKt.checkNotNullParameter(values, "<this>");
                // Only fields that carry a non-empty message are joined
                Iterator<Field> it = SequencesKt.filter(CollectionsKt.asSequence(values), BaseResponse$Error$printableMessage$1.INSTANCE).iterator();
                while (it.hasNext()) {
                    Field field = it.next();
                    // A newline goes only between messages, never before the first one.
                    if (!(builder.length() == 0)) {
                        builder.append('\n');
                    }
                    // The filter already dropped null fields, so this check always passes.
                    ParamsKt.checkNotNull(field);
                    builder.append(field.getMessage());
                }
            }
            // The top-level message is used only when no field message was found; it is never
            // combined with field messages.
            if ((builder.length() == 0) && this.message != null && this.message.length() != 0) {
                builder.append(this.message);
            }
            if (builder.length() == 0) {
                return null;
            }
            return builder.toString();
        }

        /** The printable message, which is what an ErrorInfo holding this error shows. */
        @Override
        public String toString() {
            String printable = getPrintableMessage();
            // Falls back to the code and then to the literal "error", so toString never returns
            // null.
            return printable != null ? printable : (this.code != null ? this.code : "error");
        }
    }
}
