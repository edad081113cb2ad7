package welderex.hub

import java.io.File

object CacheFileResolver {
    fun resolveCacheFile(file: File): File {
        var parent = File("image_cache")
        val path = parent.path
        val separator = File.separatorChar
        // With the relative path "image_cache", first is -1, so a file "/data/x" resolves to
        // "/data/x/image_cache".
        val first = path.indexOf(separator)
        // Length of the root prefix of the cache path; 0 means it is relative
        val prefixLength = if (first == 0) {
            if (path.length > 1 && path[1] == separator) {
                // UNC path: the root ends after the share name
                val serverEnd = path.indexOf(separator, 2)
                if (serverEnd >= 0) {
                    val shareEnd = path.indexOf(separator, serverEnd + 1)
                    if (shareEnd >= 0) shareEnd + 1 else path.length
                } else {
                    1
                }
            } else {
                1
            }
        } else if (first > 0 && path[first - 1] == ':') {
            first + 1
        } else if (first == -1 && path.endsWith(':')) {
            path.length
        } else {
            0
        }
        // A relative cache path is resolved against the given file
        if (prefixLength <= 0) {
            val childString = file.toString()
            // A separator is added only when the file path lacks a trailing one. An empty file
            // path yields just "image_cache".
            parent = if (childString.isNotEmpty() && !childString.endsWith(File.separatorChar)) {
                File(StringBuilder(childString).append(File.separatorChar).append(parent).toString())
            } else {
                File(childString + parent)
            }
        }
        return parent
    }
}
