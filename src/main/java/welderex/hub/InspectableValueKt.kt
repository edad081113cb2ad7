/*
 * Each default function forwards to its base function. The base functions ignore the value and
 * return null or an empty sequence.
 */
package welderex.hub

import androidx.compose.ui.platform.InspectableValue

// InspectableValue 各项检查信息的默认值

@Suppress("UNUSED_PARAMETER")
fun inspectableValueOf(value: InspectableValue): Any? {
    return null
}

@Suppress("UNUSED_PARAMETER")
fun inspectableName(value: InspectableValue): String? {
    return null
}

@Suppress("UNUSED_PARAMETER")
fun inspectableInfo(value: InspectableValue): Sequence<Any?> {
    return emptySequence()
}

/**
 * Both entry points give the same empty result for any value.
 */
fun defaultInspectableInfo(value: InspectableValue): Sequence<Any?> {
    return inspectableInfo(value)
}

fun defaultInspectableName(value: InspectableValue): String? {
    return inspectableName(value)
}

fun defaultInspectableValueOf(value: InspectableValue): Any? {
    return inspectableValueOf(value)
}
