package welderex.hub

class NullableCallback(private val onComplete: (() -> UnitValue)?) : () -> UnitValue
{
    override operator fun invoke(): UnitValue
    {
        // A null callback makes this a no-op that still returns UnitValue.
        onComplete?.invoke()
        return UnitValue
    }
}
