/*
 * Parses pay parameters from page JSON and starts payment through the view model, routing the
 * result to PurchaseResultHandler.
 */
package cn.telleto.android.digitize.repo.web.js

import org.json.JSONObject

internal class PayStarter(private val jsInterface: BaseJsInterface, private val json: String?) {
  fun invoke() {
    val pj = JSONObject(json)
    val grant = pj.optString("grant")
    val quantity = pj.optString("quantity")

    // A missing grant gives "" and skips payment, while quantity may still be empty.
    if (grant.isNotEmpty()) {
      val baseViewModel = jsInterface.baseViewModel
      // the sixth parameter keeps its default value
      baseViewModel?.startPay(jsInterface.context, quantity, null, grant, null) { PurchaseResultHandler(jsInterface).invoke(it) }
    }
  }
}
