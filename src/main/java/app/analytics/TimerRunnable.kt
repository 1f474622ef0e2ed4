package app.analytics

import android.os.Handler
import android.os.Looper

/**
 * The tick loop of a [TimerTask]: runs [tick] now and then every [TICK_MILLIS] on the main thread,
 * for as long as it is the timer's current runnable and not cancelled.
 */
class TimerRunnable(private val timer: TimerTask, private val tick: Runnable) : Runnable {
    private val handler = Handler(Looper.getMainLooper())

    override fun run() {
        // A runnable that is no longer the timer's (stopped or replaced) ends here without
        // ticking.
        if (timer.runnable !== this) return
        tick.run()
        // Checked again after the tick, since tick may stop the timer; then no next tick is
        // posted.
        if (timer.runnable === this) handler.postDelayed(this, TICK_MILLIS)
    }

    /** Removes the pending tick. */
    fun cancel() {
        handler.removeCallbacks(this)
    }

    companion object {
        /**
         * One tick per second.
         */
        const val TICK_MILLIS = 1000L
    }
}
