package welderex.hub

// Function that does nothing and returns Unit.
object UnitSupplier3 : () -> Unit {
    /**
     * Stateless, so one instance serves as any no-op callback.
     */
    override fun invoke(): Unit {
        return Unit
    }
}
