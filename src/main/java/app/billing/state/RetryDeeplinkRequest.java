package app.billing.state;

import w9.c1_2;

public final class RetryDeeplinkRequest extends wb.h_2 implements cc.p_2 {
    public final DeeplinkFetcher fetcher;
    public final String url;

    public RetryDeeplinkRequest(DeeplinkFetcher deeplinkFetcher, String str, ub.f_2 continuation) {
        super(2, continuation);
        this.fetcher = deeplinkFetcher;
        this.url = str;
    }

    @Override
    public final ub.f_2 k(Object obj, ub.f_2 continuation) {
        return new RetryDeeplinkRequest(this.fetcher, this.url, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((RetryDeeplinkRequest) k((nc.w_2) obj, (ub.f_2) obj2)).m(qb.k_2.a);
    }

    @Override
    public final Object m(Object obj) {
        vb.a_2 suspended = vb.a_2.COROUTINE_SUSPENDED;
        c1_2.z(obj);
        DeeplinkFetcher deeplinkFetcher = this.fetcher;
        deeplinkFetcher.pendingRequest = null;
        deeplinkFetcher.requestDeeplink(this.url);
        return qb.k_2.a;
    }
}
