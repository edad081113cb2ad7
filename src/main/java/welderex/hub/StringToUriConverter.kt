/*
 * Turns a string into a Uri with Uri.parse; the options argument is ignored.
 */
package welderex.hub

import android.net.Uri

class StringToUriConverter : Transformer2<String> {
    override fun transform(value: String, options: RequestOptions): Uri {
        return Uri.parse(value)
    }
}
