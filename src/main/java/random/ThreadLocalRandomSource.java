/*
 * RandomSource that returns the Random held in its storage object, throwing NullPointerException
 * if that lookup yields null.
 */
package random;

import kotlin.jvm.internal.Intrinsics;

import g5.g_2;

import java.util.Random;

public final class ThreadLocalRandomSource extends RandomSource {
    public final g_2 storage = new g_2(4);

    @Override
    public final Random getRandom() {
        Object obj = this.storage.get();
        Intrinsics.checkNotNullExpressionValue(obj, "implStorage.get()");
        return (Random) obj;
    }
}
