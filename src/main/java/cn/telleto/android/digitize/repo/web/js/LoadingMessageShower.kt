package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import org.json.JSONException
import org.json.JSONObject

internal class LoadingMessageShower(private val jsInterface: BaseJsInterface, private val json: String?) {

  fun invoke() {
    var message = (try { JSONObject(json) } catch (e: JSONException) { JSONObject() }).optString("message")
    // Empty or non-JSON data, or an empty or missing message, falls back to the loading string resource.
    jsInterface.context.showLoadingDialog(if (message.isEmpty()) jsInterface.context.getString(R.string.loading) else message, true)
  }
}
