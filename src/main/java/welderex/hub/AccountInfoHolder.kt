package welderex.hub

import com.welderex.framework.repo.db.pojo.AppAccountInfo

class AccountInfoHolder {

    companion object {
        private val tagLazy = lazy { AccountInfoHolder::class.java.simpleName }
        private val tag by tagLazy

        /**
         * Both functions return the same holder value; neither keeps its own copy.
         */
        fun accountInfo(holder: p92<AppAccountInfo>): AppAccountInfo = holder.value

        fun cachedAccountInfo(holder: p92<AppAccountInfo>): AppAccountInfo = holder.value
    }
}
