package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo
import org.json.JSONObject

class LessonPurchaseResultHandler(
  private val studyMode: String,
  private val dtype: String,
  private val successCallback: String?,
  private val lessonInterface: LessonJsInterface
) : (AppPurchaseResultInfo) -> Unit {

  override fun invoke(info: AppPurchaseResultInfo) {
    // A failed payment changes nothing: no product record and no page call.
    if (info.payStatus) {
      // Ownership is saved only in study mode "1", stamped with server time.
      if (studyMode == "1") {
        DBStudyBookApi.saveUserProduct(dtype, WelderexAppEnvApi.getServertime())
      }
      // A null or empty callback name falls back to updatePage; otherwise the named callback gets
      // state "1".
      val isJs = successCallback.isNullOrEmpty()
      if (isJs) {
        lessonInterface.callJsMethod("updatePage")
      } else {
        val json = JSONObject()
        json.put("state", "1")
        lessonInterface.callJsMethod(successCallback!!, json)
      }
    }
  }
}
