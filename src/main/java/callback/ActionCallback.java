package callback;

/** An action run by a tap on a link in a text built with text.TextBuilder. */
public interface ActionCallback {
    /**
     * Runs on the link tap and gets no detail about which link it was.
     */
    void invoke();
}
