package com.adyen.threeds2.internal.util

import kotlin.reflect.KProperty

/**
 * A reference to a [String] that can be manually destroyed.
 *
 * After the reference has been destroyed, any call to [getValue] will throw an [AlreadyDestroyedException].
 *
 * *Note:* As the JVM may copy data around in memory without the developer noticing, this is not a guarantee that
 * the content of the string will actually be erased.
 */
class DestroyableString(value: String) {
    private var text: String? = value

    val value: String
        get() = unwrap()

    fun destroy() {
        text = null
    }

    private fun unwrap(): String {
        return text ?: throw AlreadyDestroyedException()
    }
    operator fun getValue(thisRef: Any?, property: KProperty<*>): String {
        return unwrap()
    }
}
