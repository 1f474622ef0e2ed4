package purchase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.z_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Stand-in (Play Billing is not rebuilt): the BillingClient's state as the paywall's purchase flow
 * reads it; i5.b_2 is the client. Every capability is supported; the buy intent comes from
 * {@link BuyIntentTask}, which answers that no purchase was made.
 */
public abstract class BillingConnection {
    public final Context context;
    public final BroadcastManager broadcastManager;
    public final z_2 logger = new z_2(null);
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final String libraryVersion = "stand-in";
    public boolean subscriptionsSupported = true;
    public boolean extraParamsSupported = true;
    public boolean multiItemSupported = true;
    public boolean productDetailsSupported = true;
    public boolean offerTokenSupported = true;
    public boolean skuPackageSupported = true;
    public boolean pendingPurchasesEnabled = true;
    public boolean alternativeBillingEnabled = false;

    protected BillingConnection(Context context, Object purchasesListener) {
        this.context = context;
        this.broadcastManager = new BroadcastManager(new PurchaseListenerHolder(purchasesListener));
    }

    public abstract boolean isReady();

    /** Tells the purchases listener the flow's result (no purchases). */
    public abstract void deliverResult(BillingOutcome result);

    /** Runs the task at once on the calling thread (no Play Store service to wait for). */
    public Future submit(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        // Timeout, onTimeout and handler are ignored here; the Play client posts onTimeout when
        // the task overruns.
        FutureTask future = new FutureTask(task);
        future.run();
        return future;
    }
}
