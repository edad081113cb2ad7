/*
 * Shared empty action for parameters that require a () -> Unit.
 */
package cn.telleto.android.digitize.module.base

internal val NoOpAction = {
    //NO-OP
}
