package welderex.hub

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri

/**
 * Maps a resource id to an android.resource [Uri], or null when no such resource exists.
 */
internal class ResourceUriResolver : Transformer2<Any> {

    override fun resolve(any: Any, scope: RenderScope): Uri? {
        // A non-Number argument throws ClassCastException, and fractional numbers are truncated by
        // toInt.
        val id = (any as Number).toInt()
        return scope.context.let {
            var i = id
            var uri: Uri? = null
            try {
                val name = it.resources.getResourceEntryName(i)
                if (name != null) {
                    uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + it.packageName + "/$i")
                }
            } catch (e: Resources.NotFoundException) {
                // ignore
            }
            uri
        }
    }
}
