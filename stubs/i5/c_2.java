package i5;

import com.android.billingclient.api.Purchase;

import java.util.List;

import kotlinx.coroutines.CompletableDeferred;

/** Stand-in for billing-ktx's purchases callback: completes the awaited result with the answer. */
public final class c_2 implements w_2 {
    public final CompletableDeferred<q_2> a;

    public c_2(CompletableDeferred<q_2> deferred) {
        this.a = deferred;
    }

    @Override
    public void b(i_2 billingResult, List<Purchase> purchases) {
        a.complete(new q_2(billingResult, purchases));
    }
}
