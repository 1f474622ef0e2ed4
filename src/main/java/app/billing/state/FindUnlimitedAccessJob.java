package app.billing.state;

import java.util.Iterator;
import java.util.List;

import w9.c1_2;

public final class FindUnlimitedAccessJob extends wb.h_2 implements cc.p_2 {
    public final SubscriptionManager manager;
    public final i5.p_2 productsResult;

    public FindUnlimitedAccessJob(SubscriptionManager subscriptionManager, i5.p_2 productsResult, ub.f_2 continuation) {
        super(2, continuation);
        this.manager = subscriptionManager;
        this.productsResult = productsResult;
    }

    @Override
    public final ub.f_2 k(Object obj, ub.f_2 continuation) {
        return new FindUnlimitedAccessJob(this.manager, this.productsResult, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((FindUnlimitedAccessJob) k((nc.w_2) obj, (ub.f_2) obj2)).m(qb.k_2.a);
    }

    @Override
    public final Object m(Object obj) {
        vb.a_2 suspended = vb.a_2.COROUTINE_SUSPENDED;
        c1_2.z(obj);
        List list = this.productsResult.b;
        i5.n_2 productDetails = null;
        if (list != null) {
            Iterator it = list.iterator();
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    if (dc.h_2.e(((i5.n_2) next).c, "unlimited_access")) {
                        productDetails = (i5.n_2) next;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        this.manager.productDetails = productDetails;
        SubscriptionManager subscriptionManager = this.manager;
        subscriptionManager.plansLoaded = true;
        return qb.k_2.a;
    }
}
