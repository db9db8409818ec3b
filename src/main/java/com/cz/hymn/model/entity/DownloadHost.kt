/*
 * Tracks a download host's measured speed, keeping the last five samples in a ring that starts
 * filled with the configured default speed. avgSpeed averages that ring.
 */
package com.cz.hymn.model.entity

import app.core.OnlineConfig
import java.io.Serializable

data class DownloadHost (
    val url: String = "",
    var group: Int = 0,
    var type: Int = 0
) : Serializable {
    val defaultSpeed = OnlineConfig.getConfigValue("Speed", "200").toDouble()
    private val speeds = DoubleArray(5)

    // Each new speed is also recorded in a ring of the last five samples
    var speed = defaultSpeed
        set(value) {
            // index is pre-incremented, so the first sample lands in slot 1.
            speeds[(++index) % 5] = value
            field = value
        }
    var responseTime = 99.toLong()
    var pingTime = 0.toLong()
    private var index = 0

    init {
        speeds.indices.forEach { index ->
            speeds[index] = defaultSpeed
        }
        responseTime  = 99
    }

    fun resetSpeed(defaultSpeed: Double) {
        speeds.indices.forEach { index ->
            speeds[index] = defaultSpeed
        }
    }

    val avgSpeed: Double
        get() {
            var speed = 0.0
            speeds.indices.forEach { index ->
                speed += speeds[index]
            }
            // With default 200 and one sample of 100, this gives (4*200+100)/5 = 180.
            return speed / speeds.size;
        }
}
