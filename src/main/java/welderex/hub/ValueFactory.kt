package welderex.hub

/**
 * As a fun interface it can be written as a lambda; out R lets a supplier of a subtype stand in
 * for a supertype.
 */
fun interface ValueFactory<out R> : Function<R> {
    /**
     * A factory function to produce values of type [R].
     */
    operator fun invoke(): R
}
