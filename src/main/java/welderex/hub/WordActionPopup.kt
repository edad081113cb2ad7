package welderex.hub

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

/**
 * 收藏单词长按菜单：标记位置、标记掌握、删除。点击后先关闭弹窗再回调。
 */
class WordActionPopup(val context: Context) : PopupWindow(context), View.OnClickListener {

    // 当前操作的单词
    var uwid: String? = null

    // 标记/取消标记位置：true 为标记
    var onLabelClick: ((Boolean?) -> Unit)? = null

    // 标记掌握：4 为已掌握，1 为取消掌握
    var onMasterClick: ((Int?) -> Unit)? = null

    // 删除：参数为 uwid
    var onDeleteClick: ((String?) -> Unit)? = null

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.collection_substance_item_setting, null, false)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(0))
        update()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.collect_label_ll -> {
                dismiss()
                val label = contentView.findViewById<TextView>(R.id.collect_label_tv).text
                onLabelClick?.invoke(label == context.getString(R.string.mark_position))
            }
            R.id.collect_master_ll -> {
                dismiss()
                val master = contentView.findViewById<TextView>(R.id.collect_master_tv).text
                onMasterClick?.invoke(if (master == context.getString(R.string.mark_master)) 4 else 1)
            }
            R.id.collect_delete_ll -> {
                dismiss()
                onDeleteClick?.invoke(uwid)
            }
        }
    }
}
