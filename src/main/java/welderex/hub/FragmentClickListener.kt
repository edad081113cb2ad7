package welderex.hub

import android.content.Intent
import android.view.View
import com.welderex.lib.ocr.OcrHistoryDetailFragment
import com.welderex.lib.ocr.OcrTextCompareActivity

/**
 * 历史详情页：打开原文/译文对照页，内容取当前选中的历史记录。kind 保留调用方的编号。
 */
class FragmentClickListener(private val fragment: OcrHistoryDetailFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val info = fragment.viewModel.selectedTranslation ?: return
        val context = fragment.context ?: return
        context.startActivity(Intent(context, OcrTextCompareActivity::class.java).apply {
            putExtra("extra_recognize_json", info.recognize)
            putExtra("extra_translate_json", info.translated)
        })
    }
}
