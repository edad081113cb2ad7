/*
 * Declares sequence builders over the package's own sequence types. The iterator-backed sequence
 * and the no-argument generator are wrapped with constrainOnce, because each hands out the same
 * single iterator or generator state. The suppression allows the internal
 * LowPriorityInOverloadResolution annotation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package welderex.hub

import kotlin.internal.LowPriorityInOverloadResolution

fun <T: Any> Iterator<T>.asSequence(): Sequence<T> {
    return object : Sequence<T> {
        override fun iterator(): Iterator<T> = this@asSequence
    }.constrainOnce()
}

fun <T> Sequence<T>.constrainOnce(): Sequence<T> {
    // A sequence that is already wrapped is returned as is, so repeated calls never nest wrappers.
    return if (this is ConstrainedOnceSequence<*>) this else ConstrainedOnceSequence(this)
}

fun <T: Any> Sequence<Sequence<T>>.flatten(): Sequence<T> {
    val iterator: (Sequence<T>) -> Iterator<T> = { it.iterator() }
    // A TransformingSequence is unwrapped, so its source and transformer feed FlatteningSequence
    // directly rather than through an extra layer.
    if (this is TransformingSequence<*, *>) {
        @Suppress("UNCHECKED_CAST")
        val transforming = this as TransformingSequence<Any?, Sequence<T>>
        return FlatteningSequence(transforming.sequence, transforming.transformer, iterator)
    }
    return FlatteningSequence(this, { it }, iterator)
}

fun <T: Any> generateSequence(nextFunction: () -> T): Sequence<T> =
    GeneratorSequence(nextFunction, { nextFunction() }).constrainOnce()

@LowPriorityInOverloadResolution
fun <T: Any> generateSequence(seed: T?, nextFunction: (T) -> T?): Sequence<T> {
    // A null seed gives EmptySequence without ever calling nextFunction.
    return if (seed == null) EmptySequence else GeneratorSequence({ seed }, nextFunction)
}

fun <T> sequenceOf(vararg elements: T): Sequence<T> =
    if (elements.isEmpty()) EmptySequence else elements.asSequence()
