/*
 * Validates a category name typed into a dialog. Only when the name passes does it hand it to
 * onConfirm, hide the keyboard and dismiss the dialog; each failure shows a toast and leaves the
 * dialog open.
 */
package welderex.hub

import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppUiApi

class CategoryNameClickListener(
    private val input: EditText?,
    private val onConfirm: (String) -> Unit,
    private val dialog: AlertDialog,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val cateName = input?.text?.toString()
        // A null EditText, null text and empty text all fail this same check.
        if (cateName.isNullOrEmpty()) {
            WelderexAppUiApi.showToast(R.string.category_add_cateName_isNull)
            return
        }

        var codeUnits = 0
        var graphemes = 0
        var tooLong = false
        
        // Characters from U+4E00 up to but not including U+A000 weigh two units and count toward a
        // cap of 8; every other character weighs one unit, with a cap of 16 units in total. Eight
        // such characters pass at exactly 16 units, and a ninth fails. Seventeen other characters
        // also fail.
        for (char in cateName) {
            // CJK ideographs count double towards the length limit
            if (char in '\u4e00' until '\ua000') {
                codeUnits += 2
                graphemes +=1
            } else {
                codeUnits += 1
            }
            
            if (graphemes > 8 || codeUnits > 16) {
                tooLong = true
                break
            }
        }
        
        if (tooLong) {
            WelderexAppUiApi.showToast(R.string.category_add_cateName_lib_maxLength)
            return
        }
        
        // The asterisk check runs after the length check, so an overlong name that also contains
        // an asterisk reports length first.
        if (cateName.contains("*")) {
            WelderexAppUiApi.showToast(R.string.category_cateName_contain_stuff)
            return
        }

        onConfirm(cateName)
        WelderexAppKeyboardApi.hideKeyboard(input)
        dialog.dismiss()
    }
}
