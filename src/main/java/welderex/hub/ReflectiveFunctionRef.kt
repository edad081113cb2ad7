/*
 * An open FunctionReferenceBase subclass. Its three constructors differ in how they supply the
 * receiver, the Java class and the flags, and all pass these through to the same super
 * constructor.
 */
package welderex.hub

import kotlin.SinceKotlin
import kotlin.jvm.internal.CallableReference
import kotlin.reflect.KClass
import kotlin.reflect.KDeclarationContainer

open class ReflectiveFunctionRef : FunctionReferenceBase {
    /**
     * Casts the container to JClassHolder to get its Java class, and sets the flags to 0 for a
     * KClass container and 1 otherwise. No receiver is bound.
     */
    constructor(
        arity: Int,
        container: KDeclarationContainer,
        name: String,
        signature: String,
    ) : super(
        arity,
        CallableReference.NO_RECEIVER,
        (container as JClassHolder).jClass,
        name,
        signature,
        if (container is KClass<*>) 0 else 1
    )

    @SinceKotlin("1.4")
    constructor(
        arity: Int,
        jClass: Class<*>,
        name: String,
        signature: String,
        flags: Int,
    ) : super(
        arity,
        CallableReference.NO_RECEIVER,
        jClass,
        name,
        signature,
        flags
    )

    /**
     * The only constructor that binds a caller-given receiver.
     */
    @SinceKotlin("1.4")
    constructor(
        arity: Int,
        receiver: Any?,
        jClass: Class<*>,
        name: String,
        signature: String,
        flags: Int,
    ) : super(
        arity,
        receiver,
        jClass,
        name,
        signature,
        flags
    )
}
