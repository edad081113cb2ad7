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

    public DeferredTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.para = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LiveDataObservable.c((LiveDataObservable) this.target, (CallbackToFutureAdapter.Completer) this.para);
                return;
            case 1: {
                BottomSheetBehavior mBehavior = (BottomSheetBehavior) this.target;
                AppBaseBottomSheetDialogFragment fragment = (BottomMenuDialog) this.para;
                NullCheck.checkParameterNotNull(mBehavior, "$mBehavior");
                NullCheck.checkParameterNotNull(fragment, "");
                mBehavior.setPeekHeight(fragment.getRootView().getHeight());
                return;
            }
            default:
                ((ExecutionContext) this.target).execute((SqlQuery) this.para);
                return;
        }
    }
}
