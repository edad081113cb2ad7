/*
 * Lazily computes, once, a log tag equal to the LogTags2 class's simple name.
 */
package welderex.hub

class LogTags2 {

    companion object {
        val TAG: String by lazy(TagNameProvider)
    }

    object TagNameProvider: Function0<String> {
        override fun invoke(): String = LogTags2::class.java.simpleName
    }
}
