/*
 * Click listener for a sentence item's setting icon in CollectionEnglishSentenceContentAdapter. It
 * holds the adapter, the icon view, the item and its view holder. On click it forwards all four to
 * the adapter's optional four-argument setting listener. The adapter's parent item and the
 * holder's position are read when the click happens, not when the listener is built.
 */
package welderex.hub;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne;
import com.welderex.collection.ui.collection.adapter.CollectionEnglishSentenceContentAdapter;

import kotlin.jvm.functions.Function4;

public final class SentenceSettingClickListener implements View.OnClickListener {
    public final CollectionEnglishSentenceContentAdapter adapter;
    public final ImageView settingView;
    public final CollectionSubstanceSubitemOne item;
    public final BaseViewHolder holder;

    public SentenceSettingClickListener(CollectionEnglishSentenceContentAdapter adapter, ImageView settingView,
            CollectionSubstanceSubitemOne item, BaseViewHolder holder) {
        this.adapter = adapter;
        this.settingView = settingView;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        CollectionEnglishSentenceContentAdapter adapter = this.adapter;
        NullChecks.checkParameterNotNull(adapter, "");
        CollectionSubstanceSubitemOne item = this.item;
        NullChecks.checkParameterNotNull(item, "");
        BaseViewHolder holder = this.holder;
        NullChecks.checkParameterNotNull(holder, "$helper");
        // The listener is fetched on each click, so one set after construction still receives
        // clicks. When none is set, the click is ignored.
        Function4 listener = adapter.getOnSettingClickListener();
        if (listener != null) {
            ImageView settingView = this.settingView;
            NullChecks.checkExpressionNotNull(settingView, "ivSentenceSetting");
            // getLayoutPosition reflects the latest layout pass. While adapter updates are still
            // pending, it can differ from the adapter position.
            listener.invoke(settingView, item, adapter.getParentItem(), holder.getLayoutPosition());
        }
    }
}
