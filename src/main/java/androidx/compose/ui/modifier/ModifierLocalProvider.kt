package androidx.compose.ui.modifier

import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier

/**
 * A type of [Modifier.Element] that provides a [value] for the [ModifierLocal] identified by [key].
 */
@Stable
interface ModifierLocalProvider<T> : Modifier.Element {

    /**
     * The key for this [Modifier.Element]. This is the key that children can use to read the
     * provided value.
     */
    val key: ProvidableModifierLocal<T>

    /**
     * The value provided by this [ModifierLocalProvider].
     */
    val value: T
}
