/*
 * Holds a private tag with the object's simple class name, computed lazily.
 */
package welderex.hub

object ClassTags {
    private val tag by lazy { ClassTags::class.java.simpleName }
}
