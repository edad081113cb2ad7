/*
 * Lambda that converts 10 dp to pixels through WelderexAppUiApi.dip2px on each call.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppUiApi

val dip10Provider = {
    WelderexAppUiApi.dip2px(
        10f
    )
}
