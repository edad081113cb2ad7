/*
 * Holds named Compose colours for a theme; Color(Long) reads each number as a packed ARGB value.
 * As a Kotlin object, it initialises once, on first access, running its vals and init blocks from
 * top to bottom.
 */
package welderex.hub

import androidx.compose.ui.graphics.Color

object ThemeColors2 {
    val primaryBlue = Color(4281306864)

    val darkGray = Color(4282927176)

    init {
        Color(4282617161)
        Color(4293546578)
        Color(4283258299)
        Color(4286085260)
        Color(4294956602)
        Color(4293783021)
        Color(4290624957)
        Color(4284962047)
        Color(4285361517)
        Color(4286940549)
        Color(4287993237)
        Color(4281611316)
        Color(4286358392)
    }

    val brightBlue = Color(4280319221)

    val gray = Color(4287861137)

    init {
        Color(4294440951)
        Color(4278945536)
        Color(4280318933)
        Color(4289110947)
        Color(4289287936)
        Color(4292993505)
        Color(4282617161)
        Color(4294573294)
        Color(4294046193)
        Color(4292430848)
        Color(4280629029)
        Color(4294940964)
    }

    val lightGray = Color(4290493371)

    val mediumGray = Color(4284900966)

    init {
        Color(4278545465)
    }
}
