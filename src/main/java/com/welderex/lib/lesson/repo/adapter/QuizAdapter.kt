/*
 * Binds quiz questions into a RecyclerView list, picking one of several layouts from each
 * question's item type. convert dispatches on the view type: choice types go through bindChoices,
 * fill-in-blank and subjective types are bound inline, and each of these starts with
 * bindQuestionContent for the title, audio button and pictures. A question's mode decides the row
 * state: mode 1 leaves options and inputs editable, and mode 2 locks them and reveals the expected
 * answer, as reference text or as coloured choices. Text inputs get a fresh QuizAnswerWatcher on
 * every bind, tracked in answerWatchers so that the one from the previous bind can be detached
 * first.
 */
package com.welderex.lib.lesson.repo.adapter

import android.app.Activity
import android.graphics.Typeface
import android.os.Build
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.lib.lesson.pojo.LessonChapterInfo
import com.welderex.lib.lesson.repo.media.LessonQuizActivity
import com.welderex.lib.lesson.repo.widgets.AudioImageView
import com.welderex.log.api.WelderexLogApi
import com.squareup.moshi.Types
import welderex.hub.DensityUtil
import welderex.hub.FontColors
import welderex.hub.GridSpacingDecoration
import welderex.hub.MultilineTouchListener
import welderex.hub.QuizAnswerWatcher
import welderex.hub.QuizHost
import welderex.hub.QuizOptionCheckListener
import welderex.hub.QuizUtils
import welderex.hub.SubjectiveFocusListener
import welderex.hub.TypefaceProvider
import welderex.hub.setOnDebouncedClickListener

/**
 * Starts with an empty list, because null is passed to the base adapter. The LessonQuizActivity is
 * kept only as a plain Activity for views, audio playback and picture loading.
 */
