package app.billing.state;

import w9.c1_2;

public final class LaunchScopeJob extends wb.h_2 implements cc.p_2 {
    public Object scope;
    public final SubscriptionManager manager;
    public final cc.p_2 block;

    public LaunchScopeJob(SubscriptionManager subscriptionManager, cc.p_2 block, ub.f_2 continuation) {
        super(2, continuation);
        this.manager = subscriptionManager;
        this.block = block;
    }

    @Override
    public final ub.f_2 k(Object obj, ub.f_2 continuation) {
        LaunchScopeJob launchScopeJob = new LaunchScopeJob(this.manager, this.block, continuation);
        launchScopeJob.scope = obj;
        return launchScopeJob;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((LaunchScopeJob) k((nc.w_2) obj, (ub.f_2) obj2)).m(qb.k_2.a);
    }

    @Override
    public final Object m(Object obj) {
        vb.a_2 suspended = vb.a_2.COROUTINE_SUSPENDED;
        c1_2.z(obj);
        nc.w_2 scope = (nc.w_2) this.scope;
        this.manager.repository.add(j5.a_2.F(scope, null, 2, new RunBlockJob(this.block, null), 1));
        return qb.k_2.a;
    }
}
