package i5;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** Stand-in for billing-ktx's PurchasesResult: the billing result and the owned purchases. */
public final class q_2 {
    public final i_2 a;
    public final List<Purchase> b;

    public q_2(i_2 billingResult, List<Purchase> purchases) {
        this.a = billingResult;
        this.b = purchases;
    }
}
