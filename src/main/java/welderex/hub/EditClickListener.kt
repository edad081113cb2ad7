package welderex.hub

import android.view.View
import com.welderex.lib.ocr.OcrTextCompareActivity

/**
 * 对照页的“编辑”按钮：打开全屏的文本编辑对话框。kind 保留调用方的编号。
 */
class EditClickListener(private val activity: OcrTextCompareActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.isFinishing || activity.editDialog.isAdded) return
        activity.editDialog.show(activity.supportFragmentManager, "TranslationTextEditDialogFragment")
    }
}
