/*
 * Navigation popUpTo option block that turns on saving the popped destinations' state.
 */
package welderex.hub

import androidx.navigation.PopUpToBuilder

object PopUpToSaveStateLambda : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.saveState = true
    }
}
