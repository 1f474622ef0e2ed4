package callbacks;

/** Told when a feedback or rate-app flow the caller opened has ended (closed, sent or rated). */
public interface DismissCallback {
    /**
     * One call for each ending, whether closed, sent or rated.
     */
    void onDismissed();
}
