/*
 * Acts as an instance factory that looks up DependencyComponent in the container before returning
 * a new CreatedComponent. Its companion computes the last element an integer progression actually
 * reaches.
 */
package welderex.hub

import kotlin.PublishedApi

class ProgressionHelper : InstanceFactory {

    override fun create(container: InstanceContainer): Any {
        container.get(DependencyComponent::class.java)
        return CreatedComponent()
    }

    companion object {
        @JvmStatic
        @PublishedApi
        internal fun getProgressionLastElement(start: Int, endInclusive: Int, step: Int): Int =
            when {
                // Example: start 1, end 9, step 3 gives differenceModulo(9, 1, 3) = 2, so the last
                // element is 7. A negative step mirrors this by adding the difference.
                step > 0 -> if (start >= endInclusive) endInclusive else endInclusive - differenceModulo(
                    endInclusive, start, step
                )

                step < 0 -> if (start <= endInclusive) endInclusive else endInclusive + differenceModulo(
                    start, endInclusive, -step
                )

                else -> throw IllegalArgumentException("Step is zero.")
            }

        /**
         * Shifts a negative remainder into the range 0 until b; for example, mod(-1, 3) is 2.
         */
        private fun mod(a: Int, b: Int): Int {
            val mod = a % b
            return if (mod >= 0) mod else mod + b
        }

        /**
         * Calculates the difference of a and b modulo c, as a non-negative value.
         * c should be positive.
         */
        private fun differenceModulo(a: Int, b: Int, c: Int): Int {
            return mod(mod(a, c) - mod(b, c), c)
        }
    }
}
