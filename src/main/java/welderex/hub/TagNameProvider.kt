/*
 * Supplies ImageUtils3's simple class name, used as its lazy log tag.
 */
package welderex.hub

object TagNameProvider : () -> String {
    override fun invoke(): String = ImageUtils3::class.java.simpleName
}
