/*
 * These infix and fold extensions add no logic of their own; each passes its arguments unchanged
 * to anyMatches, allMatch, foldInStep, foldOutStep or ModifierUtils.combine.
 */
package welderex.hub

import androidx.compose.ui.Modifier
import androidx.compose.ui.modifier.ModifierLocalProvider

// Element operations of a ModifierLocalProvider, forwarded to the shared modifier helpers.

infix fun ModifierLocalProvider<*>.anyInChain(predicate: (Modifier.Element) -> Boolean): Boolean = anyMatches(predicate)

infix fun ModifierLocalProvider<*>.allInChain(predicate: (Modifier.Element) -> Boolean): Boolean = allMatch(predicate)

/**
 * The accumulator is untyped and the element may be null, so operation must handle both.
 */
fun ModifierLocalProvider<*>.foldInChain(initial: Any?, operation: (Any?, Modifier.Element?) -> Any?): Any? = foldInStep(initial, operation)

fun ModifierLocalProvider<*>.foldOutChain(initial: Any?, operation: (Any?, Modifier.Element?) -> Any?): Any? = foldOutStep(initial, operation)

/**
 * The provider goes first and the given modifier second.
 */
infix fun ModifierLocalProvider<*>.thenModifier(modifier: Modifier): Modifier = ModifierUtils.combine(this, modifier)
