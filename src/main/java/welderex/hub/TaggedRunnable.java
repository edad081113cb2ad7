/*
 * A Runnable that performs one of two deferred actions on its target, chosen by type: 0 passes a
 * rear display session consumer to its static b method, and any other value switches a search
 * fragment to its initial page.
 */
package welderex.hub;

import androidx.window.area.WindowAreaControllerImpl;

import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment;
import kotlin.jvm.internal.Intrinsics;

public final class TaggedRunnable implements Runnable {
    public final int type;
    public final Object target;

    public TaggedRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                WindowAreaControllerImpl.RearDisplaySessionConsumer.b((WindowAreaControllerImpl.RearDisplaySessionConsumer) target);
                return;
            default:
                // In this branch the target must be a SearchEnglishTabFragment, or the cast throws
                // ClassCastException.
                SearchEnglishTabFragment fragment = (SearchEnglishTabFragment) target;
                SearchEnglishTabFragment.Companion companion = SearchEnglishTabFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int page = fragment.initialPage;
                // A page of 0 or below leaves the fragment's tabs unchanged.
                if (page > 0) {
                    fragment.updateTabFragment(page);
                    return;
                }
                return;
        }
    }
}
