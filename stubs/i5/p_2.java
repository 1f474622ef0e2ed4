package i5;

import java.util.List;

/** Stand-in for billing-ktx's ProductDetailsResult: the billing result and the product details. */
public final class p_2 {
    public final i_2 a;
    public final List<n_2> b;

    public p_2(i_2 billingResult, List<n_2> productDetails) {
        this.a = billingResult;
        this.b = productDetails;
    }
}
