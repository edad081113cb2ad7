package welderex.hub;

import cn.telleto.android.digitize.module.dict.ui.FloatingSearchActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FloatingSearchRunnable implements Runnable {
    public final FloatingSearchActivity activity;
    public final String uwid;
    public final String word;

    public FloatingSearchRunnable(FloatingSearchActivity floatingSearchActivity, String str, String str2) {
        this.activity = floatingSearchActivity;
        this.uwid = str;
        this.word = str2;
    }

    /**
     * The uwid must be non-null or the check throws; word may be null. The popup is dismissed and
     * the event logged before the jump is sent.
     */
    @Override
    public final void run() {
        FloatingSearchActivity floatingSearchActivity = this.activity;
        Intrinsics.checkNotNullParameter(floatingSearchActivity, "this$0");
        String str = this.uwid;
        Intrinsics.checkNotNullParameter(str, "$uwid");
        floatingSearchActivity.hideFloatingSearchIfVisible();
        LogHelper.instance().addEventLog("_悬浮搜索", "app_013");
        floatingSearchActivity.sendUwidJumpEvent(str, this.word);
    }
}
