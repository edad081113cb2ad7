/*
 * Turns an android.resource URI of the form package/type/name into package/numeric-id by looking
 * the name up in that package's resources. Any other URI shape yields null, and an unknown name
 * throws IllegalStateException.
 */
package welderex.hub

import android.net.Uri

internal class AndroidResourceUriFetcher : Transformer2<Uri, Uri> {

    override fun transform(uri: Uri, options: RequestOptions): Uri? {
        if (uri.scheme != "android.resource" ||
            uri.authority.isNullOrBlank() ||
            uri.pathSegments.size != 2) {
            return null
        }

        val packageName = uri.authority ?: ""
        val resources = options.context.packageManager.getResourcesForApplication(packageName)
        val id = resources.getIdentifier(uri.pathSegments[1], uri.pathSegments[0], packageName)
        check(id != 0) { "Invalid android.resource URI: $uri" }
        return Uri.parse("android.resource://$packageName/$id")
    }
}
