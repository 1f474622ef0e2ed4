/*
 * Takes a products result, keeps the entry whose field c equals "unlimited_access" as the
 * manager's productDetails, and then marks plans as loaded.
 */
package app.billing.state;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class FindUnlimitedAccessJob implements Runnable {
    public final SubscriptionManager manager;
    public final i5.p_2 productsResult;

    public FindUnlimitedAccessJob(SubscriptionManager subscriptionManager, i5.p_2 productsResult) {
        this.manager = subscriptionManager;
        this.productsResult = productsResult;
    }

    @Override
    public final void run() {
        // A null list or no match leaves productDetails null. If several entries match, the first
        // one wins.
        List list = this.productsResult.b;
        i5.n_2 productDetails = null;
        if (list != null) {
            Iterator it = list.iterator();
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    if (Objects.equals(((i5.n_2) next).c, "unlimited_access")) {
                        productDetails = (i5.n_2) next;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        // This field is overwritten on every run, so a result without the product clears an
        // earlier value.
        this.manager.productDetails = productDetails;
        SubscriptionManager subscriptionManager = this.manager;
        // Set even when nothing matched.
        subscriptionManager.plansLoaded = true;
    }
}
