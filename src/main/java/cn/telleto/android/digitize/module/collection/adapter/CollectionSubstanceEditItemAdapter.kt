/*
 * Binds each saved sentence row of an editable favourites list. The sentence's word is drawn as
 * HTML in the song typeface, the time label is always hidden, and the whole row gets a click
 * listener holding the item, this adapter and the holder. A circle icon shows the item's
 * isSelected flag.
 */
package cn.telleto.android.digitize.module.collection.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.CollectionClickListener
import welderex.hub.DictFontLoader
import welderex.hub.FavoriteItem

/**
 * @Description: 实词编辑列表
 */
class CollectionSubstanceEditItemAdapter protected constructor() :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.collection_english_substance_edit_item) {
    override fun convert(helper: BaseViewHolder, item: Any) {
        // Every item in this adapter must be a FavoriteItem; any other type throws
        // ClassCastException here.
        val favoriteItem = item as FavoriteItem
        helper.setTypeface(R.id.content_word, DictFontLoader.instance.loadTypeface("font/song.ttf"))
        helper.setTypeface(R.id.content_time, DictFontLoader.instance.loadTypeface("font/hei.ttf"))//内容页面字体
        val sentence = favoriteItem.sentence?.sentence //句子内容
        helper.itemView.findViewById<TextView>(R.id.content_word).text =
            WelderexAppStringApi.text2Html(sentence?.word)
        helper.itemView.findViewById<TextView>(R.id.content_time).visibility =
            View.GONE
        helper.itemView.setOnClickListener(CollectionClickListener(favoriteItem, this, 0, helper))
        //选择标识
        if (favoriteItem.isSelected) {
            // Both branches set a drawable because holders are recycled, so each bind must
            // overwrite the icon left by the item the view showed before.
            helper.itemView.findViewById<AppCompatCheckBox>(R.id.content_check)
                .setButtonDrawable(R.drawable.ic_select_circle)
        } else {
            helper.itemView.findViewById<AppCompatCheckBox>(R.id.content_check)
                .setButtonDrawable(R.drawable.ic_unselect_circle)
        }
    }
}
