package welderex.hub

class NullableCallback(private val onComplete: ZeroArgFunction<UnitValue>?) : ZeroArgFunction<UnitValue>
{
    override operator fun invoke(): UnitValue
    {
        // A null callback makes this a no-op that still returns UnitValue.
        onComplete?.invoke()
        return UnitValue
    }
}
