package welderex.hub

import java.io.Serializable

/**
 * arity is the parameter count. The subclasses here pass 1 for single-argument invokes.
 */
abstract class Lambda<out R>(override val arity: Int) : ArityFunction<R>, Serializable {
    override fun toString(): String = reflectionFactory.renderLambdaToString(this)
}
