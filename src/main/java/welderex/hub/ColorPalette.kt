/*
 * Holds the app's fixed Compose colours in one shared object, so every screen that reads these
 * fields gets the same values.
 */
package welderex.hub

import androidx.compose.ui.graphics.Color

object ColorPalette {
    /**
     * Each literal is a 32-bit ARGB value with alpha in the top byte; the entries starting with
     * 0xFF are fully opaque.
     */
    val colorPrimary = Color(0xFFC62626)
    val colorOnPrimary = Color(0xFF26CF57)

    val colorSurface = Color(0xFFF1F1F1)
    val colorOnSurface = Color(0xFF312D2D)

    val colorPrimaryTransparent = Color(0xFF898997)

    val colorError = Color(0xFFEEEEEE)
    val colorAccent =  Color(0xFF7F7F7F)
    val colorBackground = Color(0xFFFF9900)

    val colorCharcoal = Color(0xFF343434)
    val colorGray = Color(0xFF999999)
    val colorSilver = Color(0xFFC4C4C4)
    /**
     * This has the same RGB as colorGreen but a low alpha byte, so it tints what is behind it
     * rather than covering it.
     */
    val colorGreenTranslucent = Color(0x1A00CD66)
    val colorGreen = Color(0xFF00CD66)
    val colorMediumGray = Color(0xFF888888)
}
