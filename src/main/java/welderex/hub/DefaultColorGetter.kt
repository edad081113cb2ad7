/*
 * Zero-argument function that returns the default color, looking up its color resource again on
 * every call.
 */
package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppUiApi

object DefaultColorGetter : () -> Int {
    override fun invoke(): Int {
        return WelderexAppUiApi.getCompatColor(R.color.hdb_default_color)
    }
}
