package welderex.hub

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceMainFragment
import cn.telleto.android.digitize.module.dict.adapter.LookupEnglishHistoryAdapter
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.WordExtraInfo
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.log.api.WelderexLogApi
import com.welderex.widget.AppAudioPlayView

/**
 * 单词点击：
 * 0 查词历史编辑页，切换该条目的选中状态；
 * 1 多义字弹框，播放该字的第一个读音；
 * 句子收藏页点击句中单词时打开单词页。
 */
class WordClickListener(
    private val mode: Int,
    private val holder: Any?,
    private val owner: Any?,
    private val item: Any?,
) : View.OnClickListener, (DictWord?) -> Unit {

    constructor(fragment: CollectionSentenceMainFragment) : this(-1, null, fragment, null)

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val adapter = owner as LookupEnglishHistoryAdapter
                val uwid = item as String? ?: return
                val map = adapter.selectedMap ?: HashMap<String, Boolean>().also { adapter.selectedMap = it }
                map[uwid] = map[uwid] != true
                adapter.notifyItemChanged((holder as BaseViewHolder).adapterPosition)
            }
            1 -> {
                val word = item as DictWord
                val pron = word.pron?.firstOrNull()
                if (pron?.name.isNullOrEmpty()) {
                    WelderexLogApi.eLog("WordClickListener play failed pronounce(uwid=${word.uwid}) is null")
                    return
                }
                val audioUrl = AppUrls.audioUrl(pron!!.lang, pron.name)
                (v as? AppAudioPlayView)?.playSound((owner as LifecycleOwner).lifecycleScope, audioUrl)
            }
        }
    }

    // 句子中的单词：打开单词页
    override fun invoke(word: DictWord?) {
        val uwid = word?.uwid ?: return
        (owner as CollectionSentenceMainFragment).openWordPage(WordExtraInfo(uwid))
    }
}
