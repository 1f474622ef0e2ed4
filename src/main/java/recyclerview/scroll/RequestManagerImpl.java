/*
 * RequestManager whose builders are RequestBuilderImpl, and whose setRequestOptions passes only
 * RequestOptionsImpl values up to the superclass.
 */
package recyclerview.scroll;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import request.RequestOptions;

public final class RequestManagerImpl extends RequestManager {
    protected RequestManagerImpl() {
        super(null, null, null, null);
    }

    @Override
    public final RequestBuilder as(Class resourceTypeCoroutine) {
        // Each builder gets this manager's glide and context fields and the requested class. j, k
        // and load cast the superclass's builder back, which holds when the superclass creates it
        // through this method.
        return new RequestBuilderImpl(this.glide, this, resourceTypeCoroutine, this.context);
    }

    @Override
    public final RequestBuilder j() {
        return (RequestBuilderImpl) super.j();
    }

    @Override
    public final RequestBuilder k() {
        return (RequestBuilderImpl) super.k();
    }

    @Override
    public final RequestBuilder load(Integer resourceIdCoroutine) {
        return (RequestBuilderImpl) super.load(resourceIdCoroutine);
    }

    @Override
    public final void setRequestOptions(RequestOptions requestOptionsCoroutine) {
        // Other options are copied into the app's own options type
        if (requestOptionsCoroutine instanceof RequestOptionsImpl) {
            super.setRequestOptions(requestOptionsCoroutine);
        } else {
            // apply is called on a fresh RequestOptionsImpl, so the stored object is that new
            // instance, not the argument.
            super.setRequestOptions(new RequestOptionsImpl().apply(requestOptionsCoroutine));
        }
    }

}
