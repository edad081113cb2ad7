/*
 * Reports a failed audio URL request twice: once to the user as a toast, and once to the page's
 * onRequestAudioUrlFailed function.
 */
package cn.telleto.android.digitize.repo.web.js

import com.welderex.framework.api.WelderexAppUiApi
import org.json.JSONObject

class AudioUrlFailureTask(
  private val message: String,
  private val errCode: String,
  private val type: String,
  private val uwid: String,
  private val extArgu: JSONObject,
  private val jsInterface: WordPageJsInterface
) {

  suspend fun execute() {
    WelderexAppUiApi.showToast(message)
    // The page gets the error code, type, message, word id and its own extra arguments back in a
    // single object.
    val data = JSONObject()
    data.put("errCode", errCode)
    data.put("type", type)
    data.put("message", message)
    data.put("uwid", uwid)
    data.put("extArgu", extArgu)
    jsInterface.callJsMethod("onRequestAudioUrlFailed", data)
  }
}
