/*
 * Wraps MutableIntState access in helpers. intStateValue and the read/write pair use the unboxed
 * intValue, while the boxed pair goes through value.
 */
package welderex.hub

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.AutoboxingStateValueProperty

@get:AutoboxingStateValueProperty(preferredPropertyName = "intValue")
internal var MutableIntState.intStateValue: Int
    get() = intValue
    set(value) {
        intValue = value
    }

internal fun MutableIntState.boxedValue(): Any = value

internal fun MutableIntState.setBoxedValue(newValue: Any?) {
    // Accepts any Number and truncates it with toInt, so 3.9 becomes 3; a null or non-numeric
    // argument makes the cast throw.
    value = (newValue as Number).toInt()
}

internal fun MutableIntState.readIntValue(): Int = intStateValue

internal fun MutableIntState.writeIntValue(newValue: Int) {
    intStateValue = newValue
}
