/*
 * Shows each sentence string in a list row's sentence TextView, passing it through
 * WelderexAppStringApi.text2Html and setting a typeface loaded from the font asset path
 * "font/hei.ttf". The base adapter is given layout id 0, and the constructor is protected.
 */
package cn.telleto.android.digitize.module.robot.adapter

import android.widget.TextView

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppStringApi

import welderex.hub.FontManager

class SentenceChatItemAdapter protected constructor() : BaseQuickAdapter<String, BaseViewHolder>(0) {
    public override fun convert(baseViewHolder: BaseViewHolder, sentence: String) {
        // The sentence is run through text2Html before display, so the row shows the converted
        // text rather than the raw string.
        baseViewHolder.itemView.findViewById<TextView>(R.id.tv_chat_sentence_text).setText(
            WelderexAppStringApi.Companion.text2Html(sentence)
        )


        // Looks up the same TextView a second time and sets its typeface on every bind.
        baseViewHolder.itemView.findViewById<TextView>(R.id.tv_chat_sentence_text)
            .setTypeface(FontManager.getInstance().loadTypeface("font/hei.ttf"))
    }

    // Reports the number of sentences in the list
    override fun getItemCount(): Int {
        val itemCount = super.getItemCount()
        return itemCount
    }
}
