/*
 * Binds appendix entries to a RecyclerView, splitting them into header rows and entry rows. Entry
 * rows build spannable pronunciation text with DictionaryViewModel.appendHtmlSpans, and hand each
 * sound span a callback that reaches playback through the shared viewModel. Header rows are tinted
 * red when their name equals highLightName. getItemViewType reports each item's own viewType.
 */
package welderex.hub

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.ItemFuluCkxxLayoutBinding
import cn.telleto.android.digitize.databinding.LayoutIndexFuluHeaderBinding
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.FuluCkxxInfo
import com.welderex.framework.api.WelderexAppStringApi

/**
 * 附录列表适配器，含标题与条目两种布局
 */
class FuluCkxxAdapter(context: Context?, viewModel: DictionaryViewModel) : BaseBindingAdapter2<FuluCkxxInfo>(context!!, R.layout.item_fulu_ckxx_layout) {
    /**
     * Set by the caller. Each header compares its name to this value on bind, so a change shows
     * only after rows are rebound.
     */
    var highLightName: String? = null
    val viewModel: DictionaryViewModel

    init {
        this.viewModel = viewModel
    }

    /**
     * Each block starts from a fresh builder and span list, so a recycled holder never keeps the
     * previous item's spans.
     */
    override fun onBindItem(binding: ViewDataBinding, item: FuluCkxxInfo, holder: RecyclerView.ViewHolder) {
        val dataBinding = binding as ItemFuluCkxxLayoutBinding
        dataBinding.info = item

        //变体注音
        if (item.variant != null) {
            val tvVariant = dataBinding.tvVariant
            val variant = item.variant
            val pronounceResList: ArrayList<AnimatedFrameSpan> = ArrayList()
            val stringBuilder = SpannableStringBuilder()
            // The italic adj label and two non-breaking spaces come first, then every variant
            // definition is appended after it into the same builder.
            stringBuilder.append(WelderexAppStringApi.text2Html("<i>adj</i>&nbsp;&nbsp;"))
            for (info in variant!!) {
                var content2 = info.def
                // The ci tags become dark grey font tags before HTML parsing. The closing
                // replacement also inserts a space, so each tagged word is followed by a gap.
                content2 = content2?.let { StringUtils4.replace(it, "<ci>", "<font color='#343434'>") }
                content2 = content2?.let { StringUtils4.replace(it, "</ci>", " </font>") }
                // The PronounceCollector gets this variant, the shared span list and the
                // viewModel, so each definition's sound icon plays its own variant.
                DictionaryViewModel.appendHtmlSpans(context, stringBuilder, tvVariant,
                        content2.toString(),
                        intArrayOf(R.drawable.ic_sound_read1, R.drawable.ic_sound_read2, R.drawable.ic_sound_read3),
                        PronounceCollector(info, pronounceResList, viewModel)
                )
            }
            tvVariant.setText(stringBuilder)
            // Without LinkMovementMethod the clickable sound spans would not receive taps.
            tvVariant.setMovementMethod(LinkMovementMethod.getInstance())
            tvVariant.setOnTouchListener(TextLinkTouchListener())
        }

        //符号注音
        if (item.pron != null) {
            // The block is gated on pron because the callback plays item.pron, while the text
            // shown comes from item.symbol.
            val tvSymbol = dataBinding.tvSymbol
            val content = item.symbol.toString()
            val pronounceResList: ArrayList<AnimatedFrameSpan> = ArrayList()
            val stringBuilder = SpannableStringBuilder()
            DictionaryViewModel.appendHtmlSpans(context, stringBuilder, tvSymbol,
                    content,
                    intArrayOf(R.drawable.ic_sound_read1, R.drawable.ic_sound_read2, R.drawable.ic_sound_read3),
                    PronounceSoundCallback(item.pron, pronounceResList, viewModel)
            )
            tvSymbol.setText(stringBuilder)
            tvSymbol.setMovementMethod(LinkMovementMethod.getInstance())
            tvSymbol.setOnTouchListener(LinkTouchListener())
        }
    }

    override fun onBindHeader(binding: ViewDataBinding, item: FuluCkxxInfo, holder: RecyclerView.ViewHolder) {
        (binding as LayoutIndexFuluHeaderBinding).setInfo(item.convertToIndexInfo())
        val textView = binding.tvHotWordHeader
        // The colour is set on every bind, so a reused header is reset to font_color_main when it
        // no longer matches.
        textView.setTextColor(ContextCompat.getColor(context, if (highLightName == item.name) R.color.main_red else R.color.font_color_main))
    }

    override fun getItemViewType(position: Int): Int {
        val info = items?.get(position)
        // A missing list or item falls back to view type 1.
        return if (info != null) info.viewType else 1
    }
}
