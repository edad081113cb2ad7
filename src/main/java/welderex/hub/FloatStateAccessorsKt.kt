/*
 * Helpers read and write a MutableFloatState either as a primitive Float or through its boxed
 * value property.
 */
package welderex.hub

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.snapshots.AutoboxingStateValueProperty

@get:AutoboxingStateValueProperty(preferredPropertyName = "floatValue")
var MutableFloatState.float: Float
    get() = floatValue
    set(value) {
        floatValue = value
    }

/**
 * Returns the boxed Float from the generic value property.
 */
fun readValue(state: MutableFloatState): Any? = state.value

fun writeValue(state: MutableFloatState, value: Any?) {
    // A non-Number argument throws ClassCastException; any Number is narrowed, so Int 3 is stored
    // as 3.0f.
    state.value = (value as Number).toFloat()
}

fun readFloat(state: MutableFloatState): Float = state.float

fun writeFloat(state: MutableFloatState, value: Float) {
    state.float = value
}
