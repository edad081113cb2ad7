/*
 * Wraps a map of named entries, with equality and hashing delegated to that map and iteration as
 * key/value pairs; Builder starts from a mutable copy of another instance's map.
 */
package welderex.hub

class Parameters(val entries: Map<String, Entry>) : Iterable<Pair<String, Parameters.Entry>> {

  companion object {
    @JvmField
    val EMPTY = Parameters()
  }

  constructor() : this(emptyMap())

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Parameters || entries != other.entries) return false

    return true
  }

  override fun hashCode(): Int {
    return entries.hashCode()
  }

  override fun iterator(): Iterator<Pair<String, Entry>> {
    // Iteration walks a list built from the map at call time, so it follows the map's order.
    return entries.map { (key, value) -> key to value }.iterator()
  }

  override fun toString(): String {
    return "Parameters(entries=$entries)"
  }

  data class Entry(val value: Any?, val memoryCacheKey: String?)

  class Builder(parameters: Parameters) {

    val map = parameters.entries.toMutableMap()
  }
}
