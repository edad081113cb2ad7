/*
 * Turns a list of word ids into rows that show each word's headword, converted by text2Html, in
 * the Charter font.
 */
package cn.telleto.android.digitize.module.dict.adapter

import androidx.appcompat.widget.AppCompatTextView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.FontManager
import welderex.hub.WordSearchViewModel2

class FreeRecommendWordAdapter(private val viewModel: WordSearchViewModel2) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.free_recommend_word_item) {


    override fun convert(helper: BaseViewHolder, item: String?) {

        helper.itemView.findViewById<AppCompatTextView>(R.id.tv_free_word).typeface =
            FontManager.getInstance().loadTypeface("font/charter_regular.otf")
        // The id is resolved with 17204 as the second argument; when no word is found, info is
        // null and null is passed on to text2Html.
        val info = viewModel.getDictWordByUwid(item, 17204)
        helper.setText(
            R.id.tv_free_word,
            WelderexAppStringApi.text2Html(info?.word)
        )
    }
}
