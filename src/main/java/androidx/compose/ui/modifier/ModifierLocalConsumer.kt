package androidx.compose.ui.modifier

import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier

/**
 * A [Modifier.Element] that reads the [ModifierLocal]s provided by the modifiers before it.
 */
@Stable
interface ModifierLocalConsumer : Modifier.Element {

    /**
     * Called when the [ModifierLocal]s readable by this [ModifierLocalConsumer] have been
     * updated. The current values can be read through [scope].
     */
    fun onModifierLocalsUpdated(scope: ModifierLocalReadScope)
}
