/*
 * A continuation that cannot be used: reading its context or resuming it throws
 * IllegalStateException, and toString returns the same message.
 */
package welderex.hub

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

internal object CompletedContinuation : Continuation<Any?> {
  override val context: CoroutineContext
    get() = error(message)
  override fun resumeWith(result: Result<Any?>) = error(message)
  override fun toString(): String = message
  private val message get() = "This continuation is already complete"
}
