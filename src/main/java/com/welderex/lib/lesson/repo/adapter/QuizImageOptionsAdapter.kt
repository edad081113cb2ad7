/*
 * Shows the picture options of one quiz question in a list, one row per option, with the option's
 * image, a letter label and a mode-dependent style. convert works out each row's label from the
 * item's position in question.imgoption and styles the row only for question types 4 and 1. It
 * then attaches a debounced click listener. updateOptionStyle reads question.mode: mode 1 marks
 * the options found in the saved answer, and mode 2 compares that answer with the correct labels.
 * Both sides are matched by label text, so myAnswer must hold label strings such as "B".
 */
package com.welderex.lib.lesson.repo.adapter

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.lib.lesson.pojo.LessonChapterInfo
import com.welderex.log.api.WelderexLogApi
import com.squareup.moshi.Types

import welderex.hub.FontColors
import welderex.hub.QuizOptionClickListener
import welderex.hub.QuizUtils
import welderex.hub.setOnDebouncedClickListener

class QuizImageOptionsAdapter(
    val activity: Activity,
    val question: LessonChapterInfo.QuizQuestion
) : BaseQuickAdapter<LessonChapterInfo.PicItem, BaseViewHolder>(
    R.layout.item_lesson_quiz_image_option,
    question.imgoption
) {

    /**
     * Runs for each bound row; views may be recycled, so every styling branch sets all the
     * properties it touches.
     */
    override fun convert(holder: BaseViewHolder, item: LessonChapterInfo.PicItem) {
        // Only this single item is passed, so the container shows just this option's picture.
        holder.getView<View>(R.id.ll_image_option_container).let { itemContainer ->
            QuizUtils.bindImageOptions(itemContainer as LinearLayout, activity, listOf(item), 103f)
        }

        val option = holder.getView<LinearLayout>(R.id.ll_image_option_root)
        val optionText = holder.getView<TextView>(R.id.btn_option)
        // The label comes from the item's position, not the holder position: the third item gives
        // index 2 and label "C". A null imgoption falls back to index 0 ("A"), and equal items
        // share the label of the first match.
        optionText.text =
            optionLabels[question.imgoption?.indexOf(item) ?: 0]

        // Rows of any other type keep the layout's default look.
        if (question.type == 4) {
            updateOptionStyle(option, optionText)
        } else if (question.type == 1) {
            updateOptionStyle(option, optionText)
        }

        // Clicks within 300 ms of the previous one are dropped; the listener gets this adapter and
        // the label view.
        option.setOnDebouncedClickListener(300L, QuizOptionClickListener(this, optionText))
    }

    /**
     * Mode 1 is answering and mode 2 is review; any other mode leaves the row untouched.
     */
    fun updateOptionStyle(
        option: LinearLayout,
        optionText: TextView
    ) {
        when (question.mode) {
            // answering: highlight the options the user picked
            1 -> {
                optionText.setBackgroundResource(R.drawable.bg_image_selector_quiz_option)
                optionText.setBackgroundTintList(null)
                // From API 23 the label gets the colour state list from
                // FontColors.fontOptionsSelector; older versions get one fixed main font colour.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
                    optionText.setTextColor(FontColors.fontOptionsSelector(mContext))
                } else {
                    optionText.setTextColor(ContextCompat.getColor(mContext,R.color.font_color_main))
                }
                // An empty stored answer gives null, so no option is selected; a JSON null also
                // yields null through nullSafe().
                val myAnswerJson = QuizUtils.nonNullString(question.myAnswer)
                val myAnswer: List<String>? = if (myAnswerJson.isEmpty()) {
                    null
                } else {
                    val type = Types.newParameterizedType(List::class.java, String::class.java)
                    val parsed = runCatching {
                        WelderexAppJsonApi.moshi.adapter<List<String>>(type).nullSafe().fromJson(myAnswerJson)
                    }
                    // A parse failure is logged with the raw string and type, then treated like no
                    // answer.
                    parsed.exceptionOrNull()?.let {
                        WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$myAnswerJson type=$type")
                    }
                    parsed.getOrNull()
                }
                // Example: a saved answer of ["A","C"] selects the rows labelled A and C only.
                val selectAnsw = myAnswer?.find { it == optionText.text }
                optionText.isSelected = selectAnsw != null

                val optionNext = optionText.isSelected

                // A selected row gets the rounded background tinted with the selected colour; an
                // unselected row gets the unselected drawable and its tint is cleared.
                option.setBackgroundResource(if (optionNext) R.drawable.btn_conor_10_quiz else R.drawable.bg_quiz_option_unselected)
                option.backgroundTintList =
                    if (optionNext) ContextCompat.getColorStateList(
                        mContext,
                        R.color.lesson_quiz_image_option_bg_selected
                    ) else null
            }

            // review: mark right, missed and wrong options
            2 -> {
                // Clears selection and tint possibly left on a recycled view by mode 1 before the
                // review styles are applied.
                optionText.isSelected = false
                optionText.backgroundTintList = null
                val rightAnswerList = mutableListOf<String>()
                // answerList holds option indices, so the entries 0 and 2 give the labels A and C;
                // the single answer is used only when answerList is null.
                val answerList = question.answerList
                if (answerList != null) {
                    for (a in answerList) {
                        rightAnswerList.add(optionLabels[a.toInt()])
                    }
                } else {
                    if (question.answer != null)
                        rightAnswerList.add(optionLabels[question.answer!!.toInt()])
                }

                val myAnswerJson = QuizUtils.nonNullString(question.myAnswer)
                val myAnswer: List<String>? = if (myAnswerJson.isEmpty()) {
                    null
                } else {
                    val type = Types.newParameterizedType(List::class.java, String::class.java)
                    val parsed = runCatching {
                        WelderexAppJsonApi.moshi.adapter<List<String>>(type).nullSafe().fromJson(myAnswerJson)
                    }
                    parsed.exceptionOrNull()?.let {
                        WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$myAnswerJson type=$type")
                    }
                    parsed.getOrNull()
                }

                // There are four outcomes: right and chosen, right but missed, chosen but wrong,
                // and neither, which gets the default style.
                val currentRightOption = rightAnswerList.find { it == optionText.text }
                if (currentRightOption != null) {
                    val selectAnsw = myAnswer?.find { it == optionText.text }
                    if (selectAnsw != null) {
                        // set right
                        optionText.setBackgroundResource(R.drawable.bg_image_quiz_option_right)
                        optionText.setTextColor(ContextCompat.getColor(mContext, R.color.base_white))
                        option.setBackgroundResource(R.drawable.btn_conor_10_quiz)
                        option.backgroundTintList =
                            ContextCompat.getColorStateList(
                                mContext,
                                R.color.lesson_quiz_image_option_bg_right
                            )
                    } else {
                        // set right missing
                        optionText.setBackgroundResource(R.drawable.bg_image_quiz_option_right_missing)
                        optionText.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.lesson_quiz_right
                            )
                        )
                        option.setBackgroundResource(R.drawable.bg_quiz_option_unselected)
                        option.backgroundTintList =
                            null
                    }
                } else {
                    val selectAnsw = myAnswer?.find { it == optionText.text }
                    if (selectAnsw != null) {
                        // set error
                        optionText.setBackgroundResource(R.drawable.bg_image_quiz_option_wrong)
                        optionText.setTextColor(ContextCompat.getColor(mContext, R.color.base_white))
                        option.setBackgroundResource(R.drawable.btn_conor_10_quiz)
                        option.backgroundTintList =
                            ContextCompat.getColorStateList(
                                mContext,
                                R.color.lesson_quiz_image_option_bg_wrong
                            )
                    } else {
                        // set default
                        optionText.setBackgroundResource(R.drawable.bg_quiz_option_unselected)
                        optionText.setBackgroundTintList(null)
                        optionText.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.font_color_main
                            )
                        )
                        option.setBackgroundResource(R.drawable.bg_quiz_option_unselected)
                        option.backgroundTintList =
                            null
                    }
                }
            }
        }
    }

    /**
     * Eleven labels, A to K, so indices 0 to 10 map to letters.
     */
    val optionLabels = arrayOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K")
}
