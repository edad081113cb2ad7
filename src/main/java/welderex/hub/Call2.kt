/*
 * Declares a cloneable call that can be enqueued or cancelled, plus a call factory.
 */
package welderex.hub

import okhttp3.Callback
import okhttp3.Request
import okhttp3.Call

interface Call2 : Cloneable {

    fun enqueue(callback: Callback)

    fun cancel()

    /** Factory for [calls][Call]. */
    interface Factory {
        fun newCall(request: Request): Call
    }
}
