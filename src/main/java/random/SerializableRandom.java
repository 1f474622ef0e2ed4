package random;

import java.io.Serializable;

public final class SerializableRandom extends RandomHolder implements Serializable {
    public SerializableRandom(int unused) {}

    // Serialized in the form of a stateless placeholder
    private final Object writeReplace() {
        return DefaultRandomSerial.instance;
    }

    /**
     * Bound must be positive; draws come from the source RandomHolder chose.
     */
    public final int nextInt(int bound) {
        return random.getRandom().nextInt(bound);
    }
}
