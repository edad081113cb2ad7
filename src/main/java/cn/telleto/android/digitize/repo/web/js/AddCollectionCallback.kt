/*
 * Reports to the page whether a word is in the collection. When run, it looks up the uwid and
 * sends the result to the named JavaScript callback.
 */
package cn.telleto.android.digitize.repo.web.js

import com.welderex.collection.api.DBCollectionApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONException
import org.json.JSONObject

internal class AddCollectionCallback(private val jsInterface: BaseJsInterface, private val uwid: String, private val successCallback: String) : () -> Unit {
  override fun invoke() {
    try {
      WelderexLogApi.error(BaseJsInterface.TAG, "addCollectionDialog uwid: $uwid")
      val isCollected = DBCollectionApi.isWordInCollection(uwid)

      val json = JSONObject()
      json.put("uwid", uwid)
      // The collection state is sent as the string "1" or "0", for example
      // {"uwid":"w1","in_scb":"1"}.
      json.put("in_scb", if (isCollected) "1" else "0")

      WelderexLogApi.error(BaseJsInterface.TAG, "$successCallback---$json")

      jsInterface.callJsMethod(successCallback, json)

    } catch (e: JSONException) {
      WelderexLogApi.exception(BaseJsInterface.TAG, e)
    }
  }
}
