/*
 * Moshi adapter that reads and writes Config.ConfigData as a JSON object with three keys:
 * isExpensiveSubscriptionsActive, a non-null boolean, plus is24hTrialActive and isNoTrial, both
 * nullable Booleans. fromJson records in a bit mask which of the three keys appeared. When all
 * three are present it calls the plain constructor. Otherwise it calls a reflectively found
 * constructor that takes the mask, so absent properties get their declared defaults. toJson writes
 * the three keys in a fixed order.
 */
package ai.renratia.datingcopilot.features.common.model;

import java.util.Collections;

import java.io.IOException;
import java.lang.reflect.Constructor;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import runtime.ParamsKt;

public final class Config_ConfigDataJsonAdapter extends JsonAdapter {
    /**
     * Looked up on the first object that lacks a key and reused afterwards; volatile, so a value
     * stored by one thread is visible to others.
     */
    public volatile Constructor<Config.ConfigData> cachedConstructor;
    public final JsonAdapter nullableBooleanAdapter;
    public final JsonReader.Options options;
    public final JsonAdapter booleanAdapter;

    public Config_ConfigDataJsonAdapter(Moshi moshi) {
        super();
        ParamsKt.checkNotNullParameter(moshi, "moshi");
        // The order of names fixes the indexes selectName returns: 0, 1 and 2 in the branches
        // below.
        this.options = JsonReader.Options.of("isExpensiveSubscriptionsActive", "is24hTrialActive", "isNoTrial");
        Class<Boolean> booleanType = Boolean.TYPE;
        java.util.Set<java.lang.annotation.Annotation> noAnnotations = Collections.emptySet();
        // Primitive boolean adapter, so an explicit JSON null for this key comes back as null and
        // is rejected just below.
        this.booleanAdapter = moshi.adapter(booleanType, noAnnotations, "isExpensiveSubscriptionsActive");
        this.nullableBooleanAdapter = moshi.adapter(Boolean.class, noAnnotations, "is24hTrialActive");
    }

    @Override
    public Config.ConfigData fromJson(JsonReader reader) {
        try {
            ParamsKt.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Starts with every bit set; reading a key clears its bit: bit 0 (mask & -2), bit 1 (&
            // -3) or bit 2 (& -5). For an object holding only isNoTrial, the mask ends as -5, with
            // bits 0 and 1 still set.
            int mask = -1;
            // FALSE is only a placeholder handed to the mask constructor when the key is missing;
            // the bit left set there marks it for the default value.
            Boolean expensiveSubscriptionsActive = Boolean.FALSE;
            Boolean trialActive = null;
            Boolean noTrial = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    if (index == 0) {
                        expensiveSubscriptionsActive = (Boolean) this.booleanAdapter.fromJson(reader);
                        if (expensiveSubscriptionsActive == null) {
                            throw Util.unexpectedNull("isExpensiveSubscriptionsActive", "isExpensiveSubscriptionsActive", reader);
                        }
                        mask &= -2;
                    } else if (index == 1) {
                        trialActive = (Boolean) this.nullableBooleanAdapter.fromJson(reader);
                        mask &= -3;
                    } else if (index == 2) {
                        noTrial = (Boolean) this.nullableBooleanAdapter.fromJson(reader);
                        mask &= -5;
                    }
                } else {
                    // Unknown keys are consumed name and value together, so the reader stays
                    // aligned on the next pair.
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // -8 is -1 with bits 0 to 2 cleared, which happens only when all three keys were read.
            if (mask == -8) {
                return new Config.ConfigData(expensiveSubscriptionsActive.booleanValue(), trialActive, noTrial);
            }
            Constructor<Config.ConfigData> constructor = this.cachedConstructor;
            if (constructor == null) {
                // Kotlin's default-argument constructor takes the three properties, then the int
                // mask, then the marker type; parameters whose mask bit is set get their declared
                // defaults.
                constructor = Config.ConfigData.class.getDeclaredConstructor(Boolean.TYPE, Boolean.class, Boolean.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.cachedConstructor = constructor;
                ParamsKt.checkNotNullExpressionValue(constructor, "also(...)");
            }
            Config.ConfigData configData = constructor.newInstance(expensiveSubscriptionsActive, trialActive, noTrial, Integer.valueOf(mask), null);
            ParamsKt.checkNotNullExpressionValue(configData, "newInstance(...)");
            return configData;
        } catch (Throwable thrown) {
            // Rethrows any failure unchanged, whether reader errors, the unexpected-null error or
            // reflection exceptions, so callers see the original type.
            throw rethrow(thrown);
        }
    }

    public void toJson(JsonWriter writer, Config.ConfigData configData) throws IOException {
        ParamsKt.checkNotNullParameter(writer, "writer");
        if (configData == null) {
            // A null value is rejected here; callers that need JSON null must wrap the adapter
            // with nullSafe().
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("isExpensiveSubscriptionsActive");
        this.booleanAdapter.toJson(writer, configData.enabled);
        writer.name("is24hTrialActive");
        this.nullableBooleanAdapter.toJson(writer, configData.firstOption);
        writer.name("isNoTrial");
        this.nullableBooleanAdapter.toJson(writer, configData.secondOption);
        writer.endObject();
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        toJson(writer, (Config.ConfigData) value);
    }

    public String toString() {
        // The capacity 39 equals the length of the adapter name appended next.
        StringBuilder builder = new StringBuilder(39);
        builder.append("GeneratedJsonAdapter(Config.ConfigData)");
        ParamsKt.checkNotNullExpressionValue(builder.toString(), "StringBuilder(capacity).\u2026builderAction).toString()");
        return builder.toString();
    }

    // Rethrows checked reflection exceptions unchanged, without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
