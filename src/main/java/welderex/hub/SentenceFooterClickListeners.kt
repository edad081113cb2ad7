package welderex.hub

import android.view.View
import com.welderex.collection.ui.collection.ui.CollectionSentenceMainFragment

/*
 * 句子收藏页底部操作栏（背诵 / AI / 自动播放）的点击。kind 与调用处一致（4 / 3 / 3）。
 * 与 CloseOrFavoriteClickListener 的 default 分支一样，只读当前收藏夹；本树里没有这几项要打开的页面。
 */
class MemorizeClickListener(private val fragment: CollectionSentenceMainFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val category = fragment.viewModel.currentCategory
        com.welderex.log.api.WelderexLogApi.debug("CollectionSentence", "memorize kind=$kind fid=${category?.fid}")
    }
}

class AiClickListener(private val fragment: CollectionSentenceMainFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val category = fragment.viewModel.currentCategory
        com.welderex.log.api.WelderexLogApi.debug("CollectionSentence", "ai kind=$kind fid=${category?.fid}")
    }
}

class AutoplayClickListener(private val fragment: CollectionSentenceMainFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val category = fragment.viewModel.currentCategory
        com.welderex.log.api.WelderexLogApi.debug("CollectionSentence", "autoplay kind=$kind fid=${category?.fid}")
    }
}
