package purchase;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Stand-in (Play Billing is not rebuilt): asks for a buy intent. There is no Play Store here, so
 * the answer is "user canceled" and the purchase flow ends without a purchase.
 */
public final class BuyIntentTask implements Callable<Bundle> {
    public BuyIntentTask(BillingConnection client, int apiVersion, String productId, String productType, FlowParams params, Bundle extras) {
    }

    @Override
    public Bundle call() {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 1);
        response.putString("DEBUG_MESSAGE", "No Play Store here (stand-in): the purchase flow ends without a purchase.");
        return response;
    }
}