class QuizAdapter(
    activity: LessonQuizActivity,
    val viewModel: QuizHost,
) : BaseMultiItemQuickAdapter<LessonChapterInfo.QuizQuestion, BaseViewHolder>(null) {
    val activity: Activity = activity

    /**
     * Resolved once, on first access, through TypefaceProvider. The result may be null, which the
     * typeface getter below turns into Typeface.DEFAULT.
     */
    val typefaceLazy = lazy(TypefaceProvider)


    val typeface: Typeface
        get() = typefaceLazy.value ?: Typeface.DEFAULT

    /**
     * 6dp converted to pixels for this activity. It is used as the bottom padding of fill-in-blank
     * rows that still expect an answer.
     */
    val paddingPx = DensityUtil.dp2px(activity, 6f)

    /**
     * Weak keys let recycled or discarded EditTexts be collected without the map holding them.
     * Each entry is the watcher currently attached to that field, so a later bind can remove it.
     */
    private val answerWatchers = java.util.WeakHashMap<EditText, QuizAnswerWatcher>()




    /**
     * Maps item types to layouts. Types 1 and 4 share the choice layout, and types 2 and -1 share
     * the error layout, which convert has no branch for and so leaves as inflated.
     */
    init {
        WelderexAppUiApi.getScreenHeight(activity, false)

        addItemType(1, R.layout.layout_lesson_quiz_item_multiple_choose)
        addItemType(2, R.layout.layout_lesson_quiz_error)
        addItemType(3, R.layout.layout_lesson_quiz_item_fill_in_blank)
        addItemType(4, R.layout.layout_lesson_quiz_item_multiple_choose)
        addItemType(5, R.layout.layout_lesson_quiz_item_subjective_question)
        addItemType(-1, R.layout.layout_lesson_quiz_error)
    }

    fun bindQuestionContent(holder: BaseViewHolder, question: LessonChapterInfo.QuizQuestion) {
        // Newlines become <br> before the HTML conversion, since HTML rendering would otherwise
        // fold them into spaces.
        holder.setText(R.id.tv_quiz_title, WelderexAppStringApi.text2Html(question.title?.replace("\n", "<br>")))
        holder.setTypeface(R.id.tv_quiz_title, typeface)
        // Here the flag passed to setGone is true when the view should stay visible, so the audio
        // button and picture strip appear only when their data is present.
        holder.setGone(R.id.play_sound_title, !question.audio_id.isNullOrEmpty())
        holder.setGone(R.id.ll_quiz_picture_content, !question.piclist.isNullOrEmpty())
        // The click listener is set only when both audio_id and id are non-null, and the non-null
        // assertions inside the lambda rely on this check.
        if(!question.audio_id.isNullOrEmpty() && question.id != null) {
            val v = holder.getView<AudioImageView>(R.id.play_sound_title)
            // Taps closer together than 300 ms are dropped, so repeated taps do not start playback
            // again.
            v.setOnDebouncedClickListener(300L) {
                viewModel.playAudioById(activity, question.audio_id!!, question.id!!, v, null)
            }
        }
        QuizUtils.fillPictures(holder.getView<LinearLayout>(R.id.ll_quiz_picture_content), activity, question.piclist, 260f)
    }

    /**
     * Binds a choice question either as an image grid or as up to nine text checkboxes labelled a
     * to i, then applies the mode-dependent checked and colour state.
     */
    fun bindChoices(holder: BaseViewHolder, question: LessonChapterInfo.QuizQuestion) {
        bindQuestionContent(holder, question)
        holder.setGone(R.id.ll_multiple_choose,question.imgoption.isNullOrEmpty())
        holder.setGone(R.id.rv_multiple_choose,!question.imgoption.isNullOrEmpty())
        // Image options replace the text checkboxes entirely. The method returns early, so none of
        // the checkbox code below runs for such questions.
        if(!question.imgoption.isNullOrEmpty()) {
            val innerRv = holder.getView<RecyclerView>(R.id.rv_multiple_choose)
            innerRv.adapter = QuizImageOptionsAdapter(activity,question)
            innerRv.layoutManager = GridLayoutManager(mContext, 2)
            // 设置间距
            val customSpacing = GridSpacingDecoration(WelderexAppUiApi.dip2px(10f), WelderexAppUiApi.dip2px(8f))
            // Views are recycled, so the spacing decoration is added only once. Adding it on every
            // bind would stack the gaps.
            if (innerRv.itemDecorationCount == 0) innerRv.addItemDecoration(customSpacing)
            return
        }
        // cb_a and cb_b are not toggled here. Each later box is shown only when the option list
        // reaches its index: with 4 options, c and d are shown and e to i are hidden.
        holder.setGone(R.id.cb_c,question.option != null && question.option!!.size > 2)
        holder.setGone(R.id.cb_d,question.option != null && question.option!!.size > 3)
        holder.setGone(R.id.cb_e,question.option != null && question.option!!.size > 4)
        holder.setGone(R.id.cb_f,question.option != null && question.option!!.size > 5)
        holder.setGone(R.id.cb_g,question.option != null && question.option!!.size > 6)
        holder.setGone(R.id.cb_h,question.option != null && question.option!!.size > 7)
        holder.setGone(R.id.cb_i,question.option != null && question.option!!.size > 8)
        // Each index picks its checkbox and sets its HTML label and typeface. Indices past 8 give
        // null, so a tenth or later option is ignored.
        question.option?.forEachIndexed { i, option ->
            when (i) {
                0 -> {
                    holder.setText(R.id.cb_a, WelderexAppStringApi.text2Html(option))
                    holder.setTypeface(R.id.cb_a, typeface)
                    holder.getView<AppCompatCheckBox>(R.id.cb_a)
                }

                1 -> {
                    holder.setText(R.id.cb_b, WelderexAppStringApi.text2Html(option))
                    holder.setTypeface(R.id.cb_b, typeface)
                    holder.getView<AppCompatCheckBox>(R.id.cb_b)
                }

                2 -> {
                    holder.setText(R.id.cb_c, WelderexAppStringApi.text2Html(option))
                    holder.setTypeface(R.id.cb_c, typeface)
                    holder.getView<AppCompatCheckBox>(R.id.cb_c)
                }

                3 -> {
                    holder.setText(R.id.cb_d, WelderexAppStringApi.text2Html(option))
                    holder.setTypeface(R.id.cb_d, typeface)
                    holder.getView<AppCompatCheckBox>(R.id.cb_d)
                }

                4 -> {
                    holder.setText(R.id.cb_e, WelderexAppStringApi.text2Html(option))
                    holder.setTypeface(R.id.cb_e, typeface)
                    holder.getView<AppCompatCheckBox>(R.id.cb_e)
                }

                5 -> {
                    holder.setText(R.id.cb_f, WelderexAppStringApi.text2Html(option))
                    holder.setTypeface(R.id.cb_f, typeface)
                    holder.getView<AppCompatCheckBox>(R.id.cb_f)
                }

                6 -> {
                    holder.setText(R.id.cb_g, WelderexAppStringApi.text2Html(option))
                    holder.setTypeface(R.id.cb_g, typeface)
                    holder.getView<AppCompatCheckBox>(R.id.cb_g)
                }
                7 -> {
                    holder.setText(R.id.cb_h, WelderexAppStringApi.text2Html(option))
                    holder.setTypeface(R.id.cb_h, typeface)
                    holder.getView<AppCompatCheckBox>(R.id.cb_h)
                }
                8 -> {
                    holder.setText(R.id.cb_i, WelderexAppStringApi.text2Html(option))
                    holder.setTypeface(R.id.cb_i, typeface)
                    holder.getView<AppCompatCheckBox>(R.id.cb_i)
                }

                else -> null
            }?.apply {
                // The old listener is removed first, so that setting isChecked below does not fire
                // a listener left over from an earlier bind of this recycled view.
                setOnCheckedChangeListener(null)
                if (this.visibility == View.GONE) {
                    // forEachIndexed and apply are both inline, so this return leaves bindChoices
                    // itself, not just this option. No later option is then bound.
                    return
                }
                isEnabled = question.mode == 1
                if (question.mode == 1) {
                    setBackgroundResource(R.drawable.bg_selector_quiz_option)
                    backgroundTintList = null
                    // From API 23, setTextColor receives the option colour selector. Older
                    // versions get a single fixed main font colour.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        setTextColor(FontColors.fontOptionsSelector(mContext))
                    } else {
                        setTextColor(ContextCompat.getColor(mContext, R.color.font_color_main))
                    }
                    // 用户答案以 JSON 字符串数组保存
                    val myAnswerJson = QuizUtils.normalizeAnswer(question.myAnswer)
                    // The stored answer is read as a JSON array of strings. An empty value, or one
                    // that fails to parse (the error is logged), leaves userAnswers null, so no
                    // box is checked.
                    val userAnswers: List<String>? = if (myAnswerJson.isEmpty()) {
                        null
                    } else {
                        val listType = Types.newParameterizedType(List::class.java, String::class.java)
                        runCatching {
                            WelderexAppJsonApi.moshi.adapter<List<String>>(listType).nullSafe().fromJson(myAnswerJson)
                        }.onFailure {
                            WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$myAnswerJson type=$listType")
                        }.getOrNull()
                    }
                    // A box is checked when any stored answer, converted to HTML the same way as
                    // the labels, equals the checkbox text.
                    isChecked = userAnswers?.firstOrNull {
                        WelderexAppStringApi.text2Html(it) == text
                    } != null
                } else if (question.mode == 2) {
                    isChecked = false

                    val answers = mutableListOf<String>()

                    // answerList, or the single answer when answerList is null, holds option
                    // indices as numeric strings. For example, ["0","2"] collects the first and
                    // third option texts. A non-numeric or out-of-range entry throws here.
                    question.answerList?.forEach {
                        answers.add(question.option!![it.toInt()])
                    } ?: question.answer?.let {
                        answers.add(question.option!![it.toInt()])
                    }
                    val myAnswerJson = QuizUtils.normalizeAnswer(question.myAnswer)
                    val userAnswers: List<String>? = if (myAnswerJson.isEmpty()) {
                        null
                    } else {
                        val listType = Types.newParameterizedType(List::class.java, String::class.java)
                        runCatching {
                            WelderexAppJsonApi.moshi.adapter<List<String>>(listType).nullSafe().fromJson(myAnswerJson)
                        }.onFailure {
                            WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$myAnswerJson type=$listType")
                        }.getOrNull()
                    }
                    // 标记答对、漏选和答错的选项
                    if (answers.firstOrNull {
                            WelderexAppStringApi.text2Html(it) == text
                        } != null
                        && userAnswers?.firstOrNull {
                            WelderexAppStringApi.text2Html(it) == text
                        } != null
                    ) {
                        setBackgroundResource(R.drawable.bg_quiz_option_right)
                        setTextColor(ContextCompat.getColor(mContext, R.color.base_white))
                    } else if (answers.firstOrNull {
                            WelderexAppStringApi.text2Html(it) == text
                        } != null
                    ) {
                        setBackgroundResource(R.drawable.bg_quiz_option_right_missing)
                        setTextColor(ContextCompat.getColor(mContext, R.color.lesson_quiz_right))
                    } else if (userAnswers?.firstOrNull {
                            WelderexAppStringApi.text2Html(it) == text
                        } != null) {
                        setBackgroundResource(R.drawable.bg_quiz_option_wrong)
                        setTextColor(ContextCompat.getColor(mContext, R.color.base_white))
                    } else {
                        setBackgroundResource(R.drawable.bg_quiz_option_unselected)
                        backgroundTintList = null
                        setTextColor(ContextCompat.getColor(mContext, R.color.font_color_main))
                    }
                }

                // The check listener is attached only after the state is restored, so only user
                // taps reach it.
                setOnCheckedChangeListener(QuizOptionCheckListener(this, question))
            }
        }
    }

    /**
     * Types 1, 3, 4 and 5 are bound here. Types 2 and -1 have no branch and keep their inflated
     * layout.
     */
    override fun convert(holder: BaseViewHolder, item: LessonChapterInfo.QuizQuestion) {
        val question = item
        when (holder.itemViewType) {
            3 -> {
                bindQuestionContent(holder, question)
                val llContainer = holder.getView<LinearLayout>(R.id.ll_container)
                // Rows that are in review mode (mode 2) or have no answer field get no bottom
                // padding. All others get paddingPx.
                val pd = if (question.mode == 2 || question.emptyAnswer == true) {
                    0
                } else {
                    paddingPx
                }
                llContainer.setPaddingRelative(llContainer.paddingLeft, 0, llContainer.paddingLeft, pd)
                // Both calls reuse the current left padding for both sides and force the top
                // padding to 0.
                llContainer.setPadding(llContainer.paddingLeft, 0, llContainer.paddingLeft, pd)

                // The input and answer views exist only when emptyAnswer is not true, so the rest
                // of this branch is skipped for questions without an answer field.
                holder.setGone(R.id.tv_answer, question.emptyAnswer != true)
                holder.setGone(R.id.et_input, question.emptyAnswer != true)
                if (question.emptyAnswer != true) {
                    val etInput = holder.getView<EditText>(R.id.et_input)
                    // The previous watcher is detached before setText, so restoring myAnswer does
                    // not report a change through a watcher from an earlier bind.
                    answerWatchers.remove(etInput)?.let { etInput.removeTextChangedListener(it) }
                    etInput.setText(WelderexAppStringApi.text2Html(question.myAnswer))
                    holder.setTypeface(R.id.et_input, typeface)
                    etInput.isEnabled = question.mode == 1
                    // The new watcher is added after the text is set, and recorded so that the
                    // next bind of this field can detach it.
                    etInput.addTextChangedListener(QuizAnswerWatcher(this, holder).also { answerWatchers[etInput] = it })
                    holder.setGone(R.id.tv_answer, question.mode == 2)
                    // The shown reference answer is the first entry of answerList, else answer,
                    // else an empty string. It is visible only in mode 2.
                    holder.setText(
                        R.id.tv_answer,
                        WelderexAppStringApi.text2Html(question.answerList?.firstOrNull() ?: question.answer ?: "")
                    )
                    holder.setTypeface(R.id.tv_answer, typeface)
                }
            }

            1, 4 -> {
                bindChoices(holder, question)
            }



            5 -> {
                bindQuestionContent(holder, question)

                val etInputSubject = holder.getView<EditText>(R.id.et_input_subjective)
                etInputSubject.isVerticalScrollBarEnabled = true;
                etInputSubject.movementMethod = ScrollingMovementMethod.getInstance();
                etInputSubject.setOnTouchListener(MultilineTouchListener(etInputSubject))
                answerWatchers.remove(etInputSubject)?.let { etInputSubject.removeTextChangedListener(it) }
                etInputSubject.setText(WelderexAppStringApi.text2Html(question.myAnswer))
                holder.setTypeface(R.id.et_input_subjective, typeface)

                // Any mode other than 1 makes the field read-only. It can still scroll, because
                // the touch listener and movement method were set above.
                val isReadOnly = question.mode != 1
                etInputSubject.setOnFocusChangeListener(SubjectiveFocusListener(etInputSubject))

                if(isReadOnly) {
                    etInputSubject.isFocusable = false
                    etInputSubject.isFocusableInTouchMode = false
                    // Removing the key listener stops input even if the view gains focus some
                    // other way.
                    etInputSubject.keyListener = null
                } else {
                    etInputSubject.isFocusable = true
                    etInputSubject.isFocusableInTouchMode = true
                    // A recycled view may have had its key listener cleared by a read-only bind. A
                    // default one is therefore taken from a new EditText to restore typing.
                    etInputSubject.keyListener = EditText(mContext).keyListener;
                }
                etInputSubject.addTextChangedListener(QuizAnswerWatcher(this, holder).also { answerWatchers[etInputSubject] = it })
                holder.setGone(R.id.tv_answer_subjective, question.mode == 2)
                // The reference answer is prefixed with a localized label. It falls back from
                // answerList to answer to an empty string, and is shown only in mode 2.
                holder.setText(
                    R.id.tv_answer_subjective,
                    "${mContext.getString(R.string.lesson_quiz_reference_answer)}${WelderexAppStringApi.text2Html(question.answerList?.firstOrNull() ?: question.answer.orEmpty())}"
                )
                holder.setTypeface(R.id.tv_answer_subjective, typeface)
            }
        }
    }



}
