/*
 * Exposes an IntArray as an Iterable<Int> by returning the array's own iterator.
 */
package welderex.hub

internal class IntArrayIterable(val array:IntArray):Iterable<Int>{
    override fun iterator()=array.iterator()
}
