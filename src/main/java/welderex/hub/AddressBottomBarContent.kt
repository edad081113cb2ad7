/*
 * Composable content, taking an animated-visibility scope, a composer and an int, that places a
 * location-area selection dialog at the bottom center of the enclosing box. The dialog shows the
 * current list from the areas State and gets two callbacks built over the shared mutable states: a
 * VisibilityToggle over the visibility state as onDismiss, and a TripleStateUpdater over the name,
 * phone, address and visibility states as onSubmit.
 */
package welderex.hub

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.welderex.shop.pojo.LocationAreaInfo

class AddressBottomBarContent(
    val boxScope: BoxScope,
    val visibleState: MutableState<Boolean>,
    val nameState: MutableState<String>,
    val phoneState: MutableState<String>,
    val addressState: MutableState<String>,
    val locationAreas: State<List<LocationAreaInfo>>
) : TriFunction<AnimatedVisibilityScope?, Composer?, Int, Unit> {
    override fun invoke(p1: AnimatedVisibilityScope?, p2: Composer?, p3: Int) {
        // align exists only inside BoxScope, so the stored scope of the outer box is entered to
        // build this bottom-center modifier.
        val toBottomCenter: Modifier = with(boxScope) { Modifier.align(Alignment.BottomCenter) }
        Box(modifier = toBottomCenter) {
            LocationAreaSelectDialog(
                listItem = locationAreas.value,
                onDismiss = remember(visibleState) { VisibilityToggle(visibleState) },
                onSubmit = remember(nameState, phoneState, addressState, visibleState) {
                    // Keyed on the four state objects, remember keeps the same updater across
                    // recompositions and builds a new one only when one of those objects changes.
                    TripleStateUpdater(
                        nameState = nameState, phoneState = phoneState,
                        addressState = addressState, visibleState = visibleState
                    )
                }
            )
        }
    }

}
