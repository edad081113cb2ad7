package welderex.hub

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.widgets.dialog.DialogWordShow

/**
 * 查词弹窗“没有找到相关结果”：点击后用同一个词打开完整查词页，并关闭弹窗（同 OCR 结果弹窗的空结果）。
 */
class NoResultClickListener(
    private val dialog: DialogWordShow,
    private val key: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = dialog.activity ?: return
        dialog.startActivity(
            Intent(activity, WordSearchActivity::class.java).putExtra("extra_search_key", key)
        )
        dialog.dismiss()
    }
}
