package welderex.hub

/**
 * Does nothing and returns UnitValue, so it can serve as a no-op callback.
 */
object UnitInvoker : () -> UnitValue {
  override fun invoke(): UnitValue {
    return UnitValue
  }
}
