/*
 * Forwards each query from the Chinese word dialog to popupDictCallback with false and the query
 * text.
 */
package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.widgets.dialog.DialogWordShowForChn

class DictPopupQueryChn(private val baseJsInterface: BaseJsInterface) :
    DialogWordShowForChn.OnQueryListener {
    override fun onQuery(query: String) {
        baseJsInterface.popupDictCallback(false, query)
    }
}
