package i5;

/** Stand-in for Play Billing's QueryProductDetailsParams.Product.Builder: a = product id, b = product type. */
public final class s_2 {
    public String a;
    public String b;

    public s_2(int unused) {
    }

    /** Builds the product: [id, type]. */
    public String[] a() {
        if (a == null || b == null) throw new IllegalArgumentException("Product id and type must be set");
        return new String[]{a, b};
    }
}
