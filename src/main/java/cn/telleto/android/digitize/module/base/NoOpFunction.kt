package cn.telleto.android.digitize.module.base

/**
 * Shared do-nothing callback for places that need a non-null () -> Unit.
 */
internal object NoOpFunction : () -> Unit {
    override fun invoke() {}
}
