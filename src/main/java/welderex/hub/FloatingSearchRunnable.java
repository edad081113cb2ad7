/*
 * Deferred action for the floating search window. It first hides the floating search if it is
 * visible, then logs a usage event, then asks the activity to jump to the entry given by uwid and
 * word, so the overlay is gone before the jump is sent.
 */
package welderex.hub;

import cn.telleto.android.digitize.module.dict.ui.FloatingSearchActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FloatingSearchRunnable implements Runnable {
    public final FloatingSearchActivity activity;
    public final String uwid;
    public final String word;

    public FloatingSearchRunnable(FloatingSearchActivity activity, String uwid, String word) {
        this.activity = activity;
        this.uwid = uwid;
        this.word = word;
    }

    @Override
    public final void run() {
        FloatingSearchActivity floatingSearchActivity = this.activity;
        Intrinsics.checkNotNullParameter(floatingSearchActivity, "this$0");
        String uwid = this.uwid;
        // Only uwid is null-checked; word is passed on as it is, null included.
        Intrinsics.checkNotNullParameter(uwid, "$uwid");
        floatingSearchActivity.hideFloatingSearchIfVisible();
        LogHelper.instance().addEventLog("_悬浮搜索", "app_013");
        floatingSearchActivity.sendUwidJumpEvent(uwid, this.word);
    }
}
