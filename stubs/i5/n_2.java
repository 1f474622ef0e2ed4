package i5;

import java.util.List;

/** Stand-in for Play Billing's ProductDetails: c = product id, i = subscription offers. */
public final class n_2 extends purchase.ProductInfo {
    public final String c;
    public final List<m_2> i;

    public n_2(String productId, String productType, List<m_2> offers) {
        super(productId, productType);
        this.c = productId;
        this.i = offers;
    }
}
