/*
 * Runnable with two jobs chosen by kind. Kind 0 turns a gallery's scroll offset into the current
 * item position. Any other kind sets up a login title bar with title text and a close icon, and
 * sets the visibility of two login views.
 */
package welderex.hub;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.galleryrecycler.GalleryRecyclerView;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public final class ViewUpdateTask2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ViewUpdateTask2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // i is reused: in kind 0 it holds the decoration spacing, and otherwise it is a flag for a
        // non-empty title.
        int i = 0;
        switch (kind) {
            case 0:
                GalleryScrollTracker tracker = (GalleryScrollTracker) first;
                RecyclerView galleryRecyclerView = (RecyclerView) second;
                Intrinsics.checkNotNullParameter(tracker, "");
                Intrinsics.checkNotNullParameter(galleryRecyclerView, "$recyclerView");
                GalleryRecyclerView visual = tracker.galleryView;
                SpacingItemDecoration mDecoration = visual == null ? null : visual.getMDecoration();
                if (mDecoration != null) {
                    i = mDecoration.space;
                }
                // Position is the offset divided by the spacing, truncated: offset 250 with space
                // 100 gives 2.5, so the position is 2. With no decoration, i stays 0 and the float
                // division yields an infinity or NaN, which the int cast turns into an int limit
                // or 0.
                float exactPosition = ((float) tracker.scrollOffset) / ((float) i);
                int position = (int) exactPosition;
                float offset = exactPosition - ((float) position);
                tracker.currentPosition = position;
                // 本版本的 GalleryRecyclerView 没有条目缩放动画（无 AnimManager），只记下当前位置
                return;
            default:
                ViewGroup viewGroup = (ViewGroup) first;
                String str = (String) second;
                Intrinsics.checkNotNullParameter(viewGroup, "$this_apply");
                View titleView = viewGroup.findViewById(R.id.tv_title);
                // A null or empty title sets the text to an empty string instead of the given one.
                if (str != null && str.length() != 0) {
                    i = 1;
                }
                ((TextView) titleView).setText(i == 0 ? "" : str);
                ((ImageView) viewGroup.findViewById(R.id.iv_back)).setImageResource(R.drawable.account_ic_title_close);
                // The other-login area is shown and the mobile-bind switch is hidden. The Kotlin
                // checks throw if either view is missing from the layout.
                View otherLoginRoot = viewGroup.findViewById(R.id.fl_other_login_root);
                Intrinsics.checkNotNullExpressionValue(otherLoginRoot, "findViewById<FrameLayout\u2026R.id.fl_other_login_root)");
                ViewExtensionsKt.setVisible(otherLoginRoot, true);
                View switchMobileBind = viewGroup.findViewById(R.id.tv_switch_mobile_bind);
                Intrinsics.checkNotNullExpressionValue(switchMobileBind, "findViewById<TextView>(R.id.tv_switch_mobile_bind)");
                ViewExtensionsKt.setVisible(switchMobileBind, false);
                return;
        }
    }
}
