/*
 * Adapts a plain function so it can be invoked as a lambda.
 */
package welderex.hub

import kotlin.jvm.internal.Lambda

/**
 * Invokes the wrapped [callback].
 */
class CallbackInvoker2(private val callback: Function0<Unit>) : Lambda<Unit>(0), Function0<Unit> {
  override fun invoke() {
    callback()
  }
}
