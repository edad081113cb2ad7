package welderex.hub

/**
 * A shared no-op lambda; calling it does nothing and returns Unit.
 */
val UNIT_PROVIDER: () -> Unit = {}
