/*
 * A shared Int callback that ignores its argument.
 */
package welderex.hub

object NoOpIntConsumer : Function1<Int, Unit> {
    override fun invoke(value: Int) {}
}
