/*
 * Exposes the class's simple name, computed once on first access, as a log tag.
 */
package welderex.hub

class LogTags3 {
    companion object {
        val tag: String by lazy { LogTags3::class.java.simpleName }
    }
}
