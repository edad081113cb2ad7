/*
 * Handles a tap on one word-history row. When the adapter has an onSelectionChange callback, it
 * closes that row's swipe menu and passes the word's uwid, or null if there is no word. With no
 * callback set, the tap does nothing and the menu stays as it is.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.dict.adapter.LookupEnglishHistoryAdapter;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.DictWord;
import cn.telleto.android.digitize.widgets.SwipeMenuLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/* Closes the item's swipe menu and reports the clicked word's id. */
public final class WordHistoryClickListener implements View.OnClickListener {
    public final LookupEnglishHistoryAdapter adapter;
    public final BaseViewHolder holder;
    /**
     * Captured when the listener is built, so later changes to the row's data do not reach it.
     */
    public final DictWord word;

    public WordHistoryClickListener(
            LookupEnglishHistoryAdapter adapter,
            BaseViewHolder holder,
            DictWord word) {
        this.adapter = adapter;
        this.holder = holder;
        this.word = word;
    }

    @Override
    public final void onClick(View v) {
        LookupEnglishHistoryAdapter this$0 = this.adapter;
        BaseViewHolder $holder = this.holder;
        // checkNotNullParameter throws NullPointerException if the adapter or the holder is null.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($holder, "$holder");
        Function1 onSelectionChange = this$0.getOnSelectionChange();
        if (onSelectionChange != null) {
            ((SwipeMenuLayout) $holder.itemView.findViewById(R.id.swipe_layout)).closeMenu();
            DictWord p = this.word;
            onSelectionChange.invoke(p != null ? p.getUwid() : null);
        }
    }
}
