/*
 * Exposes a lazily computed class-name log tag and two helpers that each force a
 * Lazy<AppAccountInfo> and return its value, building it on first access.
 */
package welderex.hub

import com.welderex.framework.repo.db.pojo.AppAccountInfo

class AccountInfoHolder {

    companion object {
        private val tagLazy = lazy { AccountInfoHolder::class.java.simpleName }
        private val tag by tagLazy

        /** 账号表读写的日志标签 */
        @JvmStatic
        val TAG: String get() = tag

        fun accountInfo(holder: Lazy<AppAccountInfo>): AppAccountInfo = holder.value

        fun cachedAccountInfo(holder: Lazy<AppAccountInfo>): AppAccountInfo = holder.value
    }
}
