/*
 * These extensions treat a single Modifier.Element as a one-item modifier chain. Predicates and
 * folds therefore apply only to that element, and chain hands the element and another modifier to
 * ModifierDefaults to be combined.
 */
package welderex.hub

import androidx.compose.ui.Modifier

internal inline fun Modifier.Element.anyElement(predicate: (Modifier.Element) -> Boolean): Boolean {
    return predicate(this)
}

internal inline fun Modifier.Element.allElements(predicate: (Modifier.Element) -> Boolean): Boolean {
    return predicate(this)
}

internal inline fun <R> Modifier.Element.foldIn(initial: R, operation: (R, Modifier.Element) -> R): R {
    return operation(initial, this)
}

/**
 * With only one element, folding from the outside in makes the same single call as foldIn, but
 * with the arguments in reverse order.
 */
internal inline fun <R> Modifier.Element.foldOut(initial: R, operation: (Modifier.Element, R) -> R): R {
    return operation(this, initial)
}

internal infix fun (Modifier.Element).chain(other: Modifier): Modifier {
    return ModifierDefaults.combine(this, other)
}
