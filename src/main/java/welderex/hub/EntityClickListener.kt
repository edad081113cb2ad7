package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.dict.ui.HomeDictIndexFragment
import cn.telleto.android.digitize.pojo.StudyBookEntity

/** 词表标题点击：弹出该书的书本/单元选择框 */
class EntityClickListener(private val fragment: HomeDictIndexFragment, private val book: StudyBookEntity?) : View.OnClickListener {
    override fun onClick(v: View) {
        book?.let { fragment.showIndexSelectionDialog(it) }
    }
}
