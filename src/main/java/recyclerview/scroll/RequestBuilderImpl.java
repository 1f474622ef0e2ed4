/*
 * Glide RequestBuilder subclass that keeps chained calls typed as RequestBuilderImpl. Nearly every
 * override forwards to the superclass and casts the result back. That cast throws
 * ClassCastException unless the superclass returns this builder or another RequestBuilderImpl.
 * lock does not forward: it sets the flag itself and returns this. clone goes through c_4, whose
 * declared type is already RequestBuilderImpl.
 */
package recyclerview.scroll;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import m5.a_2;

import o5.j_2;
import o5.l_2;

import q5.o_2;

import request.BaseRequestOptions;

import x5.m_2;

public final class RequestBuilderImpl extends RequestBuilder {
    /**
     * Protected, so only code in this package or subclasses can build one. RequestManagerImpl.as
     * does so for each requested resource class.
     */
    protected RequestBuilderImpl(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final BaseRequestOptions apply(BaseRequestOptions baseRequestOptions) {
        // apply goes to super.w_3 rather than super.apply, so apply and w_3 end in the same
        // superclass method.
        return (RequestBuilderImpl) super.w_3(baseRequestOptions);
    }

    @Override
    public final RequestBuilder load(Integer resourceId) {
        return (RequestBuilderImpl) super.load(resourceId);
    }

    @Override
    public final RequestBuilder C(a_2 requestOptionsCoroutine) {
        // C forwards to D instead of super.C and narrows whatever D returns.
        return (RequestBuilderImpl) D(requestOptionsCoroutine);
    }

    @Override
    public final RequestBuilderImpl c_4() {
        return (RequestBuilderImpl) super.c_4();
    }

    @Override
    public final Object clone() {
        // Copies come from c_4, so a clone is typed as RequestBuilderImpl too.
        return c_4();
    }

    @Override
    public final BaseRequestOptions decode(Class decodeTypeCoroutine) {
        return (RequestBuilderImpl) super.decode(decodeTypeCoroutine);
    }

    @Override
    public final BaseRequestOptions e(o_2 diskCacheStrategyCoroutine) {
        return (RequestBuilderImpl) super.e(diskCacheStrategyCoroutine);
    }

    @Override
    public final BaseRequestOptions f(m_2 transformationCoroutine) {
        return (RequestBuilderImpl) super.f(transformationCoroutine);
    }

    @Override
    public final BaseRequestOptions lock() {
        // Setting isLocked here and returning the same builder means lock can never fail a cast,
        // unlike the other overrides.
        this.isLocked = true;
        return this;
    }

    @Override
    public final BaseRequestOptions i() {
        return (RequestBuilderImpl) super.i();
    }

    @Override
    public final BaseRequestOptions j() {
        return (RequestBuilderImpl) super.j();
    }

    @Override
    public final BaseRequestOptions k() {
        return (RequestBuilderImpl) super.k();
    }

    @Override
    public final BaseRequestOptions override(int overrideWidthCoroutine, int overrideHeightCoroutine) {
        return (RequestBuilderImpl) super.override(overrideWidthCoroutine, overrideHeightCoroutine);
    }

    @Override
    public final BaseRequestOptions n() {
        return (RequestBuilderImpl) super.n();
    }

    @Override
    public final BaseRequestOptions p(l_2 downsampleStrategyCoroutine, m_2 transformationCoroutine) {
        return (RequestBuilderImpl) super.p(downsampleStrategyCoroutine, transformationCoroutine);
    }

    @Override
    public final BaseRequestOptions q(j_2 optionCoroutine) {
        return (RequestBuilderImpl) super.q(optionCoroutine);
    }

    @Override
    public final BaseRequestOptions r() {
        return (RequestBuilderImpl) super.r();
    }

    @Override
    public final BaseRequestOptions u() {
        return (RequestBuilderImpl) super.u();
    }

    @Override
    public final RequestBuilder v() {
        return (RequestBuilderImpl) super.v();
    }

    @Override
    public final RequestBuilder w_3(BaseRequestOptions baseRequestOptions) {
        // apply depends on this superclass call returning a RequestBuilderImpl for its own cast to
        // hold.
        return (RequestBuilderImpl) super.w_3(baseRequestOptions);
    }

}
