package welderex.hub

import kotlin.reflect.KCallable

/**
 * A declaration container backed only by its Java class, used where Kotlin reflection is not available.
 */
@SinceKotlin("1.1")
class ReflectionFreeKClass(
    override val jClass: Class<*>,
    moduleName: String
) : JClassHolder {

    /**
     * Listing members needs Kotlin reflection, so this always throws
     * ReflectionNotAvailableException.
     */
    override val members: Collection<KCallable<*>>
        get() = throw ReflectionNotAvailableException()

    /**
     * Equality and hash use only jClass; moduleName plays no part.
     */
    override fun equals(other: Any?): Boolean =
        other is ReflectionFreeKClass && jClass == other.jClass

    override fun hashCode(): Int =
        jClass.hashCode()

    override fun toString(): String =
        jClass.toString() + " (Kotlin reflection is not available)"
}
