/*
 * Reacts to a switch toggle by checking notification permission and then requesting it through the
 * app's permission API. If permission is not yet granted, the over-app status switch in the
 * activity is first set to off. The request then runs with a SwitchStatusAction that carries the
 * activity and the new checked state.
 */
package welderex.hub;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import cn.telleto.android.digitize.module.set.ui.SuspendActivity;
import cn.telleto.android.digitize.module.set.ui.SwitchStatusAction;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.welderex.framework.api.WelderexAppPermissionApi;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationPermissionSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final SuspendActivity activity;

    public NotificationPermissionSwitchListener(SuspendActivity suspendActivity) {
        this.activity = suspendActivity;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SuspendActivity activity = this.activity;
        // Kotlin null check on the stored activity; it throws before any permission call if the
        // activity is null.
        Intrinsics.checkNotNullParameter(activity, "");
        WelderexAppPermissionApi.Companion androidPermissionService = WelderexAppPermissionApi.Companion;
        if (!androidPermissionService.isNotificationPermissionsGranted(activity)) {
            ((SwitchCompat) activity.findCachedView(R.id.sc_overapp_status_switch)).setChecked(false);
        }
        // The request is made on every toggle, whether or not permission was already granted.
        androidPermissionService.requestNotificationPermission(activity, new SwitchStatusAction(activity, isChecked));
    }

}
