package welderex.hub

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.collection.ui.collection.adapter.CollectionEnglishWordContentAdapter

/** 收藏单词列表（collection 模块版）：点击单词遮挡图标，显示这一行被隐藏的单词（kind 2） */
class IndexedClickListener(
    private val kind: Int,
    private val adapter: CollectionEnglishWordContentAdapter,
    private val holder: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.getView<TextView>(R.id.word_tv).visibility = View.VISIBLE
        holder.getView<ImageView>(R.id.hide_word_tv).visibility = View.GONE
    }
}
