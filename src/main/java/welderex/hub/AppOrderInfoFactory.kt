/*
 * Creates a new AppOrderInfo on every invocation, serving as a no-argument factory function.
 */
package welderex.hub

import com.welderex.framework.repo.db.pojo.AppOrderInfo

object AppOrderInfoFactory : () -> AppOrderInfo {
    override fun invoke(): AppOrderInfo {
        return AppOrderInfo()
    }
}
