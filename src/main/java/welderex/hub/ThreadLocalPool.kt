package welderex.hub

internal object ThreadLocalPool {

    const val defaultSlot = 0

    init {
        // Created once at class load and not kept
        val cache = arrayOfNulls<ThreadLocal<out Any?>?>(4).apply {
            // Fills all four slots, so no entry stays null.
            for (i in indices) {
                set(i, ThreadLocal<Any?>())
            }
        }
    }

}
