/*
 * Computes the value anew on every call rather than caching it, and returns dip2px's result typed
 * as Any.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppUiApi

/**
 * 44dp 对应的像素值
 */
object ToolbarHeightProvider : Function0<Any> {
    override fun invoke(): Any {
        return WelderexAppUiApi.Companion.dip2px(44.0F)
    }
}
