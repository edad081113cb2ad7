/*
 * Private lambda that returns WelderexAppUiApi.dip2px(7f), computed again on each call.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppUiApi

private val sevenDp = {
    WelderexAppUiApi.dip2px(7f)
}
