package app.analytics

/**
 * A repeating timer's handle: [runnable] is the tick loop posted on the main thread, null once the
 * timer is stopped. [task] is the same handle under the name other callers use.
 */
class TimerTask(@Suppress("UNUSED_PARAMETER") flags: Int) {
    @JvmField
    var runnable: Runnable? = null

    /**
     * Setting anything other than a Runnable or null throws ClassCastException.
     */
    var task: Any?
        get() = runnable
        set(value) {
            runnable = value as Runnable?
        }
}
