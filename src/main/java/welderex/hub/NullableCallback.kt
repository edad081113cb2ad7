package welderex.hub

class NullableCallback(private val onComplete: (() -> Unit)?) : () -> Unit
{
    override operator fun invoke(): Unit
    {
        // A null callback makes this a no-op that still returns Unit.
        onComplete?.invoke()
        return Unit
    }
}
