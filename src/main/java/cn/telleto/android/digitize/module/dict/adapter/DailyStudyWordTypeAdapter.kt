/*
 * Binds each string item of a list straight into the tv_word_type text view of its row, with no
 * lookup or formatting.
 */
package cn.telleto.android.digitize.module.dict.adapter

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class DailyStudyWordTypeAdapter protected constructor():
    BaseQuickAdapter<String, BaseViewHolder>(0){
    override fun convert(holder: BaseViewHolder, wordType: String) {
        holder.setText(R.id.tv_word_type, wordType)
    }
}
