/*
 * Socket adapter built from the SSL parameters class given to AndroidSocketAdapter.
 */
package jsse;

public final class ClassBasedPlatform extends AndroidSocketAdapter {
    public ClassBasedPlatform(Class<?> sslParamsClass, final Class<?> sslParamsImplClass, Class<?> sslSocketClass) {
        super(sslParamsClass);
    }
}
