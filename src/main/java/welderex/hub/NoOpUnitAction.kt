package welderex.hub

/**
 * 空操作
 */
object NoOpUnitAction : Function0<Unit> { override fun invoke() {} }
