package welderex.hub

import android.app.Activity
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi

// 启动页（InitActivity）用到的其余小工具（接 InitHelpers.kt）

/** 应用级配置委托（同 ObservableState，存于共享偏好 "oxford_learnerdict"） */
typealias AppPrefDelegate<T> = ObservableState<T>

/** 离线资源包信息（表 table_app_res_info 的一行，assets/json/resources.json 的一项） */
class AppResInfo {
    var dtype: String? = null
    var packagename: String? = null
    var id: String? = null
    var v: String? = null
    var client_ver: String? = null
    var size: String? = null
}

/** table_app_res_info 的日志标签 */
object AppResInfoDao {
    @JvmField
    val TAG: String = AppResInfoDao::class.java.simpleName
}

/** 写入内置的离线资源包信息 */
object AppResInfoStore {
    /** 以 (dtype, packagename) 为主键整批替换写入；缺 dtype 的按 17204 记 */
    @JvmStatic
    fun saveAll(list: List<AppResInfo>?) {
        if (list.isNullOrEmpty()) return
        val db = BaseApplication.getApp().getDatabase(true) ?: return
        synchronized(AppResInfoDao) {
            try {
                db.beginTransaction()
                for (info in list) {
                    if (info.packagename.isNullOrEmpty()) continue
                    db.execSQL(
                        "replace into table_app_res_info (dtype,packagename,id,v,client_ver,size) values (?,?,?,?,?,?);",
                        arrayOf(info.dtype ?: "17204", info.packagename, info.id, info.v, info.client_ver, info.size)
                    )
                }
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(AppResInfoDao.TAG, e)
            } finally {
                try { db.endTransaction() } catch (e: Exception) { WelderexLogApi.exception(AppResInfoDao.TAG, e) }
            }
        }
    }
}

/** 版本升级时的本地表、文件迁移（日志标签） */
object AppUpgradeHelper {
    @JvmField
    val TAG: String = AppUpgradeHelper::class.java.simpleName
}

/** 启动时恢复复制查词（设置“075”）：开启剪贴板查词服务与通知 */
object DisplaySettingHelper {
    @JvmStatic
    fun apply(activity: Activity?, enable: Boolean) {
        NotificationHelper2.setClipboardSearchEnabled(enable)
        ClipboardServiceHelper.sendCommandFromContext(activity, enable)
    }
}

/** 首次启动时首页的默认学习书籍与课程（本版本不预置，首页由用户添加） */
object HomeStructConfig {
    @JvmField
    val defaultStudyBooks: List<String> = emptyList()

    @JvmField
    val defaultLessons: List<String> = emptyList()
}

/** 课程模块初始化：课程包已随 decompressAssetsLexicons("lesson") 解压，这里只记录 */
object LessonModuleHelper {
    @JvmStatic
    fun init() {
        WelderexLogApi.nLog("LessonModuleHelper init")
    }
}

/** 课程缓存：课程数据按需从课程包读取，启动时无须预读，这里只记录 */
object LessonCacheHelper {
    @JvmStatic
    fun load() {
        WelderexLogApi.nLog("LessonCacheHelper load")
    }
}
