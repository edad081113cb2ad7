/*
 * Forwards each query from the English word dialog to popupDictCallback, passing false and the
 * query text.
 */
package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.widgets.dialog.DialogWordClickForEng

/**
 * 执行点击查词查询
 */
class DictPopupQueryEng (private val baseJsInterface: BaseJsInterface) : DialogWordClickForEng.QueryListener {
    override fun onQuery(query: String) {
        baseJsInterface.popupDictCallback(false, query)
    }
}
