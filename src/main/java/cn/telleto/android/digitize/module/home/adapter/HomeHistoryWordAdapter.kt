/*
 * Shows the user's recent lookups: each list item is an id string, resolved through the view model
 * against dictionary 17204. The resolved headword is rendered as HTML in a Charter font.
 */
package cn.telleto.android.digitize.module.home.adapter

import androidx.appcompat.widget.AppCompatTextView

import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppStringApi

import welderex.hub.FontManager

class HomeHistoryWordAdapter(val viewModel: HomeModelViewModel) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.home_history_word_item) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val view = holder.itemView.findViewById<AppCompatTextView>(R.id.tv_history_word)
        // The typeface is fetched through `FontManager` on every bind rather than once for the
        // adapter.
        view.typeface = FontManager.getInstance().loadTypeface("font/charter_regular.otf")
        // A failed lookup gives null here, which is passed straight to `text2Html`.
        val dictWord = viewModel.getDictWordByUwid(item, 17204)
        holder.setText(R.id.tv_history_word, WelderexAppStringApi.text2Html(dictWord?.word))
    }
}
