package welderex.hub

import android.text.Editable
import android.text.TextWatcher
import cn.telleto.android.digitize.module.memorize.ui.BookPlanEditDialog
import com.google.android.material.textfield.TextInputLayout

/**
 * 单元较多时的起始单元输入框：输入 1~unitCount 内的数字写入 dialog.unitStart，超出范围时提示并清空起始单元。
 */
class UnitStartInputListener(
    private val dialog: BookPlanEditDialog,
    private val unitCount: Int
) : TextInputLayout.OnEditTextAttachedListener {
    override fun onEditTextAttached(textInputLayout: TextInputLayout) {
        textInputLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val unit = s?.toString()?.trim()?.toIntOrNull()
                if (unit != null && unit in 1..unitCount) {
                    textInputLayout.error = null
                    dialog.unitStart = unit.toString()
                } else {
                    textInputLayout.error = if (s.isNullOrEmpty()) null else "1~$unitCount"
                    dialog.unitStart = null
                }
            }
        })
    }
}
