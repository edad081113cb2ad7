/*
 * A shared (Int, Int) callback that ignores both arguments and does nothing.
 */
package welderex.hub

object NoOpIntPairFunction : (Int, Int) -> Unit {
    override fun invoke(p1: Int, p2: Int) {}
}
