/*
 * Binds exam example entries to list rows. When an entry has both a word and pronunciations, the
 * sentence text view is rebuilt as a span string: the word in a custom typeface, size and colour,
 * followed by a sound icon with a tappable gap. The word span and the gap span are built from the
 * same PronouncePlayer and the same icon holder.
 */
package welderex.hub

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.LayoutExamExampleSingleBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.ExamExampleEntity
import cn.telleto.android.digitize.utils.CustomTypefaceSpan
import com.welderex.framework.api.WelderexAppStringApi

class ExamExampleAdapter(
    val activity: BaseActivity, val viewModel: BaseViewModel
) : BaseBindingAdapter4<ViewDataBinding, Any?>(
    activity, R.layout.layout_exam_example_single
) {
    override fun onBindItem(binding: ViewDataBinding, item: Any?, holder: RecyclerView.ViewHolder) {
        val dataBinding = binding as LayoutExamExampleSingleBinding

        dataBinding.let {
            val model = item as ExamExampleEntity
            it.setData(model)

            // Entries without a word or pronunciations stop here, so the text view shows only what
            // setData binds, and this call sets no spans or touch listener.
            if (model.word.isNullOrEmpty() || model.pron.isNullOrEmpty()) return@let

            with(it.tvExampleSetence) {
                val word: String = model.word ?: ""
                val uwid: String = model.uwid ?: ""
                val pron: List<DictWord.DictPronounce> = model.pron ?: emptyList()
                val builder = SpannableStringBuilder()
                val soundIcons = intArrayOf(
                    R.drawable.ic_sound_read1, R.drawable.ic_sound_read2, R.drawable.ic_sound_read3
                )
                val playPronounce = PronouncePlayer(pron, this@ExamExampleAdapter, uwid)
                // If the font asset cannot be loaded, the default typeface is used instead.
                val typeface: Typeface = DictFontLoader.instance.loadTypeface("font/hei.ttf") ?: Typeface.DEFAULT
                val typefaceSpan = CustomTypefaceSpan(
                    typeface, 14.0f,
                    ContextCompat.getColor(this@ExamExampleAdapter.mContext, R.color.read_search_def)
                )
                val iconSpanHolder = ValueHolder<SoundIconSpan>()
                val soundIconFrames = SoundIconFrames(soundIcons, SoundIconCallback(this))
                iconSpanHolder.value = SoundIconSpan(soundIconFrames)
                val soundClickSpan = SoundClickSpan(playPronounce, iconSpanHolder)
                val wordClickSpan = WordClickSpan(playPronounce, iconSpanHolder)
                if (word.isNotEmpty()) {
                    val start = builder.length
                    // The word goes through text2Html before it is appended; start is read before
                    // and the end after, so both spans cover exactly the appended text, whatever
                    // length the conversion gives.
                    builder.append(WelderexAppStringApi.text2Html(word))
                    builder.setSpan(wordClickSpan, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    builder.setSpan(typefaceSpan, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                // Sound icon followed by a clickable gap that plays the pronunciation
                if (iconSpanHolder.value != null) {
                    // This space is appended before start is read, so it separates word and icon
                    // without carrying any span.
                    builder.append(" ")
                    val spans = arrayOf<Any?>(iconSpanHolder.value, soundClickSpan)
                    val start = builder.length
                    builder.append("   ")
                    for (span in spans) {
                        builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
                text = builder
                // LinkMovementMethod is what routes taps in a TextView to its clickable spans.
                movementMethod = LinkMovementMethod.getInstance()
                setOnTouchListener(SpanTouchListener())
            }

        }

    }
}
