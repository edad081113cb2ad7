/*
 * Looks up a typeface by the membership checker's fontPath each time it is invoked.
 */
package welderex.hub

import android.graphics.Typeface

import com.welderex.framework.api.WelderexAppResApi

val TypefaceProvider: () -> Typeface? = {
    val client = MembershipManager.MembershipChecker
    WelderexAppResApi.getTypefaceByName(client.fontPath)
}
