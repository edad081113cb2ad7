/*
 * Runnable that carries a LifecycleOwner and a kind chosen at construction and acts on them only
 * when run. Any kind other than 0 treats the owner as a PhotoHmsTranslationActivity and calls its
 * runDelayedTask.
 */
package welderex.hub;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.welderex.lib.ocr.PhotoHmsTranslationActivity;

public final class DeferredLifecycleAction implements Runnable {
    public final int kind;
    public final LifecycleOwner owner;

    public DeferredLifecycleAction(LifecycleOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        LifecycleOwner owner = this.owner;
        switch (kind) {
            case 0:
                // R8 把库类 ProcessLifecycleOwner 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
                if (true) throw new UnsupportedOperationException("ProcessLifecycleOwner.a");
                return;
            default: {
                // The owner's type is checked only here, so a LifecycleOwner of another type fails
                // with ClassCastException when run executes, not when the action is created.
                PhotoHmsTranslationActivity activity = (PhotoHmsTranslationActivity) owner;
                NullChecks.checkNotNull(activity, "");
                activity.runDelayedTask();
                return;
            }
        }
    }
}
