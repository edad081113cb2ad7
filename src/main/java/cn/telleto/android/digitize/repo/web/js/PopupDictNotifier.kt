/*
 * Tells the page's popupDictCallback to close the dictionary or highlight a query.
 */
package cn.telleto.android.digitize.repo.web.js

import org.json.JSONObject

internal class PopupDictNotifier(private val closeDict: Boolean, private val query: String, private val jsInterface: BaseJsInterface) {

  fun invoke() {
    // For example, closeDict=false with query "run" sends {"action":"highLight","query":"run"}.
    val action = if (closeDict) "closeDict" else "highLight"

    val data = JSONObject()
    data.put("action", action)
    data.put("query", query)

    jsInterface.callJsMethod("popupDictCallback", data)

  }
}
