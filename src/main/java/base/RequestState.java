package base;

/**
 * Last state of an ActionDispatcher that a listener (by its key) has been told about.
 */
public enum RequestState {
    /**
     * Initial: nothing has been reported to that listener yet.
     */
    Initial, Loading, Success, Error
}
