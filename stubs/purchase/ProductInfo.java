package purchase;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in (Play Billing is not rebuilt): ProductDetails under the paywall's name; i5.n_2 is it. */
public abstract class ProductInfo {
    public final String productId;
    public final String productType;
    public final JSONObject json;
    public final String skuDetailsToken = "";
    public final String serializedDocId = null;

    protected ProductInfo(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
        JSONObject json = new JSONObject();
        try {
            // Only id and type, not Play's full product JSON.
            json.put("productId", productId).put("type", productType);
        } catch (JSONException ignored) {
        }
        this.json = json;
    }

    /** Subscriptions have no one-time offer. */
    public OfferDetails getOneTimeOffer() {
        return null;
    }
}
