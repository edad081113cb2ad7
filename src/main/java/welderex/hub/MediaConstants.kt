/*
 * Builds a media key from the app type id once.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi

/**
 * 媒体 Key
 */
object MediaConstants {
    @JvmField
    val MEDIA_KEY = "media_${WelderexAppEnvApi.getAtypeId()}"
}
