/*
 * Abstract base for suspend lambdas with a fixed arity; with no completion it prints itself as a
 * lambda through Kotlin reflection, otherwise as its continuation.
 */
package welderex.hub

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

@SinceKotlin("1.3")
abstract class ArityLambda(
  override val arity: Int,
  completion: Continuation<Any?>?,
) : RestrictedContinuationImpl(completion), FunctionBase<Any?> {

  constructor(arity: Int) : this(arity, null)

  override fun toString(): String =
    if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
