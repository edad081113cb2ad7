package welderex.hub

interface Call2 : Cloneable {

    fun enqueue(callback: Callback)

    fun cancel()

    /** Factory for [calls][Call]. */
    interface Factory {
        // newCall returns a Call rather than a Call2.
        fun newCall(request: Request): Call
    }
}
