/*
 * Clamps a number typed into the dialog's field to maxValue and copies the result into
 * dialog.unitStart.
 */
package welderex.hub

import android.text.Editable
import android.text.TextWatcher
import cn.telleto.android.digitize.module.memorize.ui.BookPlanEditDialog
import com.google.android.material.textfield.TextInputLayout

class MaxValueWatcher(private val dialog: BookPlanEditDialog, private val maxValue: Int, private val layout: TextInputLayout) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        var num = s.toString().toIntOrNull()
        if (num.toString() == dialog.unitStart) return
        // Text that is not a number counts as 0 in this check. With a max of 100, typing 150
        // writes 100 back through setText. That call runs this method again with 100, which passes
        // the check.
        if ((num ?: 0) > maxValue) {
            num = maxValue
            layout.editText?.setText(num.toString())
        }
        // Empty or non-numeric text stores null.
        dialog.unitStart = num?.toString()
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
