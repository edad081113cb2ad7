/*
 * Free functions that run AwaitPointerEventScope operations with the scope passed as an explicit
 * first argument. The wrappers returning Int, Float, Long or Rect pass the scope and value
 * unchanged to tz0 or ok1 members. The timeout and deadline wrappers form a chain: dispatch calls
 * call, which calls invoke, and invoke runs the block on the scope without using the time.
 * awaitPointerEventOrMain takes a default-argument mask for awaitPointerEvent.
 */
package welderex.hub

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.unit.DpRect

// Forwarders that call the helper implementations directly instead of dispatching through the scope.

fun zeroSize(scope: AwaitPointerEventScope): Size = Size.Zero

/**
 * This adds one hop to invokeIgnoringTimeout; timeMillis is passed along but never applied, so the
 * block is not time-limited.
 */
suspend fun <T> callIgnoringTimeout(
    scope: AwaitPointerEventScope,
    timeMillis: Long,
    block: suspend AwaitPointerEventScope.() -> T
): T = invokeIgnoringTimeout(scope, timeMillis, block)

/**
 * This is the same hop for the deadline variant; a block that never finishes keeps suspending,
 * because no deadline is enforced.
 */
suspend fun <T> callIgnoringDeadline(
    scope: AwaitPointerEventScope,
    timeMillis: Long,
    block: suspend AwaitPointerEventScope.() -> T
): T = invokeIgnoringDeadline(scope, timeMillis, block)

/**
 * Always returns Size.Zero through zeroSize; the scope is never read.
 */
fun defaultZeroSize(scope: AwaitPointerEventScope): Size = zeroSize(scope)

/**
 * Like the wrappers below, this adds no scaling or rounding of its own; the result is whatever the
 * helper returns.
 */
fun longToInt(scope: AwaitPointerEventScope, value: Long): Int = tz0.a(scope, value)

fun floatToInt(scope: AwaitPointerEventScope, value: Float): Int = tz0.b(scope, value)

fun scaledLongToFloat(scope: AwaitPointerEventScope, value: Long): Float = ok1.a(scope, value)

fun convertFloat(scope: AwaitPointerEventScope, value: Float): Float = tz0.c(scope, value)

fun intToFloat(scope: AwaitPointerEventScope, value: Int): Float = tz0.d(scope, value)

fun convertLong(scope: AwaitPointerEventScope, value: Long): Long = tz0.e(scope, value)

fun longToFloat(scope: AwaitPointerEventScope, value: Long): Float = tz0.f(scope, value)

fun transformFloat(scope: AwaitPointerEventScope, value: Float): Float = tz0.g(scope, value)

fun toRect(scope: AwaitPointerEventScope, rect: DpRect): Rect = tz0.h(scope, rect)

fun transformLong(scope: AwaitPointerEventScope, value: Long): Long = tz0.i(scope, value)

fun scaledFloatToLong(scope: AwaitPointerEventScope, value: Float): Long = ok1.b(scope, value)

fun floatToLong(scope: AwaitPointerEventScope, value: Float): Long = tz0.j(scope, value)

fun intToLong(scope: AwaitPointerEventScope, value: Int): Long = tz0.k(scope, value)

/**
 * This is the outermost step of the dispatch, call, invoke chain, and it returns the block's own
 * result.
 */
suspend fun <T> dispatchIgnoringTimeout(
    scope: AwaitPointerEventScope,
    timeMillis: Long,
    block: suspend AwaitPointerEventScope.() -> T
): T = callIgnoringTimeout(scope, timeMillis, block)

/**
 * This is the deadline counterpart of the chain above; timeMillis reaches invokeIgnoringDeadline
 * but is never read there.
 */
suspend fun <T> dispatchIgnoringDeadline(
    scope: AwaitPointerEventScope,
    timeMillis: Long,
    block: suspend AwaitPointerEventScope.() -> T
): T = callIgnoringDeadline(scope, timeMillis, block)

// Bit 0 of defaultMask selects PointerEventPass.Main instead of the given pass.
suspend fun awaitPointerEventOrMain(
    scope: AwaitPointerEventScope,
    pass: PointerEventPass,
    defaultMask: Int,
    marker: Any?
): PointerEvent {
    // A non-null marker throws at once, before any wait, so callers must pass null.
    if (marker != null) {
        throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: awaitPointerEvent")
    }
    // Example: a defaultMask of 1 or 3 waits on Main whatever pass is given; 0 or 2 waits on the
    // given pass, because only bit 0 is tested.
    return scope.awaitPointerEvent(if (defaultMask and 1 != 0) PointerEventPass.Main else pass)
}

// The time argument is ignored; the block runs directly on the scope.
suspend fun <T> invokeIgnoringTimeout(
    scope: AwaitPointerEventScope,
    timeMillis: Long,
    block: suspend AwaitPointerEventScope.() -> T
): T = scope.block()

// The time argument is ignored; the block runs directly on the scope.
suspend fun <T> invokeIgnoringDeadline(
    scope: AwaitPointerEventScope,
    timeMillis: Long,
    block: suspend AwaitPointerEventScope.() -> T
): T = scope.block()
