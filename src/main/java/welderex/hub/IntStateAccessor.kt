/*
 * Compose IntState helpers: a nullable boxed view of intValue, the generic value, and a non-null
 * read through the boxed view.
 */
package welderex.hub

import androidx.compose.runtime.IntState
import androidx.compose.runtime.snapshots.AutoboxingStateValueProperty

// 装箱后的 intValue
@get:AutoboxingStateValueProperty(preferredPropertyName = "intValue")
val IntState.boxedIntValue: Int?
    get() = intValue

fun IntState.stateValue(): Any = value

fun IntState.readIntValue(): Int = boxedIntValue!!
