/*
 * A shared popUpTo configuration that sets inclusive to false, so the target destination itself
 * stays on the back stack.
 */
package welderex.hub

import androidx.navigation.PopUpToBuilder

internal class PopUpNonInclusive : Function1<PopUpToBuilder, Unit> {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = false
    }

    companion object {
        @JvmField
        val INSTANCE = PopUpNonInclusive()
    }
}
