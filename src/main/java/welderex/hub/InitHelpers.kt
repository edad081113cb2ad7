package welderex.hub

import android.app.Activity
import cn.telleto.android.digitize.module.base.BaseActivity

// 启动页（InitActivity）初始化配置用到的小工具

/** 启动时恢复快速搜索（设置“074”）的通知 */
object ScreenSettingHelper {
    @JvmStatic
    fun apply(activity: Activity?, enable: Boolean) =
        NotificationHelper2.openSetOverapp(activity as? BaseActivity, enable)
}

/** 统计计数写入键值表（uid、domain、key） */
object StatHelper {
    @JvmStatic
    fun report(uid: String, domain: String, key: String, value: String) =
        KeyValueStore.replaceValue(uid, domain, key, value)
}

object TimeHelper {
    @JvmStatic
    fun currentTime(): Long = System.currentTimeMillis()
}
