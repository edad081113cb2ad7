/*
 * Adds extension accessors to MutableDoubleState, and each of them reads or writes its single
 * double value.
 */
package welderex.hub

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.snapshots.AutoboxingStateValueProperty

@get:AutoboxingStateValueProperty(preferredPropertyName = "doubleValue")
var MutableDoubleState.boxedValue: Double
    get() = doubleValue
    set(v) { doubleValue = v }

fun MutableDoubleState.valueAsAny(): Any = value

fun MutableDoubleState.setValueFromAny(v: Any) {
    // Any Number is accepted and converted, so Int 3 becomes 3.0. Other types fail the cast.
    value = (v as Number).toDouble()
}

fun MutableDoubleState.readValue(): Double = boxedValue

fun MutableDoubleState.writeValue(v: Double) {
    boxedValue = v
}
