package welderex.hub

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * 主观题输入框：获得焦点时弹出键盘，失去焦点时收起键盘
 */
class SubjectiveFocusListener(private val editText: EditText) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        if (hasFocus) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        } else {
            imm.hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }
}
