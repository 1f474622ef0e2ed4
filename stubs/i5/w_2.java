package i5;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** Stand-in for Play Billing's PurchasesResponseListener. */
public interface w_2 {
    void b(i_2 billingResult, List<Purchase> purchases);
}
