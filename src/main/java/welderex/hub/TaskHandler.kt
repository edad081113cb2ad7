package welderex.hub

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.welderex.log.api.WelderexLogApi

/**
 * 标签线程的消息处理：101 记一条用户标签（按 U 级日志入库，随应用日志上传），
 * 1030/1031 暂停/恢复上传，103 请求上传。
 */
internal class TaskHandler(looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            101 -> (msg.obj as? String)?.takeIf { it.isNotEmpty() }?.let { WelderexLogApi.uLog(it) }
            1030 -> UserPrefsHelper.appLogStatus = 1
            1031 -> UserPrefsHelper.appLogStatus = 2
            103 -> if (UserPrefsHelper.appLogStatus == 2) WelderexLogApi.uploadAppLog()
        }
    }
}
