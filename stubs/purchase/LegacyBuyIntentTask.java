package purchase;

import android.os.Bundle;

import java.util.concurrent.Callable;

/** Stand-in (Play Billing is not rebuilt): the older buy-intent call; answers like {@link BuyIntentTask}. */
public final class LegacyBuyIntentTask implements Callable<Bundle> {
    public LegacyBuyIntentTask(BillingConnection client, String productId, String productType, int apiVersion) {
    }

    @Override
    public Bundle call() {
        return new BuyIntentTask(null, 0, null, null, null, null).call();
    }
}
