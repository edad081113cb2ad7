/*
 * Combines a plugin-set provider with companion helpers: an attribute id array, a QQ permission
 * check that reports failures, and default Compose selector styling.
 */
package welderex.hub

import android.text.TextUtils
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

class WheelPickerDefaults : AttributeProvider {
    /**
     * Collects every PluginSet.Plugin registered in the container into a single PluginSet.
     */
    override fun convert(container: DependencyContainer): PluginSet {
        val strVal = container.getAll(PluginSet.Plugin::class.java)
        return PluginSet(strVal)
    }

    companion object {
        val ATTRS = intArrayOf(
            R.attr.css, R.attr.svg
        )

        // Returns true when QQ login and sharing may not be used.
        fun checkPermission(
            tag: String,
            callback: SelectionCallback?
        ): Boolean {
            val session: QqAuth.Session? = null
            // The check passes only when permission is granted and the session has a non-empty
            // openId. Otherwise it logs, reports code -6 with the same message as both texts to
            // the callback if one is given, and returns true.
            if (!(TencentApi.permissionGranted && !TextUtils.isEmpty(session?.token?.openId))) {
                LogUtils.logInfo(tag, "permission not granted")
                if (callback != null) {
                    ErrorReporter.report(
                        -6,
                        "用户未授权，暂时无法使用QQ登录及分享等功能",
                        "用户未授权，暂时无法使用QQ登录及分享等功能", callback
                    )
                }
                return true
            }
            return false
        }

        /**
         * Must run in composition because it reads MaterialTheme. Only the shape and fill can be
         * overridden; the 1 dp primary-colored border is fixed.
         */
        @Composable
        fun selectorProperties(
            selectedShape: Shape = RoundedCornerShape(16.dp),
            selectedColor: Color = MaterialTheme.colors.primary.copy(alpha = 0.2f)
        ): DefaultSelectorProperties {
            val border = BorderStroke(1.dp, MaterialTheme.colors.primary)
            return DefaultSelectorProperties(true, selectedShape, selectedColor, border)
        }
    }

}
