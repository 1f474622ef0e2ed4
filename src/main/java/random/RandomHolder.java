package random;

public abstract class RandomHolder {
    /**
     * Built before random is assigned, so its constructor must not use random.
     */
    public static final SerializableRandom serialInstance = new SerializableRandom(0);
    public static final RandomSource random;

    static {
        Integer num = ac.a_2.a;
        // Platform source when the SDK level is unknown or at least 34, thread-local fallback otherwise
        random = ((num == null || num.intValue() >= 34) ? 1 : 0) != 0 ? new hc.a_2() : new ThreadLocalRandomSource();
    }
}
