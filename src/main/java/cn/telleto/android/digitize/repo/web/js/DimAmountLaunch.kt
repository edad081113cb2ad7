/*
 * Applies a dim amount sent by the page to the open dialog; with no dialog, or a non-numeric
 * value, nothing happens.
 */
package cn.telleto.android.digitize.repo.web.js

import welderex.hub.applyDimAmount
import kotlinx.coroutines.launch
import org.json.JSONObject

fun BaseJsInterface.dimAmountLaunch(json: String) {
    val dimAmount = JSONObject(json).optString("dimAmount")
    dialogFragment?.let { dialog ->
        dimAmount.toFloatOrNull()?.let { d ->
            dialog.launch { applyDimAmount(dialog, d) }
        }
    }
}
