/*
 * Chains two Modifiers, but returns the first unchanged when the second is the empty Modifier
 * companion, so no wrapper is allocated.
 */
package welderex.hub

import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.Modifier

object ModifierUtils {
    @JvmStatic
    fun combine(base: Modifier, other: Modifier): Modifier =
        if (other === Modifier) base else CombinedModifier(base, other)

    @JvmStatic
    fun combineModifiers(m1: Modifier, m2: Modifier): Modifier = combine(m1, m2)
}
