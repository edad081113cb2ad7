package welderex.hub

/**
 * Default onAction for WheelTextPicker; invoking it does nothing.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {}
}
