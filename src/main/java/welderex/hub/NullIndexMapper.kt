/*
 * Maps every index to null; WheelTextPicker uses it as its default onScrollFinished.
 */
package welderex.hub

object NullIndexMapper : Function1<Int, Int?> {
    override operator fun invoke(index: Int): Int? = null
}
