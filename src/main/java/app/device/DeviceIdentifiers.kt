/*
 * Holds a process-wide anonymous ID that is created lazily from a random UUID. When a_2.b returns
 * true for this class, the getter gives null, and any Throwable is passed to a_2.a and also gives
 * null.
 */
package app.device

import android.hardware.SensorManager
import e7.a_2
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

object DeviceIdentifiers {
    @Volatile
    private var initialized = false
    private var anonymousId: String? = null
    private val enabled = AtomicBoolean(true)
    private val pending = AtomicBoolean(false)
    private var sensorManager: SensorManager? = null
    private var sensorListener: SensorListener? = null
    private val stateHolder: StateHolder = StateHolder()

    @JvmStatic
    val anonymousID: String?
        get() = if (a_2.b(DeviceIdentifiers::class.java)) {
            null
        } else try {
            if (anonymousId == null) {
                // Created on the first successful read and reused after that.
                anonymousId = UUID.randomUUID().toString()
            }
            anonymousId as String
        } catch (th: Throwable) {
            a_2.a(DeviceIdentifiers::class.java, th)
            null
        }
}
