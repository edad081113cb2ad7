package welderex.hub

import androidx.lifecycle.lifecycleScope
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.repo.network.NetworkApiRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 服务端配置：版本更新检查、维护公告、课程页数据填充、服务器时间校准（实现都在 HtmlInjector / NetworkApiRepo）
 */
object ServerConfigHelper {

    object UpdateHelper {
        /** 服务器返回 state == -1 时用 servertime 校准本地时间 */
        fun syncServerTime(servertime: String?) = HtmlInjector.setServerTime(servertime)
    }

    val updateHelper: ServerConfigHelper get() = this

    val updater: ServerConfigHelper get() = this

    /** 课程页 html 模版拼接数据 */
    fun fillLessonHtml(htmlBytes: ByteArray?, cdata: JSONObject?): String? = HtmlInjector.initLessonData(htmlBytes, cdata)

    /** 检查应用更新（网络请求在 IO 线程） */
    fun updateVersion(activity: BaseActivity) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            NetworkApiRepo.checkUpdate(activity)
        }
    }

    /** 服务器维护公告 */
    fun checkMaintain(activity: BaseActivity) = HtmlInjector.showMaintainDialog(activity)
}
