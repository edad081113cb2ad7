/*
 * Zero-argument factory: every invocation builds a new AppAccountInfo with its no-argument
 * constructor.
 */
package welderex.hub

import com.welderex.framework.repo.db.pojo.AppAccountInfo

object AccountInfoFactory : Function0<AppAccountInfo> {
    override fun invoke(): AppAccountInfo {
        return AppAccountInfo()
    }
}
