/*
 * Supplies AppResourceStore's simple class name as its lazy log tag.
 */
package welderex.hub

object AppResourceStoreTagProvider : () -> String {
    override fun invoke(): String {
        return AppResourceStore::class.java.simpleName
    }
}
