package welderex.hub

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

//父类为范型时拿到父类参数
fun getSuperTypeArgument(obj: Any): Type {
    val genericSuperclass = obj.javaClass.genericSuperclass
    // Throws ClassCastException when the direct superclass has no type arguments.
    val type = genericSuperclass as ParameterizedType

    // Only the first type argument is returned.
    return type.actualTypeArguments[0]
}
