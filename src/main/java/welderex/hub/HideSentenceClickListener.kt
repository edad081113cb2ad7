package welderex.hub

import android.view.View
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.collection.pojo.FavoriteSentence
import com.welderex.collection.ui.collection.adapter.CollectionEnglishSentenceContentAdapter

/** 收藏例句列表：点击遮挡图标，显示这一行被隐藏的例句 */
class HideSentenceClickListener(
    private val holder: BaseViewHolder,
    private val adapter: CollectionEnglishSentenceContentAdapter,
    private val itemData: FavoriteSentence<IInsideWord>?
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.bindSentenceText(holder, itemData, true)
    }
}
