/*
 * A mutable property reference whose get and set go through reflective getter.call and
 * setter.call. The first two constructors pass no bound receiver, and the third forwards the given
 * receiver unchanged.
 */
package welderex.hub

import kotlin.SinceKotlin
import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KClass
import kotlin.reflect.KDeclarationContainer

open class ReflectivePropertyRef : MutablePropertyReference0 {
        /**
         * The owner is cast to JClassHolder, so any other owner throws ClassCastException; flags
         * become 1 when the owner is not a KClass, otherwise 0.
         */
        constructor(owner: KDeclarationContainer, name: String, signature: String) : super(
            CallableReference.NO_RECEIVER, (owner as JClassHolder).jClass, name, signature,
            if (owner !is KClass<*>) 1 else 0
        )

        override fun get(): Any? {
            return getter.call()
        }

        override fun set(value: Any?) {
            setter.call(value)
        }

        @SinceKotlin(version = "1.4")
        constructor(jClass: Class<*>, name: String, signature: String, flags: Int) : super(
            CallableReference.NO_RECEIVER, jClass, name, signature, flags
        )

        @SinceKotlin(version = "1.4")
        constructor(receiver: Any?, jClass: Class<*>, name: String, signature: String, flags: Int) : super(
            receiver, jClass, name, signature, flags
        )
    }
