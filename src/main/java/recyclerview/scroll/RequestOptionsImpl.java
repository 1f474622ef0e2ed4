/*
 * RequestOptions subclass that keeps chained option calls typed as RequestOptionsImpl, so
 * RequestManagerImpl can store such objects as they are. Each override calls the superclass method
 * and casts the result back, which throws ClassCastException if the superclass returns another
 * type. lock is the one override that skips the superclass: it sets isLocked itself and returns
 * this.
 */
package recyclerview.scroll;

import o5.j_2;
import o5.l_2;

import q5.o_2;

import request.BaseRequestOptions;
import request.RequestOptions;

import x5.m_2;

public final class RequestOptionsImpl extends RequestOptions {
    /**
     * RequestManagerImpl creates an empty instance with this constructor before applying other
     * options to it.
     */
    public RequestOptionsImpl() {
    }

    @Override
    public final RequestOptionsImpl apply(BaseRequestOptions baseRequestOptions) {
        // Returning the narrowed type lets RequestManagerImpl pass the result on without a cast.
        return (RequestOptionsImpl) super.apply(baseRequestOptions);
    }

    @Override
    public final BaseRequestOptions b() {
        return (RequestOptionsImpl) super.b();
    }

    @Override
    public final BaseRequestOptions c_4() {
        return (RequestOptionsImpl) super.c_4();
    }

    @Override
    public final Object clone() {
        // clone calls the superclass's c_4 directly rather than this class's, with the same
        // outcome, since the override here only adds the cast.
        return (RequestOptionsImpl) super.c_4();
    }

    @Override
    public final BaseRequestOptions decode(Class decodeTypeCoroutine) {
        return (RequestOptionsImpl) super.decode(decodeTypeCoroutine);
    }

    @Override
    public final BaseRequestOptions e(o_2 diskCacheStrategyCoroutine) {
        return (RequestOptionsImpl) super.e(diskCacheStrategyCoroutine);
    }

    @Override
    public final BaseRequestOptions f(m_2 transformationCoroutine) {
        return (RequestOptionsImpl) super.f(transformationCoroutine);
    }

    @Override
    public final BaseRequestOptions lock() {
        this.isLocked = true;
        return this;
    }

    @Override
    public final BaseRequestOptions i() {
        return (RequestOptionsImpl) super.i();
    }

    @Override
    public final BaseRequestOptions j() {
        return (RequestOptionsImpl) super.j();
    }

    @Override
    public final BaseRequestOptions k() {
        return (RequestOptionsImpl) super.k();
    }

    @Override
    public final BaseRequestOptions override(int overrideWidthCoroutine, int overrideHeightCoroutine) {
        return (RequestOptionsImpl) super.override(overrideWidthCoroutine, overrideHeightCoroutine);
    }

    @Override
    public final BaseRequestOptions n() {
        return (RequestOptionsImpl) super.n();
    }

    @Override
    public final BaseRequestOptions p(l_2 downsampleStrategyCoroutine, m_2 transformationCoroutine) {
        return (RequestOptionsImpl) super.p(downsampleStrategyCoroutine, transformationCoroutine);
    }

    @Override
    public final BaseRequestOptions q(j_2 optionCoroutine) {
        return (RequestOptionsImpl) super.q(optionCoroutine);
    }

    @Override
    public final BaseRequestOptions r() {
        return (RequestOptionsImpl) super.r();
    }

    @Override
    public final BaseRequestOptions u() {
        return (RequestOptionsImpl) super.u();
    }

}
