package welderex.hub

/**
 * Does nothing and returns Unit, so it can serve as a no-op callback.
 */
object UnitInvoker : () -> Unit {
  override fun invoke(): Unit {
    return Unit
  }
}
