/*
 * Shows or hides a toolbar mask and tints the status bar from page JSON, logging errors rather
 * than throwing them.
 */
package cn.telleto.android.digitize.repo.web.js

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ToolbarMaskClickListener
import welderex.hub.StatusBarUtils
import org.json.JSONObject

internal class ToolbarMaskUpdater(private val jsInterface: BaseJsInterface, private val json: String?) {

  fun invoke() {
    try {
      val jsonObject = JSONObject(json)
      val show = jsonObject.optString("show")
      val maskColor = jsonObject.optString("maskColor")

      // A missing or empty maskColor yields null, so the half-black resource colour is used
      // instead.
      val color: Int? = if (maskColor.isNullOrEmpty()) {
        null
      } else {
        // Accepts forms like "#RRGGBB". An unknown value throws before any view changes and lands
        // in the catch below.
        Color.parseColor(maskColor)
      }

      // Only "1" shows the mask, and any other value, including a missing key, hides it.
      if (show == "1") {
        // 显示蒙层
        StatusBarUtils.setStatusBarColor2(jsInterface.context, color ?: ContextCompat.getColor(jsInterface.context, R.color.base_half_black))
        jsInterface.context.findViewById<View>(R.id.toolbar_mask).visibility = View.VISIBLE
        jsInterface.context.findViewById<View>(R.id.toolbar_mask).setBackgroundColor(color ?: ContextCompat.getColor(jsInterface.context, R.color.base_half_black))
        // The click on the mask is forwarded through ToolbarMaskClickListener with index 0.
        jsInterface.context.findViewById<View>(R.id.toolbar_mask).setOnClickListener(ToolbarMaskClickListener(jsInterface, 0))

      } else {
        // 关闭蒙层
        jsInterface.context.findViewById<View>(R.id.toolbar_mask).visibility = View.GONE
        // Hiding ignores maskColor and always resets the status bar to transparent.
        StatusBarUtils.setStatusBarColor2(jsInterface.context, ContextCompat.getColor(jsInterface.context, R.color.base_transparent))
      }

    } catch (e: Exception) {
      WelderexLogApi.exception(BaseJsInterface.TAG, e)
    }
  }
}
