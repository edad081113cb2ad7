package welderex.hub

/**
 * LiveData 的一次性事件：getContentIfNotHandled 只在第一次返回内容，之后返回 null；
 * value/peekContent 总能取到内容。
 */
open class Event<out T>(val value: T) {
    var handled = false
        private set

    val hasBeenHandled: Boolean get() = handled

    fun getContentIfNotHandled(): T? = if (handled) null else {
        handled = true
        value
    }

    fun peekContent(): T = value

    /** 同 value */
    val content: T get() = value
}
