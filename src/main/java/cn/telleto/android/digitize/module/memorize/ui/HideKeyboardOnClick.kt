/*
 * Item click listener for the plan duration adapter: it marks the tapped position as selected,
 * then hides the soft keyboard from the clicked view.
 */
package cn.telleto.android.digitize.module.memorize.ui

import android.view.View
import com.welderex.framework.api.WelderexAppKeyboardApi
import welderex.hub.BaseBindingAdapter2
import welderex.hub.BookPlanDurationAdapter

class HideKeyboardOnClick(val presenter: BookPlanDurationAdapter) : BaseBindingAdapter2.OnItemClickListener2 {
    override fun onItemClick(position: Int, view: View) {
        presenter.setSelectedPosition(position)
        WelderexAppKeyboardApi.hideKeyboard(view)
    }
}
