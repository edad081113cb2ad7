/*
 * A stateless function object that returns the iterator of whatever sequence it receives.
 */
package welderex.hub

internal object IteratorMapper:(Sequence<Any?>)->Iterator<Any?>{
    override fun invoke(context:Sequence<Any?>) = context.iterator()
}
