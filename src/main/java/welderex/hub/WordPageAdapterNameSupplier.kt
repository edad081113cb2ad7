/*
 * Supplies WordPageAdapter's simple class name, which is used lazily as its log tag.
 */
package welderex.hub

object WordPageAdapterNameSupplier : () -> String {
	override fun invoke(): String {
		return WordPageAdapter::class.java.simpleName
	}
}
