/*
 * An immutable request carrying one promo code string, which its generated Moshi adapter converts
 * to JSON and requires to be present.
 */
package ai.renratia.datingcopilot.features.companion.model.dto;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class PromoCodeRequest {
    private final String promoCode;

    public PromoCodeRequest(String promoCode) {
        this.promoCode = promoCode;
    }

    public final String getPromoCode() {
        return this.promoCode;
    }
}
