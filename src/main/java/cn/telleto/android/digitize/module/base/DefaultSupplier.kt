/*
 * Returns GsonProvider's Gson each time it is invoked.
 */
package cn.telleto.android.digitize.module.base

import welderex.hub.GsonProvider

object DefaultSupplier : () -> Any? {
    override fun invoke(): Any? {
        return GsonProvider.provideGson()
    }
}
