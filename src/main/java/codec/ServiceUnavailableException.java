package codec;

/**
 * The value is only kept as a number, so the exception is never serialized with any extra state.
 */
@SuppressWarnings("serial")
public final class ServiceUnavailableException extends Exception {
    /**
     * Constructs a <code>ServiceUnavailableException</code> from the given value.
     *
     * @param retryAfter the value to parse; if it is not a number,
     * {@link #retryAfterSeconds} is set to 0.
     */
    public ServiceUnavailableException(final String retryAfter) {
        super("Service Unavailable");
        int retryAfterSeconds;
        try {
            // A null value also throws NumberFormatException, so it ends up as 0 as well.
            retryAfterSeconds = Integer.parseInt(retryAfter);
        } catch (final NumberFormatException ignore) {
            retryAfterSeconds = 0;
        }
        this.retryAfterSeconds = retryAfterSeconds;
    }

    /**
     * The parsed number, or 0 when the value was not a number.
     */
    public final int retryAfterSeconds;
}
