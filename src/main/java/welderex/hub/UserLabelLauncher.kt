/*
 * Computes a user label code in the background and saves it. Label info is loaded on the IO
 * dispatcher and mapped from role and stage to a code string. The code is passed through the
 * caller's callback, and the callback's return value is what gets stored.
 */
package welderex.hub

import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 读取用户标签信息，按身份与学段计算标签编码后保存
 */
object UserLabelLauncher {
@JvmStatic
fun launchLabel(scope: CoroutineScope, onLabelCallback: (String) -> String) {
    scope.launch(Dispatchers.Default) {
        // When no label info is found, nothing is saved.
        val labelInfo = withContext(Dispatchers.IO) { UserLabelLoader().load() } ?: return@launch
        // Teachers map school stage, or grade when the stage is null, to codes 1 to 6. Parents map
        // stage to 7 to 10, and other roles map to 11 to 18. Unknown values fall back to 1, 7 or
        // 18.
        val code: String = when (labelInfo.role) {
            "教师" -> when (labelInfo.schoolStage ?: labelInfo.grade) {
                "小学" -> "2"
                "初中" -> "3"
                "高中" -> "4"
                "大学" -> "5"
                "研究生" -> "6"
                "学前" -> "1"
                else -> "1"
            }
            "学生家长" -> when (labelInfo.schoolStage) {
                "小学" -> "8"
                "初中" -> "9"
                "高中" -> "10"
                "学前" -> "7"
                else -> "7"
            }
            else -> when (labelInfo.role) {
                "小学生" -> "11"
                "初中生" -> "12"
                "高中生" -> "13"
                "大学生" -> "14"
                "研究生" -> "15"
                "上班族" -> "16"
                "退休人员" -> "17"
                "其他" -> "18"
                else -> "18"
            }
        }

        val prefs = UserPrefsHelper.instance
        prefs.saveLabelCode(onLabelCallback.invoke(code))
    }
}
}
