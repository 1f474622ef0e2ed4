/*
 * Carries device, app build, experiment and purchase details sent when a subscription is
 * acknowledged, serialized through a generated Moshi adapter. The nullable fields allow values
 * that may be absent, such as device make and model, experiment data, and plan or offer IDs. The
 * price is held both as a String and as a Long in micros.
 */
package ai.renratia.datingcopilot.features.common.model.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SubscriptionAcknowledgedRequest(
    val osVersion: String,
    val manufacturer: String?,
    val brand: String?,
    val model: String?,
    val packageName: String,
    val versionName: String,
    val versionCode: Int,
    val deviceId: String,
    val abName: String?,
    val abVariation: Boolean?,
    val source: String,
    val subscriptionId: String,
    val basePlanId: String?,
    val offerId: String?,
    val price: String,
    val priceAmountMicros: Long,
    val currency: String,
    val isTrial: Boolean,
    val isSubscribedInitially: Boolean,
    val purchaseToken: String,
)
