/*
 * Turns a radio selection in the sort popup into a sort mode. It tells the listener, records the
 * mode on the popup and then closes it.
 */
package welderex.hub

import android.widget.RadioButton
import android.widget.RadioGroup

import cn.telleto.android.digitize.module.pad.SortOptionListener

class TabCheckedChangeListener(
    listener: SortOptionListener?,
    private val sortPopupWindow: SortPopupWindow
) : RadioGroup.OnCheckedChangeListener {

    private val mListener: SortPopupWindow.OnSortSelectedListener? = listener

    override fun onCheckedChanged(radioGroup: RadioGroup?, checkedId: Int) {
        // Each radio button carries its sort mode as a string tag
        val sort = (radioGroup!!.findViewById<RadioButton>(checkedId).tag as String).toInt()
        mListener?.onSortSelected(sort)
        sortPopupWindow.sortMode = sort
        sortPopupWindow.dismiss()
    }
}
