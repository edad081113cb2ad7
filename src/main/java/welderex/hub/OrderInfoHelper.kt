/*
 * Forces a lazy value and casts it to AppOrderInfo; null passes through, and any other type throws
 * ClassCastException.
 */
package welderex.hub

import com.welderex.framework.repo.db.pojo.AppOrderInfo

class OrderInfoHelper {

    companion object OrderInfoParser {

        val tag: String by lazy { OrderInfoHelper::class.java.simpleName }

        fun parseOrderInfo(lazyValue: Lazy<Any?>): AppOrderInfo? {
            return lazyValue.value as AppOrderInfo?
        }
    }
}
