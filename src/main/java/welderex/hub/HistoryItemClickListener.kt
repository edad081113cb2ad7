package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.dict.adapter.LookupEnglishHistoryAdapter
import cn.telleto.android.digitize.pojo.DictWord

/** 查词历史的行点击：以词条 uwid 回调 onSearchWord（打开词条详情）；词条为 null 时传 null */
class HistoryItemClickListener(
    private val kind: Int,
    private val adapter: LookupEnglishHistoryAdapter,
    private val word: DictWord?
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onSearchWord?.invoke(word?.uwid)
    }
}
