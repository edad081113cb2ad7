/*
 * Thin wrappers let callers ask a Compose Composer whether a value has changed. Each typed changed
 * function passes its argument to the matching Composer.changed overload. That overload compares
 * the argument with the value stored at the composer's current slot, records the new value, and
 * returns true when they differ. The remaining annotated functions have empty bodies, so calling
 * them has no effect.
 */
package welderex.hub

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

@ComposeCompilerApi
fun changedByte(composer: Composer, value: Byte): Boolean = composer.changed(value)

@ComposeCompilerApi
fun changedChar(composer: Composer, value: Char): Boolean = composer.changed(value)

@ComposeCompilerApi
fun changedDouble(composer: Composer, value: Double): Boolean = composer.changed(value)

@ComposeCompilerApi
fun changedFloat(composer: Composer, value: Float): Boolean = composer.changed(value)

@ComposeCompilerApi
fun changedInt(composer: Composer, value: Int): Boolean = composer.changed(value)

@ComposeCompilerApi
fun changedLong(composer: Composer, value: Long): Boolean = composer.changed(value)

@ComposeCompilerApi
fun changedShort(composer: Composer, value: Short): Boolean = composer.changed(value)

@ComposeCompilerApi
fun changedBoolean(composer: Composer, value: Boolean): Boolean = composer.changed(value)

/**
 * Value types go through the Any? overload, so they are boxed and compared with equals.
 */
@ComposeCompilerApi
fun changedObject(composer: Composer, value: Any?): Boolean = composer.changed(value)

/**
 * Empty body: a call returns at once without touching composition state.
 */
@ComposeCompilerApi
fun usageRecorder() {}

@InternalComposeApi
fun traceBeginner() {}

@InternalComposeApi
fun traceEnder() {}

@ComposeCompilerApi
fun composeValidator() {}

@ComposeCompilerApi
fun debugEnabler() {}

@ComposeCompilerApi
fun debugDisabler() {}

@InternalComposeApi
fun traceFlusher() {}

@ComposeCompilerApi
fun Checkpoint() {}

@ComposeCompilerApi
fun Release() {}
