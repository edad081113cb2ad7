/*
 * Orders entries by key in ascending order; compareValues sorts null keys first.
 */
package welderex.hub

import java.util.Comparator

class ItemComparator : Comparator<ZipEntry> {
    override fun compare(p0: ZipEntry, p1: ZipEntry): Int {
        return compareValues(p0.key, p1.key)
    }
}
