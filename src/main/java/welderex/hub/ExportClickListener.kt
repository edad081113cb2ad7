package welderex.hub

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment
import com.welderex.lib.ocr.OcrTextCompareActivity

/**
 * kind 1 复习页打开“未开始”的单词列表；其他（4）把识别原文与译文逐条拼成文本，用系统分享导出。
 */
class ExportClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            1 -> (target as StudyReviewFragment).openWordsIndex(StudyTab.TAB_NORMAL)
            else -> {
                val activity = target as OcrTextCompareActivity
                val items = activity.recognitionViewModel.contentList.value ?: return
                val text = items.joinToString("\n\n") { info ->
                    listOfNotNull(info.content, info.translation).filter { it.isNotEmpty() }.joinToString("\n")
                }
                if (text.isEmpty()) return
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, text)
                }
                activity.startActivity(Intent.createChooser(intent, null))
            }
        }
    }
}
