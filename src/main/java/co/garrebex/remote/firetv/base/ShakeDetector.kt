/*
 * Turns accelerometer readings into a debounced shake callback: start registers this object as the
 * listener, each reading is scaled to g and tested against the threshold, and stop unregisters it.
 */
package co.garrebex.remote.firetv.base

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

/**
 * Calls onShake when the device is shaken (acceleration over 2.7 g), at most once every 500 ms,
 * while started.
 */
class ShakeDetector(context: Context, private val onShake: () -> Unit) : SensorEventListener {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private var lastShakeAt = 0L

    fun start() {
        val manager = sensorManager ?: return
        // With no sensor service or no accelerometer, start does nothing, so onShake never fires.
        val sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
        manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = event.values.map { it / SensorManager.GRAVITY_EARTH }
        // Gravity is included, so a device lying still at (0, 0, 9.81) gives 1.0 g, below 2.7, and
        // the reading is dropped.
        if (sqrt(x * x + y * y + z * z) < 2.7f) return
        val now = System.currentTimeMillis()
        if (now - lastShakeAt < 500) return
        lastShakeAt = now
        onShake()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
