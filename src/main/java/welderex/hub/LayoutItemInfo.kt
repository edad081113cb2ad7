/*
 * Abstract item position record whose index, offset and size come from subclasses; toString is
 * fixed to print all three.
 */
package welderex.hub

abstract class LayoutItemInfo {

    abstract val index: Int

    abstract val offset: Int

    abstract val size: Int

    final override fun toString() = "SnapperLayoutItemInfo(index=$index, offset=$offset, size=$size)"
}
