/*
 * Holds a lazily computed "LogTags4" log tag, which the Accessor and Companion objects also
 * expose.
 */
package welderex.hub

object LogTags4 {
    val TAG by lazy(TagSimpleNameFunction)

    /** 写反馈消息时加锁用的对象，tag 同 TAG */
    object Accessor {
        val tag: String get() = TAG
    }

    object Companion {
        fun getTAG() = TAG
    }
}
