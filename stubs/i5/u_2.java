package i5;

import java.util.List;

/** Stand-in for Play Billing's QueryProductDetailsParams: the products asked about. */
public final class u_2 {
    public final List<String[]> a;

    public u_2(List<String[]> products) {
        this.a = products;
    }
}
