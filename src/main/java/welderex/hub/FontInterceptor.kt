/*
 * Extension functions on PlatformResolveInterceptor that return each font family, weight, style
 * and synthesis argument unchanged, so resolving through them applies no adjustment.
 */
package welderex.hub

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.PlatformResolveInterceptor

fun PlatformResolveInterceptor.resolveFontFamily(fontFamily: FontFamily?): FontFamily? = fontFamily
fun PlatformResolveInterceptor.resolveFontWeight(fontWeight: FontWeight): FontWeight = fontWeight
fun PlatformResolveInterceptor.resolveFontStyle(fontStyle: Int): Int = fontStyle
fun PlatformResolveInterceptor.resolveFontSynthesis(fontSynthesis: Int): Int = fontSynthesis
