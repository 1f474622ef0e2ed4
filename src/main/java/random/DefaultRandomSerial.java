/*
 * Object written in place of a SerializableRandom. It has no fields of its own, and when read back
 * it becomes RandomHolder.serialInstance.
 */
package random;

import java.io.Serializable;

public final class DefaultRandomSerial implements Serializable {
    private static final long serialVersionUID = 0;
    public static final DefaultRandomSerial instance = new DefaultRandomSerial();

    // Deserializes back to the shared instance
    private final Object readResolve() {
        return RandomHolder.serialInstance;
    }
}
