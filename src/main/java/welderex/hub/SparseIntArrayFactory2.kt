/*
 * A factory that gives a new, empty SparseIntArray on every call.
 */
package welderex.hub

import android.util.SparseIntArray

object SparseIntArrayFactory2 : Function0<SparseIntArray> {
    override fun invoke(): SparseIntArray = SparseIntArray()
}
