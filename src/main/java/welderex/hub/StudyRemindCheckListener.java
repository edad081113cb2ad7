/*
 * Passes a compound button's checked state to StudyRemindActivity: it sets the remind flag to the
 * new state, then refreshes the remind views.
 */
package welderex.hub;

import android.widget.CompoundButton;

import cn.telleto.android.digitize.module.set.ui.StudyRemindActivity;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public final class StudyRemindCheckListener implements CompoundButton.OnCheckedChangeListener
{
    public final StudyRemindActivity activity;

    public StudyRemindCheckListener(final StudyRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        final StudyRemindActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "");
        final Boolean value = isChecked;
        // The flag is set before the refresh call, so the refresh runs after the new state is
        // stored.
        activity.setRemindEnabled(value);
        activity.refreshRemindViews();
    }
}
