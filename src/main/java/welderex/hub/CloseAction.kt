package welderex.hub

/**
 * Callable that forwards to the target's onCancel; with a null target it does nothing.
 */
class CloseAction(private val target: AiTranslationCallback?) : () -> Unit {
    override fun invoke() { target?.onCancel() }
}
