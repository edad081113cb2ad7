/*
 * Finds a ViewModel class by reflection from the generic superclass declarations in an object's
 * class chain.
 */
package welderex.hub

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

/**
 * 从子类声明的泛型父类（如 BaseVmDbFragment<VM, DB>）中取出第一个类型参数，即 ViewModel 的类
 */
object GenericTypeResolver {

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> getSuperTypeArgument(obj: Any): Class<T> {
        var type: Class<*>? = obj.javaClass
        // The walk goes from the concrete class upward, so the nearest generic superclass wins.
        // Only the first type argument is checked, so a ViewModel given as the second argument is
        // never found.
        while (type != null) {
            val superType = type.genericSuperclass
            if (superType is ParameterizedType) {
                val arg = superType.actualTypeArguments.firstOrNull()
                if (arg is Class<*> && ViewModel::class.java.isAssignableFrom(arg)) {
                    return arg as Class<T>
                }
                // A parameterized argument such as SomeVm<X> is reduced to its raw class.
                if (arg is ParameterizedType) {
                    val raw = arg.rawType
                    if (raw is Class<*> && ViewModel::class.java.isAssignableFrom(raw)) return raw as Class<T>
                }
            }
            type = type.superclass
        }
        // Reached when no class in the chain has a matching first argument.
        throw IllegalArgumentException("no ViewModel type argument in ${obj.javaClass.name}")
    }

    @JvmStatic
    fun getViewModelClass(obj: Any): Class<out ViewModel> = getSuperTypeArgument<ViewModel>(obj)
}
