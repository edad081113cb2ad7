/*
 * Lists string options for a single-choice dialog, marking the option equal to selectedValue with
 * a checked icon tinted in the theme colour and every other one with an empty circle in the hint
 * colour.
 */
package cn.telleto.android.digitize.module.dict.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppUiApi

class IndexCategorySublistAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_dialog_select_line_item) {

    /**
     * Assigning this does not redraw rows by itself; the caller must notify the adapter. Matching
     * uses equals, so a null value matches a null item.
     */
    var selectedValue: String? = null

    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.tv_select_title, item)
            .setImageResource(
                R.id.iv_select_icon,
                if (item == selectedValue) R.drawable.ic_check_circle_green else R.drawable.ic_unselect_circle
            )

        WelderexAppUiApi.setTint(helper.getView<ImageView>(R.id.iv_select_icon),
            ContextCompat.getColor(mContext, if (item==selectedValue) R.color.theme_color else R.color.font_color_hint))
    }
}
