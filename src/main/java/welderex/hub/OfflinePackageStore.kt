package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi

/** 离线包本地记录 */
object OfflinePackageStore {

    /** 本地已安装的离线包版本（localver），没有记录时为 null */
    @JvmStatic
    fun getLocalVersion(id: String, packageName: String): String? {
        var localVer: String? = null
        try {
            val db = BaseApplication.application.getDatabase(false)
            val cursor = db?.rawQuery(
                "select localver from table_offline_package_info where id=? and packagename=?;",
                arrayOf(id, packageName)
            )
            WelderexAppDBApi.safeQuery(cursor) {
                if (it.moveToFirst()) localVer = it.getString(0)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(OfflinePackageDao.tag, e)
        }
        return localVer
    }
}
