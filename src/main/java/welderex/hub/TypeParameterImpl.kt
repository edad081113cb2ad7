/*
 * Implements KTypeParameter with equality and hashing based only on identifier and name, so
 * variance and reification do not affect them. toString puts "in " or "out " before the name for
 * those variances.
 */
package welderex.hub

import kotlin.SinceKotlin
import kotlin.jvm.Volatile
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.KVariance
import kotlin.reflect.typeOf

@SinceKotlin("1.4")
class TypeParameterImpl(
    private val identifier: Any?,
    override val name: String,
    override val variance: KVariance,
    override val isReified: Boolean
) : KTypeParameter {
    @Volatile
    private var upperBoundsCache: List<KType>? = null

    /**
     * Bounds are always a one-element list of nullable Any, built on first read and cached in a
     * volatile field; concurrent first reads may each build one.
     */
    override val upperBounds: List<KType>
        get() = upperBoundsCache ?: listOf(typeOf<Any?>()).also { upperBoundsCache = it }

    override fun equals(other: Any?): Boolean =
        other is TypeParameterImpl &&
                identifier == other.identifier &&
                name == other.name

    override fun hashCode(): Int =
        ((identifier?.hashCode() ?: 0) * 31) + name.hashCode()

    override fun toString(): String = buildString {
        when (variance) {
            KVariance.INVARIANT -> {}
            KVariance.IN -> append("in ")
            KVariance.OUT -> append("out ")
        }
        append(name)
    }
}
