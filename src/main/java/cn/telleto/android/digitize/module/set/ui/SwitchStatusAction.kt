/*
 * Callable that applies the overlay setting through NotificationHelper2, then records it in
 * quickSearchStatus.
 */
package cn.telleto.android.digitize.module.set.ui

import welderex.hub.NotificationHelper2

class SwitchStatusAction(
    val activity: SuspendActivity,
    val enabled: Boolean) : () -> Unit {
    override fun invoke() {
        NotificationHelper2.openSetOverapp(activity, enabled)
        activity.quickSearchStatus = enabled
    }

}
