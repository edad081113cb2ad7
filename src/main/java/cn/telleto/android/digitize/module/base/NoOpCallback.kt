/*
 * ActionCallback whose confirm and cancel both do nothing, registered by BaseActivity.
 */
package cn.telleto.android.digitize.module.base

import welderex.hub.ActionCallback

class NoOpCallback : ActionCallback {
    override fun onConfirm() {}
    override fun onCancel() {}
}
