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
                ProcessLifecycleOwner.a((ProcessLifecycleOwner) owner);
                return;
            default: {
                PhotoHmsTranslationActivity activity = (PhotoHmsTranslationActivity) owner;
                NullChecks.checkNotNull(activity, "");
                activity.runDelayedTask();
                return;
            }
        }
    }
}
