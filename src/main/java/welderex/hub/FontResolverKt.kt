/*
 * Resolves a font through the given Compose font resolver. When callers omit arguments it fills in
 * a null family, normal weight and style, and all synthesis. The returned state can change as
 * fonts finish loading.
 */
package welderex.hub

import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

fun resolveFontWithDefaults(
    resolver: FontFamily.Resolver,
    fontFamily: FontFamily? = null,
    fontWeight: FontWeight = FontWeight.Normal,
    fontStyle: FontStyle = FontStyle.Normal,
    fontSynthesis: FontSynthesis = FontSynthesis.All
): State<Any> {
    return resolver.resolve(fontFamily, fontWeight, fontStyle, fontSynthesis)
}
