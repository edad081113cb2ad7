/*
 * Holds a log tag that TagNameSupplier computes lazily on first use.
 */
package welderex.hub

import android.annotation.SuppressLint

@SuppressLint(value = ["Range"])
object LogTags5 {

    val TAG by lazy(TagNameSupplier)

}
