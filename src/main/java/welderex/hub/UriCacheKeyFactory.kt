/*
 * Builds a string key for a Uri. android.resource Uris get the night-mode bits of uiMode appended,
 * so day and night give different keys; every other Uri uses its plain string.
 */
package welderex.hub

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri

class UriCacheKeyFactory : TextFormatter<Uri> {
    override fun formatText(data: Uri, options: RenderScope): String {
        // android.resource 的 uri 带上当前夜间模式
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // With night mode on, this appends "-32" (UI_MODE_NIGHT_YES).
            data.toString() + "-" + (options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } else {
            data.toString()
        }
    }
}
