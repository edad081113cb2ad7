/*
 * Binds rows and section headers for an appendix index list built on BaseBindingAdapter2 with the
 * item_fulu_index layout. For each row it looks up the item's BianxiWordInfo through the view
 * model and caches it on the item. It then adjusts that word's level, parent highlighting, Chinese
 * text and head fields before handing the item to the binding. Headers only change text colour,
 * depending on whether their name equals highlightName. Each position's view type is read from the
 * item itself.
 */
package welderex.hub

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.ItemFuluIndexBinding
import cn.telleto.android.digitize.databinding.LayoutIndexFuluHeaderBinding
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.BianxiWordInfo
import cn.telleto.android.digitize.pojo.FuluIndexInfo

/**
 * The context must be non-null; the !! throws during construction otherwise.
 */
class FuluIndexBinder(context: Context?, val viewModel: WordSearchViewModel) :
    BaseBindingAdapter2<FuluIndexInfo>(context!!, R.layout.item_fulu_index) {

    /**
     * onBindHeader compares this with each header's name, so headers must be rebound after it
     * changes.
     */
    var highlightName: String? = null

    // 授权状态在创建时读取一次
    var authEnabled: Boolean =
        FreeUsageLimiter.isAuthorized("4404224", true)

    init {
        ArrayList<Any>()
        ArrayList<Any>()
        notifyDataSetChanged()
    }

    override fun onBindItem(dataBinding: ViewDataBinding, item: FuluIndexInfo, holder: RecyclerView.ViewHolder) {
        val binding = dataBinding as ItemFuluIndexBinding
        val info = item

        // Free items always bind as authorized. Other items take authEnabled, which keeps the
        // value read at construction unless it is reassigned.
        if(info.isFree) binding.auth = true else binding.auth = authEnabled

        // The lookup tries .bianxi, then .example, then .dict, and stops at the first non-null
        // result. A null result is stored too, so the item is looked up again on its next bind.
        if (info.bianxiWord == null) {
            var bianxi = viewModel.getCikuDataByUwid(BianxiWordInfo::class.java, info.uwid.toString(), ".bianxi",
                    HubConstants2.COMPRE_DB_KEY.toInt()
            )
            if (bianxi == null) {
                bianxi = viewModel.getCikuDataByUwid(BianxiWordInfo::class.java, info.uwid.toString(), ".example",
                        HubConstants2.COMPRE_DB_KEY.toInt()
                )
                if (bianxi == null) {
                    bianxi = viewModel.getCikuDataByUwid(BianxiWordInfo::class.java, info.uwid.toString(), ".dict",
                            HubConstants2.COMPRE_DB_KEY.toInt()
                    )
                }
            }
            info.bianxiWord = bianxi
        }

        // Level 1 marks a word with a learning record under the book's dtype, taken from
        // moduleIntroInfo first and then moduleDtype. A missing uwid or dtype gives 0.
        info.bianxiWord?.let {
            val uwid = info.uwid
            val hasLearning = if (uwid != null) {
                val bookDtype = viewModel.moduleIntroInfo?.dtype ?: viewModel.moduleDtype
                bookDtype != null && LearningRecordDb.hasLearningInfo(bookDtype, uwid)
            } else false
            it.level = if (hasLearning) 1 else 0
        }

        val word = info.bianxiWord
        // Only words with a laiyuan get highlighting. Every occurrence of parentWord is wrapped in
        // a font tag, and the contains check stops a rebind from wrapping it a second time.
        if (word != null && !word.laiyuan.isNullOrEmpty()) {
            val parent = word.parentWord
            val text = word.word ?: ""
            word.word = if (!parent.isNullOrEmpty() &&
                !text.contains("<font color='" + HubConstants2.FULU_PARENT_COLOR + "'>" + parent + "</font>")
            ) {
                text.replace(
                    parent,
                    "<font color='" + HubConstants2.FULU_PARENT_COLOR + "'>" + parent + "</font>"
                )
            } else text
        }

        // chn is cleared on the cached word itself, so it stays null on later binds of this item.
        if (!viewModel.showChinese) {
            info.bianxiWord?.chn = null
        }

        // When a head is present, its pinyin and word overwrite the fields set above, including
        // any parent highlighting.
        val oldHead = info.bianxiWord?.head
        if (oldHead != null) {
            info.bianxiWord?.pinyin = oldHead.pinyin
            info.bianxiWord?.word = oldHead.word.toString()
        }

        binding.fulu = info

    }

    override fun onBindHeader(dataBinding: ViewDataBinding, item: FuluIndexInfo, holder: RecyclerView.ViewHolder) {
        val binding = dataBinding as LayoutIndexFuluHeaderBinding
        val info = item
        binding.info = info
        val color = if (highlightName == info.name) {
            R.color.main_red
        } else {
            R.color.font_color_main
        }
        binding.tvHotWordHeader.setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * A null item list or a null viewType gives view type 1.
     */
    override fun getItemViewType(position: Int): Int = items?.get(position)?.viewType ?: 1
}
