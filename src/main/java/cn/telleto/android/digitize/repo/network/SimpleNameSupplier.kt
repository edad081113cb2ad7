/*
 * Supplies NetworkRepository's simple class name as a nullable string.
 */
package cn.telleto.android.digitize.repo.network

object SimpleNameSupplier : () -> String? {
    override fun invoke(): String? = NetworkRepository::class.simpleName
}
