/*
 * Runnable that performs one of several small actions chosen by kind, casting target to the type
 * that action needs. Kind 1 calls requestTransform on the vp_review_index ViewPager2 of a
 * UserReviewIndexActivity. Kind 2 passes a HaierParticipleWordsLayoutManager's currentItem to its
 * callback's onChanged. Any kind other than 0, 1 and 2 treats target as a
 * ConnectivityBroadcastReceiver. A target that does not match its kind fails with
 * ClassCastException.
 */
package welderex.hub;

import androidx.lifecycle.ComputableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.welderex.ciku.adapter.HaierParticipleWordsLayoutManager;

import dev.fluttercommunity.plus.connectivity.ConnectivityBroadcastReceiver;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable9 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable9(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {

        int kind = this.kind;
        Object target = this.target;
        // Kind is fixed at construction, so one instance always takes the same branch.
        switch (kind) {
            case 0:
                // R8 把库类 ComputableLiveData 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
                if (true) throw new UnsupportedOperationException("ComputableLiveData.b");
                return;
            case 1: {
                UserReviewIndexActivity activity = (UserReviewIndexActivity) target;
                // This throws NullPointerException when target is null, before any view is looked
                // up.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((ViewPager2) SyntheticViewCacheKt.findCachedViewById(activity, R.id.vp_review_index)).requestTransform();
                return;
            }
            case 2: {
                HaierParticipleWordsLayoutManager haierParticipleWordsLayoutManager = (HaierParticipleWordsLayoutManager) target;
                Intrinsics.checkNotNullParameter(haierParticipleWordsLayoutManager, "this$0");
                haierParticipleWordsLayoutManager.callback.onChanged(haierParticipleWordsLayoutManager.currentItem);
                return;
            }
            default: {
                ConnectivityBroadcastReceiver receiver = (ConnectivityBroadcastReceiver) target;
                receiver.c.success(receiver.b.a());
                return;
            }
        }
    }
}
