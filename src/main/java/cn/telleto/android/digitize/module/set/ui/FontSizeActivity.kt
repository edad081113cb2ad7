/*
 * Shows the font size choices from the font_size string array as a vertical list and saves the
 * chosen one in the word_font_size_eng preference. initViews builds the adapter and list.
 * initData4 fills the list and installs the click handler. A click writes the preference and
 * redraws every row, and convert decides each row's check mark by reading that preference back.
 */
package cn.telleto.android.digitize.module.set.ui

import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import welderex.hub.PreferenceDelegate4
import kotlinx.android.synthetic.main.activity_font_size_item_layout.view.*
import kotlinx.android.synthetic.main.activity_font_size_layout.*

class FontSizeActivity : BaseActivity() {

    var fontSizeAdapter: FontSizeSettingAdapter? = null

    // The delegate reads and writes this value on every access, and it starts at 20 when nothing
    // is stored. Under the (index + 8) * 2 rule, 20 matches the row at index 2.
    private var fontSize: Any by PreferenceDelegate4("word_font_size_eng", 20)

    override fun getLayoutId(): Int = R.layout.activity_font_size_layout

    override fun initViews() {
        tv_toolbar_title.text = getString(R.string.setting_font_size)
        fontSizeAdapter = FontSizeSettingAdapter()
        rc_font_size_setting.adapter = fontSizeAdapter
        rc_font_size_setting.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rc_font_size_setting.addItemDecoration(DividerItemDecoration(currentActivity, DividerItemDecoration.VERTICAL))
    }

    override fun initData4() {
        val stringArray = resources.getStringArray(R.array.font_size)
        val fontList = ArrayList<FontSizeItem?>()
        // Each row previews its label at its own size: 12 for index 0, then 2 more per row, so
        // index 3 shows at 18.
        var size = 12f
        stringArray.mapIndexed { index, _ ->
            val fontSizeItem = FontSizeItem()
            fontSizeItem.label = stringArray[index]
            fontSizeItem.textSize = size
            fontSizeItem.index = index
            size += 2f
            fontList.add(fontSizeItem)
        }
        // If the adapter from initViews is not set, the safe calls skip filling the list and
        // installing the click handler.
        fontSizeAdapter?.setNewData(fontList)
        fontSizeAdapter?.setOnItemClickListener { _, _, position ->
            fontSize = (position + 8) * 2
            // A full refresh is needed so the old row loses its check mark and the new one gains
            // it.
            fontSizeAdapter?.notifyDataSetChanged()
        }
    }

    inner class FontSizeSettingAdapter : BaseQuickAdapter<FontSizeItem?, BaseViewHolder>(R.layout.activity_font_size_item_layout, null) {

        override fun convert(helper: BaseViewHolder, item: FontSizeItem?) {
            item ?: return
            helper.setText(R.id.tv_font_size, item.label)
            // Falls back to 16 when an item has no size.
            helper.itemView.tv_font_size.textSize = item.textSize ?: 16f
            // the stored font size is derived from the item position: (index + 8) * 2
            if (fontSize == ((item.index ?: 0) + 8) * 2) {
                helper.itemView.iv_font_size_check.visibility = View.VISIBLE
            } else {
                helper.itemView.iv_font_size_check.visibility = View.GONE
            }
        }
    }

    class FontSizeItem {
        var label: String? = null
        var textSize: Float? = null
        var index: Int? = null
    }
}
