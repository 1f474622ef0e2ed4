package i5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Play Billing's BillingClient: there is no Play Store here. It answers unpaid: it
 * connects, offers "unlimited_access" with its weekly (with a 3-day trial) and annual base plans and
 * their prices, owns no purchases, and a purchase flow ends without a purchase (user canceled,
 * see purchase.BuyIntentTask).
 * Only a test's own call to {@link #reportPurchaseForTest} makes it report a purchase.
 */
public class b_2 extends purchase.BillingConnection {
    private static volatile Purchase testPurchase;

    public final r_2 purchasesListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public b_2(Context context, r_2 purchasesUpdatedListener) {
        super(context, purchasesUpdatedListener);
        this.purchasesListener = purchasesUpdatedListener;
    }

    /** For tests only: from now on the stand-in reports this purchase as owned (null: none). */
    public static void reportPurchaseForTest(Purchase purchase) {
        testPurchase = purchase;
    }

    /** isFeatureSupported: every feature asked about is supported. */
    public i_2 a(String feature) {
        return c0_2.ok;
    }

    /** isReady. */
    public boolean b() {
        return ready;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    /** The purchase flow's result goes to the purchases listener on the main thread (no purchases). */
    @Override
    public void deliverResult(purchase.BillingOutcome result) {
        mainHandler.post(() -> purchasesListener.d((i_2) result, null));
    }

    /** queryProductDetailsAsync: the subscription plans of each product asked about. */
    public void c(u_2 params, o_2 listener) {
        if (!ready) {
            listener.a(c0_2.j, Collections.<n_2>emptyList());
            return;
        }
        List<n_2> details = new ArrayList<>();
        for (String[] product : params.a) {
            // Products not of type "subs" are left out; Play Billing would return their details
            // too.
            if (!"subs".equals(product[1])) continue;
            List<m_2> offers = new ArrayList<>();
            for (String price : new String[]{"3-99", "5-99", "7-99"}) {
                String basePlan = "subscription-" + price + "-week-base-plan";
                offers.add(new m_2(basePlan, null, phases(price)));
                offers.add(new m_2(basePlan, "subscription-week-base-plan-3-days-trial", phases("0-00", price)));
            }
            for (String price : new String[]{"39-99", "59-99", "79-99"}) {
                offers.add(new m_2("subscription-" + price + "-year-base-plan", null, phases(price)));
            }
            details.add(new n_2(product[0], product[1], offers));
        }
        listener.a(c0_2.ok, details);
    }

    private static k_2 phases(String... prices) {
        List<l_2> list = new ArrayList<>();
        for (String price : prices) {
            list.add(new l_2(Math.round(Double.parseDouble(price.replace('-', '.')) * 1_000_000L), "USD"));
        }
        return new k_2(list);
    }

    /** startConnection: connects at once; the listener hears of it on the main thread. */
    public void d(d_2 listener) {
        ready = true;
        mainHandler.post(() -> listener.b(c0_2.ok));
    }

    /** endConnection. */
    public void endConnection() {
        ready = false;
    }

    /** queryPurchasesAsync: no purchases (unless a test reported one). */
    public void queryPurchasesAsync(String productType, w_2 listener) {
        if (!ready) {
            listener.b(c0_2.j, Collections.<Purchase>emptyList());
            return;
        }
        Purchase purchase = testPurchase;
        listener.b(c0_2.ok, purchase == null || !"subs".equals(productType)
                ? Collections.<Purchase>emptyList() : Collections.singletonList(purchase));
    }

    /** acknowledgePurchase: only a purchase this stand-in reported can be acknowledged; it stays acknowledged. */
    public void acknowledgePurchase(a_2 params, g0_2 listener) {
        Purchase purchase = testPurchase;
        boolean known = purchase != null && params.b != null && params.b.equals(purchase.getPurchaseToken());
        if (known) {
            try {
                purchase.c.put("acknowledged", true);
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        listener.a(known ? c0_2.ok : new i_2(8, "Item not owned."));
    }
}
