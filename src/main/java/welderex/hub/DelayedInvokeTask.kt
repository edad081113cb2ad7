/*
 * Suspends for delayMillis, then passes the holder's value, read only after the wait, to callback.
 */
package welderex.hub

import kotlinx.coroutines.delay

suspend fun delayedInvoke(delayMillis: Long, valueRef: ValueHolder3<Any?>, callback: (Any?) -> Unit) {
    delay(delayMillis)
    val value = valueRef.value
    callback(value)
}
