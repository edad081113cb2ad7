/*
 * Runnable whose action is chosen by the kind passed to the constructor. target and para hold that
 * action's inputs, cast to the types the chosen kind expects.
 */
package welderex.hub;

import androidx.camera.core.impl.LiveDataObservable;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.welderex.framework.base.AppBaseBottomSheetDialogFragment;
import com.welderex.media.components.BottomMenuDialog;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object para;

    public DeferredTask(int kind, Object target, Object para) {
        this.kind = kind;
        this.target = target;
        this.para = para;
    }

    @Override
    public final void run() {
        // For kind 1, the peek height comes from the root view's height at the moment run
        // executes. Before the view is laid out, getHeight returns 0.
        switch (this.kind) {
            case 0:
                // R8 把库类 LiveDataObservable 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
                if (true) throw new UnsupportedOperationException("LiveDataObservable.c");
                return;
            case 1: {
                BottomSheetBehavior mBehavior = (BottomSheetBehavior) this.target;
                // A para of any type other than BottomMenuDialog fails here with
                // ClassCastException.
                AppBaseBottomSheetDialogFragment fragment = (BottomMenuDialog) this.para;
                // The null checks run after the casts. A null target or para passes the cast and
                // is rejected here instead.
                NullChecks.checkParameterNotNull(mBehavior, "$mBehavior");
                NullChecks.checkParameterNotNull(fragment, "");
                mBehavior.setPeekHeight(fragment.getRootView().getHeight());
                return;
            }
            default:
                // 此分支是 sqflite 插件 Database 的内部 lambda（R8 合并到这里）；该插件类不在本树中，本构建用不到此分支
                throw new UnsupportedOperationException("sqflite Database");
        }
    }
}
