/*
 * A BasePropertyReference whose get() reads the value by calling its getter. The first two
 * constructors pass the flags through. The container form requires a JClassContainer, since the
 * cast throws otherwise, takes its Java class, and sets flags to 1 for a non-KClass container and
 * to 0 otherwise.
 */
package welderex.hub

import kotlin.jvm.internal.CallableReference
import kotlin.reflect.KClass
import kotlin.reflect.KDeclarationContainer

open class PropertyReferenceWrapper : BasePropertyReference {
    @SinceKotlin("1.4")
    constructor(receiver: Any?, c: Class<*>?, name: String, signature: String, flags: Int) : super(
        receiver, c, name, signature, flags
    )

    @SinceKotlin("1.4")
    constructor(c: Class<*>?, name: String, signature: String, flags: Int) : super(
        CallableReference.NO_RECEIVER, c, name, signature, flags
    )

    constructor(container: KDeclarationContainer, name: String, signature: String) : super(
        CallableReference.NO_RECEIVER,
        (container as JClassContainer).jClass,
        name,
        signature,
        if (container !is KClass<*>) 1 else 0
    )

    override fun get(): Any? {
        return getter.call()
    }
}
