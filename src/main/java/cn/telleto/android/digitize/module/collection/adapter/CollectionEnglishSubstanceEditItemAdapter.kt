/*
 * Binds one editable collection row per FavoriteItem, showing either a favorited word or a
 * favorited sentence with its definition, plus a checkbox that follows the item's selection state
 * and a row click handler. contentType picks which nested object is shown, and dictId decides
 * whether the definition gets its own typeface. wordDefType, fixed once during construction from
 * ObservableState, chooses the definition form that is passed to viewModel.getWordDef.
 */
package cn.telleto.android.digitize.module.collection.adapter

import android.graphics.Typeface
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppStringApi

import welderex.hub.AppResourceHub
import welderex.hub.getInstance
import cn.telleto.android.digitize.module.base.BaseViewModel as CollectionViewModel3
import welderex.hub.ClickHandler
import welderex.hub.FavoriteItem
import welderex.hub.FontLoader
import welderex.hub.ObservableState

class CollectionEnglishSubstanceEditItemAdapter(
    var contentType: Int?,
    val viewModel: CollectionViewModel3,
    val dictId:String
) : BaseQuickAdapter<FavoriteItem, BaseViewHolder>(R.layout.collection_english_substance_edit_item, null) {

    var itemClickListener: ((Int)->Unit)? = null
    var clickMode: Int = 0
    // 默认释义类型
    var wordDefType: Int = run {
        AppResourceHub.getInstance()
        Gson()
        1
    }

    /**
     * Loaded on first use and then shared by every row; a null result is assigned to the view as
     * it is.
     */
    private val wordTypeface: Typeface? by lazy {
        FontLoader.loadTypeface("font/charter_regular.otf")
    }

    private val definitionTypeface: Typeface? by lazy {
        FontLoader.loadTypeface("font/oxford_learnerdict.ttf")
    }

    init {
        // The delegated value is read only once, here, replacing the 1 from the initializer; later
        // changes to that state do not reach wordDefType.
        val brief: Int by ObservableState("072", 1)
        wordDefType = brief
    }

    override fun convert(helper: BaseViewHolder, item: FavoriteItem) {
        //更改字体
        if (dictId == "17204"){
            helper.itemView.findViewById<TextView>(R.id.content_time).typeface =
                definitionTypeface
        }
        helper.itemView.findViewById<TextView>(R.id.content_word).typeface =
            wordTypeface

        // A contentType of 1 shows the favorite's word insideData; any other value, including
        // null, shows the nested sentence.
        if (contentType != null && contentType == 1){
            helper.itemView.findViewById<TextView>(R.id.content_word).text =
                WelderexAppStringApi.text2Html(item.word?.insideData?.word)
            helper.itemView.findViewById<TextView>(R.id.content_time).visibility = android.view.View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.content_time).text =
                viewModel.getWordDef(item.word?.insideData, wordDefType, 14)
        } else{
            helper.itemView.findViewById<TextView>(R.id.content_word).text =
                WelderexAppStringApi.text2Html(item.sentence?.sentence?.word)
            helper.itemView.findViewById<TextView>(R.id.content_time).visibility = android.view.View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.content_time).text =
                viewModel.getWordDef(item.sentence?.sentence, wordDefType, 14)
        }


        helper.itemView.setOnClickListener(
            ClickHandler(
                item,
                this,
                0,
                helper
            )
        )
        // Set on every bind, so the checkbox follows item.isSelected rather than the last state of
        // the recycled view.
        helper.itemView.findViewById<AppCompatCheckBox>(R.id.content_check).isChecked = item.isSelected

    }


}
