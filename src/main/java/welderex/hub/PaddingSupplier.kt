/*
 * A lambda returning 24 dp converted to pixels by WelderexAppUiApi, recomputed on every call and
 * typed as Any.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppUiApi

val paddingSupplier: () -> Any = { WelderexAppUiApi.dip2px(24f) }
