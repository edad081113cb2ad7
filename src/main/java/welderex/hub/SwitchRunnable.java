/*
 * Runnable whose work is picked by kind. For any value other than 0 and 1, it moves the review
 * index pager of UserReviewIndexActivity to the activity's selectedIndex without animation and
 * then clears that index.
 */
package welderex.hub;

import androidx.camera.core.SurfaceRequest;
import androidx.compose.material.ripple.RippleHostView;
import androidx.viewpager2.widget.ViewPager2;

import cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * The argument order is target first, then kind.
     */
    public SwitchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // R8 把库类 SurfaceRequest 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
                if (true) throw new UnsupportedOperationException("SurfaceRequest.e");
                break;
            case 1:
                // R8 把库类 RippleHostView 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
                if (true) throw new UnsupportedOperationException("RippleHostView.a");
                break;
            default:
                UserReviewIndexActivity activity = (UserReviewIndexActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((ViewPager2) activity.findCachedView(R.id.vp_review_index)).setCurrentItem(activity.selectedIndex, false);
                // Runs after the pager jumps to selectedIndex with smooth scrolling off; setting
                // the index to -1 then consumes the pending value.
                activity.selectedIndex = -1;
                break;
        }
    }
}
