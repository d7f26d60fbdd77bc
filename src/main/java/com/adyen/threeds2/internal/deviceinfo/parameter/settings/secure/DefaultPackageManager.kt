/*
 * Wraps an Application and reports, through the platform PackageManager, whether the app may
 * request package installs. Each access also advances two private counters that never affect the
 * returned value.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application

internal class DefaultPackageManager(private val app: Application) : PackageManager {

    val application: Application
        get() {
            // Control-flow counters updated on each call.
            val tock = flowTock
            // These two lines add 28 and then subtract 1, so flowTick becomes (flowTock + 27) %
            // 128; with flowTock at 1 that gives 28, and the later step of + 101 brings flowTock
            // back to (28 + 101) % 128 = 1.
            val sum = (tock xor 0x1c) + ((tock and 0x1c) shl 1)
            val step = sum.inv() + ((sum and 0.inv()) shl 1)
            flowTick = step % 128
            val tick = flowTick
            val application = app
            val next = tick + 101
            flowTock = next % 128
            return application
        }

    override fun canRequestPackageInstalls(): Boolean {
        val sum = flowTick + 76
        val step = sum.inv() + ((sum and 0.inv()) shl 1)
        flowTock = step % 128
        val canRequestPackageInstalls = app.packageManager.canRequestPackageInstalls()
        val tick = flowTick
        // Shifting (tick or 23) left by one and subtracting (tick xor 23) gives exactly tick + 23.
        val next = ((tick or 0x17) shl 1) - (tick xor 0x17)
        flowTock = next % 128
        return canRequestPackageInstalls
    }

    private companion object {
        private var flowTock = 1
        private var flowTick = 0
    }
}
