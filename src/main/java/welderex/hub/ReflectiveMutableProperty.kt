/*
 * Mutable one-receiver property reference whose reads and writes are reflective calls on its
 * getter and setter; the constructors only forward owner, name, signature, flags and any bound
 * receiver to MutablePropertyReference1.
 */
package welderex.hub

import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.reflect.KClass
import kotlin.reflect.KDeclarationContainer

class ReflectiveMutableProperty : MutablePropertyReference1 {
    /**
     * A KClass container gives flags 0 and any other container gives 1; no receiver is bound.
     */
    constructor(receiver: KDeclarationContainer, name: String, signature: String) : super(CallableReference.NO_RECEIVER, (receiver as JClassHolder).jClass, name, signature, if (receiver is KClass<*>) 0 else 1)

    override fun get(receiver: Any?): Any? {
        return getter.call(receiver)
    }

    override fun set(receiver: Any?, value: Any?) {
        setter.call(*arrayOf(receiver, value))
    }

    @SinceKotlin("1.4")
    constructor(owner: Class<*>, name: String, signature: String, flags: Int) : super(CallableReference.NO_RECEIVER, owner, name, signature, flags)

    @SinceKotlin("1.4")
    constructor(boundReceiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : super(boundReceiver, owner, name, signature, flags)
}
