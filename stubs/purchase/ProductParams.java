package purchase;

import androidx.appcompat.widget.z_2;

/** Stand-in (Play Billing is not rebuilt): BillingFlowParams.ProductDetailsParams, built from its builder. */
public final class ProductParams {
    public final ProductInfo productDetails;
    public final String offerToken;

    public ProductParams(z_2 builder) {
        this.productDetails = (ProductInfo) builder.m;
        this.offerToken = (String) builder.n;
    }
}
