/*
 * Base set that equals any Set with the same size and elements, and hashes as the sum of element
 * hashes, with null counting as zero.
 */
package welderex.hub

@SinceKotlin("1.1")
abstract class ReadOnlySet<out E> : q0<E>(), Set<E> {

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Set<*>) return false
    return size == other.size && containsAll(other as Collection<E>)
  }

  override fun hashCode(): Int {
    var hash = 0
    for (element in this) {
      hash += element?.hashCode() ?: 0
    }
    return hash
  }

  override fun iterator(): Iterator<E> {
    throw UnsupportedOperationException("Operation is not supported for read-only collection")
  }

  companion object
}
