/*
 * Adapts one stored target to three callback interfaces and casts target to a different type in
 * each. An instance therefore only serves the callback that matches the object it was built with.
 */
package welderex.hub;

import androidx.core.widget.NestedScrollView;

import cn.telleto.android.digitize.module.dict.ui.SearchEnglishHistoryFragment;
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity;

import com.alibaba.sdk.android.httpdns.CacheTtlChanger;
import com.alibaba.sdk.android.httpdns.RequestIpType;
import com.welderex.request.api.WelderexRequestDns;

import io.flutter.embedding.engine.systemchannels.KeyEventChannel;
import io.flutter.plugin.common.BasicMessageChannel;

public final class ScrollReplyListener
    implements NestedScrollView.OnScrollChangeListener, CacheTtlChanger, BasicMessageChannel.Reply
{

    public final Object target;

    public ScrollReplyListener(Object obj)
    {
        target = obj;
    }

    @Override
    public final int changeCacheTtl(String s, RequestIpType requestiptype, int i)
    {
        // Forwards s, the request type and i to WelderexRequestDns.cacheTtl along with target, and
        // returns its result unchanged.
        return WelderexRequestDns.cacheTtl((WelderexRequestDns)target, s, requestiptype, i);
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedscrollview, int i, int j, int k, int l)
    {
        SearchEnglishHistoryFragment fragment = (SearchEnglishHistoryFragment)target;
        int flags = SearchEnglishHistoryFragment.FLAGS;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(nestedscrollview, "v");
        // j and l are the new and old vertical scroll positions, so only vertical scrolling hides
        // the view; a null listener is skipped.
        if (j != l)
        {
            WordSearchActivity.OnVisibilityChangedListener listener = fragment.listener;
            if (listener != null)
            {
                listener.onVisibilityChanged(false);
            }
        }
    }

    @Override
    public final void reply(Object obj)
    {
        // Hands the reply object to KeyEventChannel.a, with target as the handler.
        KeyEventChannel.a((KeyEventChannel.EventResponseHandler)target, obj);
    }
}
