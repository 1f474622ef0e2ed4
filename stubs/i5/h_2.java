package i5;

/**
 * Stand-in for Branch's error type.
 */
public final class h_2 {
    public final String message;

    public h_2(String message) {
        this.message = message;
    }
}
