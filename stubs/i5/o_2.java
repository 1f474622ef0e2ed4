package i5;

import java.util.List;

/** Stand-in for Play Billing's ProductDetailsResponseListener. */
public interface o_2 {
    void a(i_2 billingResult, List<n_2> productDetails);
}
