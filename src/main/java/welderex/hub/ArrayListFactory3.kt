/*
 * Each call returns a new, empty, mutable ArrayList of strings.
 */
package welderex.hub

object ArrayListFactory3 : () -> MutableList<String> {
  override fun invoke(): MutableList<String> {
    return arrayListOf<String>()
  }
}
