/*
 * Lets one stored object serve two roles. As a future resolver it casts the object to
 * WaitForRepeatingRequestStart and delegates attachCompleter to it. As a scroll listener it casts
 * it to SearchHistoryFragment and only checks that neither the fragment nor the scroll view is
 * null; the scroll itself changes nothing.
 */
package welderex.hub;

import androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.widget.NestedScrollView;

import cn.telleto.android.digitize.module.dict.ui.SearchHistoryFragment;

public final class SearchHistoryScrollListener implements CallbackToFutureAdapter.Resolver, NestedScrollView.OnScrollChangeListener {
    public final Object fragment;

    public SearchHistoryScrollListener(Object obj) {
        this.fragment = obj;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return WaitForRepeatingRequestStart.a((WaitForRepeatingRequestStart) this.fragment, completer);
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        SearchHistoryFragment fragment = (SearchHistoryFragment) this.fragment;
        int params = SearchHistoryFragment.DEFAULT_PARAMS;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Throws for a null scroll view; otherwise nothing else happens.
        Intrinsics.checkNotNullParameter(nestedScrollView, "<anonymous parameter 0>");
    }
}
