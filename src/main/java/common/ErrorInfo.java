package common;

/**
 * An error a request ended with: a network failure (no response) or the error the backend sent.
 */
public class ErrorInfo {
    public final boolean network;
    public final Object error;

    public ErrorInfo(boolean network) {
        this.network = network;
        this.error = null;
    }

    public ErrorInfo(Object error) {
        this.network = false;
        this.error = error;
    }

    public String getMessage() {
        // A backend error wins over the network flag; with neither, a generic message is shown.
        return error != null ? String.valueOf(error) : (network ? "No connection" : "Something went wrong");
    }
}
