/*
 * Supplies a new default AppAccountInfo each time it is invoked.
 */
package welderex.hub

import com.welderex.framework.repo.db.pojo.AppAccountInfo

internal object AccountInfoFactory2 : () -> AppAccountInfo {
    override fun invoke(): AppAccountInfo {
        return AppAccountInfo()
    }
}
