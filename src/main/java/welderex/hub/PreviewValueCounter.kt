/*
 * Counts the values of a Compose preview parameter provider. countPreviewValues only delegates to
 * countValues, and both are static so Java callers can use them.
 */
package welderex.hub

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import java.io.IOException

class PreviewValueCounter<T> {
    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun countValues(provider: PreviewParameterProvider<*>): Int {
            return provider.values.count()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun countPreviewValues(provider: PreviewParameterProvider<*>): Int {
            return countValues(provider)
        }
    }
}
