/*
 * Base for function objects with a fixed arity whose toString renders their signature from the
 * invoke method found by reflection.
 */
package welderex.hub

import java.io.Serializable

abstract class Lambda<R>(override val arity: Int) : ArityFunction<R>, Serializable {
    override fun toString(): String = reflectionFactory.renderLambdaToString(this)
}

/** 把 lambda 渲染为 "(参数类型) -> 返回类型" 的文本，取其 arity 个参数的 invoke 方法 */
internal object reflectionFactory {
    fun renderLambdaToString(lambda: Lambda<*>): String {
        // For an invoke(Int): Unit override, the bridge invoke(Object) is skipped and the text is
        // "(int) -> void"; no match gives the class name.
        val invoke = lambda.javaClass.methods.firstOrNull { it.name == "invoke" && it.parameterTypes.size == lambda.arity && !it.isBridge }
            ?: return lambda.javaClass.name
        return invoke.parameterTypes.joinToString(", ", "(", ")") { it.name } + " -> " + invoke.returnType.name
    }
}
