/*
 * Function object that returns a new, empty SparseIntArray on each call, with one shared instance
 * in the companion object.
 */
package welderex.hub

import android.util.SparseIntArray

class SparseIntArrayFactory : () -> SparseIntArray {
    override fun invoke(): SparseIntArray = SparseIntArray()

    companion object {
        val instance = SparseIntArrayFactory()
    }
}
