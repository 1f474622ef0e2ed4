/*
 * Abstract supplier of the java.util.Random that SerializableRandom.nextInt draws from.
 */
package random;

import java.util.Random;

public abstract class RandomSource extends RandomHolder {
    public abstract Random getRandom();
}
