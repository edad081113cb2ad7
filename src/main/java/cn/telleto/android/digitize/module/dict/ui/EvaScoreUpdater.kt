/*
 * Shows a pronunciation score on a follow-reading list item once it arrives. The label is hidden
 * for negative scores and coloured by a pass threshold, and the item's loading indicator is turned
 * off.
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.databinding.ItemLayoutVoiceFollowReadingBinding
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord

import com.welderex.framework.api.WelderexAppUiApi

import welderex.hub.BindingViewHolder
import welderex.hub.setVisible

internal class EvaScoreUpdater(
    private val bindingHolder: BindingViewHolder<DictWord, ItemLayoutVoiceFollowReadingBinding>
) : (Int) -> Unit {
    override fun invoke(score: Int) {
        val tvEvaScore = bindingHolder.binding.tvEvaScore
        // The text is still set for a negative score, but the label stays hidden; zero shows.
        tvEvaScore.setVisible(score >= 0)
        tvEvaScore.text = tvEvaScore.context.getString(R.string.title_sentence_eva_score, score.toString())
        tvEvaScore.setTextColor(WelderexAppUiApi.getCompatColor(
            when {
                // Scores of 60 or more take color_05B805, so 60 does; 59 and below take
                // color_FF0000.
                score >= 60 -> R.color.color_05B805
                else -> R.color.color_FF0000
            }
        ))
        bindingHolder.binding.evaLoading.setVisible(false)
    }
}
