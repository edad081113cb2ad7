/*
 * Holds either a plain success value or a Failure wrapping a Throwable in one inline field. Every
 * accessor tells the two apart by checking whether value is a Failure, so a success of 5 prints
 * Success(5).
 */
package welderex.hub

import java.io.Serializable

@JvmInline
@SinceKotlin("1.3")
value class Result<out T> @PublishedApi internal constructor(
    @PublishedApi
    internal val value: Any?,
) : Serializable {
    val isFailure: Boolean get() = value is Failure

    fun exceptionOrNull(): Throwable? =
        when (value) {
            is Failure -> value.exception
            else -> null
        }

    override fun toString(): String =
        when (value) {
            is Failure -> value.toString()
            else -> "Success($value)"
        }

    @PublishedApi
    internal class Failure(
        @JvmField
        val exception: Throwable,
    ): Serializable {
        /**
         * Failures compare equal when their exceptions are equal.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}
