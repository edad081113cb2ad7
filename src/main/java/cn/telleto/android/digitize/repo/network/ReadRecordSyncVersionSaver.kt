package cn.telleto.android.digitize.repo.network

import cn.telleto.android.digitize.pojo.SyncVersion
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import welderex.hub.SyncVersionCache

class ReadRecordSyncVersionSaver(
    private val serverTag: String, private val accountInfo: AppAccountInfo
) :
    (String) -> Unit {
    override fun invoke(resultValue: String) {
        val result = SyncVersion()
        // Keeps the text after the first '|', so "1700|v9" gives "v9". With no '|', the whole
        // string is kept.
        result.version = resultValue.substring(resultValue.indexOf("|") + 1)
        result.serverTag = serverTag
        result.setModify_date(WelderexAppEnvApi.ts)
        // Throws if the account has no uid.
        result.uid = (accountInfo.uid!!)
        SyncVersionCache.save(result)
    }
}
