package welderex.hub

import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import kotlin.jvm.internal.Ref

/**
 * 带标题的选择器顶部：设置标题文字，确认/取消按钮交给选择器处理（选择器在布局加载后才创建，所以经 holder 取）。
 */
class PickerTitleAdapter(
    private val title: String,
    private val pickerView: Ref.ObjectRef<OptionsPickerView<String>?>
) : CustomLayoutListener {
    override fun customLayout(v: View) {
        v.findViewById<TextView>(R.id.tvTitle)?.text = title
        v.findViewById<View>(R.id.btnSubmit)?.let { button ->
            button.tag = "submit"
            button.setOnClickListener { pickerView.element?.onClick(it) }
        }
        v.findViewById<View>(R.id.btnCancel)?.let { button ->
            button.tag = "cancel"
            button.setOnClickListener { pickerView.element?.onClick(it) }
        }
    }
}
