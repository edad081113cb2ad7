package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.collection.ui.CollectionActivity

/** 我的收藏页右上角“编辑”：按当前标签打开收藏夹编辑页（同 ViewClickHandler3 的收藏页分支） */
class EditButtonClickListener(private val activity: CollectionActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        ViewClickHandler3(activity, 4).onClick(v)
    }
}
