/*
 * Reads and writes the JSON form of a SubscriptionAcknowledgedRequest using twenty fixed keys.
 * fromJson walks the object once, matches each key by its index in options, and keeps the values
 * in nullable locals. Once the object is closed it checks that every required field was seen, then
 * builds the request. toJson writes the same twenty keys in the same order. The typed adapters are
 * fetched from the Moshi instance once, in the constructor, and are shared by both directions and
 * by every field of the same type.
 */
package ai.renratia.datingcopilot.features.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionAcknowledgedRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionAcknowledgedRequest>() {
    /**
     * selectName returns the position of a key in this list, and fromJson's when branches depend
     * on those positions: index 0 is osVersion and index 19 is purchaseToken. Inserting or
     * reordering a name without renumbering the branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("osVersion", "manufacturer", "brand", "model", "packageName", "versionName", "versionCode", "deviceId", "abName", "abVariation", "source", "subscriptionId", "basePlanId", "offerId", "price", "priceAmountMicros", "currency", "isTrial", "isSubscribedInitially", "purchaseToken")

    /**
     * One adapter is reused for all ten required string fields; the field name passed here is only
     * used when Moshi reports a lookup failure.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "osVersion")

    /**
     * This asks for the same String class as stringAdapter; only the Kotlin type differs, so null
     * results are kept instead of rejected. It serves manufacturer, brand, model, abName,
     * basePlanId and offerId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "manufacturer")

    /**
     * Int::class.java is the primitive int class, so this adapter is meant for the required
     * versionCode.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "versionCode")

    /**
     * The boxed Boolean class is requested so that abVariation can hold null, unlike the primitive
     * booleanAdapter used for isTrial and isSubscribedInitially.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "abVariation")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "priceAmountMicros")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isTrial")

    /**
     * Unknown keys are skipped. If a key appears twice, the later value overwrites the earlier
     * one, because each branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): SubscriptionAcknowledgedRequest {
        reader.beginObject()

        // Each local stays null until its key is read, so after the loop null means either that
        // the key was absent or that a nullable field was explicitly null.
        var osVersion: String? = null
        var manufacturer: String? = null
        var brand: String? = null
        var model: String? = null
        var packageName: String? = null
        var versionName: String? = null
        var versionCode: Int? = null
        var deviceId: String? = null
        var abName: String? = null
        var abVariation: Boolean? = null
        var source: String? = null
        var subscriptionId: String? = null
        var basePlanId: String? = null
        var offerId: String? = null
        var price: String? = null
        var priceAmountMicros: Long? = null
        var currency: String? = null
        var isTrial: Boolean? = null
        var isSubscribedInitially: Boolean? = null
        var purchaseToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // A key with no match in options (index -1) is dropped along with its whole
                    // value, including any nested object or array, so extra server fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    osVersion = this.stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here, with a different
                    // error from a missing key, which is only detected after endObject.
                    if (osVersion == null) throw Util.unexpectedNull("osVersion", "osVersion", reader)
                }
                1 -> {
                    // Nullable fields take null both from an explicit JSON null and from a missing
                    // key; the two cases cannot be told apart afterwards.
                    manufacturer = this.nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    brand = this.nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    model = this.nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    packageName = this.stringAdapter.fromJson(reader)
                    if (packageName == null) throw Util.unexpectedNull("packageName", "packageName", reader)
                }
                5 -> {
                    versionName = this.stringAdapter.fromJson(reader)
                    if (versionName == null) throw Util.unexpectedNull("versionName", "versionName", reader)
                }
                6 -> {
                    versionCode = this.intAdapter.fromJson(reader)
                    if (versionCode == null) throw Util.unexpectedNull("versionCode", "versionCode", reader)
                }
                7 -> {
                    deviceId = this.stringAdapter.fromJson(reader)
                    if (deviceId == null) throw Util.unexpectedNull("deviceId", "deviceId", reader)
                }
                8 -> {
                    abName = this.nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    abVariation = this.nullableBooleanAdapter.fromJson(reader)
                }
                10 -> {
                    source = this.stringAdapter.fromJson(reader)
                    if (source == null) throw Util.unexpectedNull("source", "source", reader)
                }
                11 -> {
                    subscriptionId = this.stringAdapter.fromJson(reader)
                    if (subscriptionId == null) throw Util.unexpectedNull("subscriptionId", "subscriptionId", reader)
                }
                12 -> {
                    basePlanId = this.nullableStringAdapter.fromJson(reader)
                }
                13 -> {
                    offerId = this.nullableStringAdapter.fromJson(reader)
                }
                14 -> {
                    price = this.stringAdapter.fromJson(reader)
                    if (price == null) throw Util.unexpectedNull("price", "price", reader)
                }
                15 -> {
                    // Stored as a Long, because a micro-unit amount (for example 4990000 for 4.99)
                    // can exceed the Int range for larger prices.
                    priceAmountMicros = this.longAdapter.fromJson(reader)
                    if (priceAmountMicros == null) throw Util.unexpectedNull("priceAmountMicros", "priceAmountMicros", reader)
                }
                16 -> {
                    currency = this.stringAdapter.fromJson(reader)
                    if (currency == null) throw Util.unexpectedNull("currency", "currency", reader)
                }
                17 -> {
                    isTrial = this.booleanAdapter.fromJson(reader)
                    if (isTrial == null) throw Util.unexpectedNull("isTrial", "isTrial", reader)
                }
                18 -> {
                    isSubscribedInitially = this.booleanAdapter.fromJson(reader)
                    if (isSubscribedInitially == null) throw Util.unexpectedNull("isSubscribedInitially", "isSubscribedInitially", reader)
                }
                19 -> {
                    purchaseToken = this.stringAdapter.fromJson(reader)
                    if (purchaseToken == null) throw Util.unexpectedNull("purchaseToken", "purchaseToken", reader)
                }
            }
        }
        // The object must be fully consumed before the required-field checks run, so a missing key
        // is reported only after all keys have been read.
        reader.endObject()
        // These checks cover the thirteen required fields. The first absent one in this order is
        // the one reported, so a body lacking both osVersion and currency names only osVersion.
        if (osVersion == null) throw Util.missingProperty("osVersion", "osVersion", reader)
        if (packageName == null) throw Util.missingProperty("packageName", "packageName", reader)
        if (versionName == null) throw Util.missingProperty("versionName", "versionName", reader)
        if (versionCode == null) throw Util.missingProperty("versionCode", "versionCode", reader)
        if (deviceId == null) throw Util.missingProperty("deviceId", "deviceId", reader)
        if (source == null) throw Util.missingProperty("source", "source", reader)
        if (subscriptionId == null) throw Util.missingProperty("subscriptionId", "subscriptionId", reader)
        if (price == null) throw Util.missingProperty("price", "price", reader)
        if (priceAmountMicros == null) throw Util.missingProperty("priceAmountMicros", "priceAmountMicros", reader)
        if (currency == null) throw Util.missingProperty("currency", "currency", reader)
        if (isTrial == null) throw Util.missingProperty("isTrial", "isTrial", reader)
        if (isSubscribedInitially == null) throw Util.missingProperty("isSubscribedInitially", "isSubscribedInitially", reader)
        if (purchaseToken == null) throw Util.missingProperty("purchaseToken", "purchaseToken", reader)
        // The arguments are positional and must follow the constructor's parameter order; the
        // nullable fields are passed as read, and the checks above guarantee the required fields
        // are non-null here.
        return SubscriptionAcknowledgedRequest(osVersion, manufacturer, brand, model, packageName, versionName, versionCode, deviceId, abName, abVariation, source, subscriptionId, basePlanId, offerId, price, priceAmountMicros, currency, isTrial, isSubscribedInitially, purchaseToken)
    }

    /**
     * Writes every property under the same key used when reading, so output from this method can
     * be read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, subscriptionAcknowledgedRequest: SubscriptionAcknowledgedRequest?) {
        if (subscriptionAcknowledgedRequest == null) {
            // This adapter rejects a null request itself, so callers that may pass null must wrap
            // it with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as the options list. Whether nullable fields with
        // null values appear in the output depends on the writer's serializeNulls setting.
        writer.name("osVersion")
        this.stringAdapter.toJson(writer, subscriptionAcknowledgedRequest.osVersion)
        writer.name("manufacturer")
        this.nullableStringAdapter.toJson(writer, subscriptionAcknowledgedRequest.manufacturer)
        writer.name("brand")
        this.nullableStringAdapter.toJson(writer, subscriptionAcknowledgedRequest.brand)
        writer.name("model")
        this.nullableStringAdapter.toJson(writer, subscriptionAcknowledgedRequest.model)
        writer.name("packageName")
        this.stringAdapter.toJson(writer, subscriptionAcknowledgedRequest.packageName)
        writer.name("versionName")
        this.stringAdapter.toJson(writer, subscriptionAcknowledgedRequest.versionName)
        writer.name("versionCode")
        this.intAdapter.toJson(writer, subscriptionAcknowledgedRequest.versionCode)
        writer.name("deviceId")
        this.stringAdapter.toJson(writer, subscriptionAcknowledgedRequest.deviceId)
        writer.name("abName")
        this.nullableStringAdapter.toJson(writer, subscriptionAcknowledgedRequest.abName)
        writer.name("abVariation")
        this.nullableBooleanAdapter.toJson(writer, subscriptionAcknowledgedRequest.abVariation)
        writer.name("source")
        this.stringAdapter.toJson(writer, subscriptionAcknowledgedRequest.source)
        writer.name("subscriptionId")
        this.stringAdapter.toJson(writer, subscriptionAcknowledgedRequest.subscriptionId)
        writer.name("basePlanId")
        this.nullableStringAdapter.toJson(writer, subscriptionAcknowledgedRequest.basePlanId)
        writer.name("offerId")
        this.nullableStringAdapter.toJson(writer, subscriptionAcknowledgedRequest.offerId)
        writer.name("price")
        this.stringAdapter.toJson(writer, subscriptionAcknowledgedRequest.price)
        writer.name("priceAmountMicros")
        this.longAdapter.toJson(writer, subscriptionAcknowledgedRequest.priceAmountMicros)
        writer.name("currency")
        this.stringAdapter.toJson(writer, subscriptionAcknowledgedRequest.currency)
        writer.name("isTrial")
        this.booleanAdapter.toJson(writer, subscriptionAcknowledgedRequest.isTrial)
        writer.name("isSubscribedInitially")
        this.booleanAdapter.toJson(writer, subscriptionAcknowledgedRequest.isSubscribedInitially)
        writer.name("purchaseToken")
        this.stringAdapter.toJson(writer, subscriptionAcknowledgedRequest.purchaseToken)
        writer.endObject()
    }

    /**
     * The capacity of 53 equals the label's length: 21 characters for the prefix and opening
     * parenthesis, 31 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(53) { append("GeneratedJsonAdapter(SubscriptionAcknowledgedRequest)") }
}
