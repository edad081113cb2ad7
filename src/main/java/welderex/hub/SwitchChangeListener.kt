package welderex.hub

import android.widget.CompoundButton
import cn.telleto.android.digitize.widgets.dialog.DialogEnglishBookSort
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 词典页显示项开关：把行位置和新状态交给适配器的 onSwitchChanged（由弹窗保存勾选集合）。
 */
class SwitchChangeListener(
    private val adapter: DialogEnglishBookSort.BookSortAdapter,
    private val holder: BaseViewHolder
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        adapter.onSwitchChanged?.invoke(holder.layoutPosition, isChecked)
    }
}
