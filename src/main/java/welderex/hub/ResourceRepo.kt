package welderex.hub

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.pojo.AppResourceInfo
import com.welderex.log.api.WelderexLogApi

/**
 * 资源缓存表 table_app_resource_info 的查询（res_key、res_value、res_value_md5）
 */
object ResourceRepo {
    private val TAG: String = ResourceRepo::class.java.simpleName

    @JvmStatic
    fun tag(): String = TAG

    /** 按分组与关键字取缓存，没有时为 null */
    @JvmStatic
    fun getResource(resGroup: String, resKey: String): AppResourceInfo? {
        val holder = ValueHolder3<AppResourceInfo>()
        try {
            val db = HubDatabase.DatabaseOps.getDatabase(false)
            val cursor = db?.rawQuery(
                "SELECT res_key, res_value, res_value_md5 FROM table_app_resource_info where res_group=? and res_key_md5=?;",
                arrayOf(resGroup, AppResourceInfo.getMD5(resKey))
            )
            WelderexAppDBApi.safeQuery(cursor, AppResourceInfoCursorMapper(holder))
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
            return null
        }
        return holder.value
    }
}
