/*
 * Handles clicks for two kinds of rows, where type chooses both the behavior and what the three
 * Object slots hold. Type 0 serves a collected English word row: in word-setting mode it passes
 * the word's uwid to a callback, and otherwise it toggles whether the word is hidden. Type 1
 * expands or collapses a Chinese explanation row and swaps its arrow icon. Any other type returns
 * without doing anything.
 */
package welderex.hub;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.module.collection.adapter.CollectionEnglishWordContentAdapter;
import cn.telleto.android.digitize.module.home.adapter.ChineseExplainAdapter;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.ChineseExplainContentInfo;
import cn.telleto.android.digitize.pojo.FavoriteWord;
import cn.telleto.android.digitize.widgets.dialog.DialogAddCollection;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.collection.pojo.FavoriteCategory;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/** @noinspection ClassCanBeRecord*/
public final class ExplainClickListener implements View.OnClickListener {
    // What each slot holds depends on type.
    public final Object info;
    public final Object adapter;
    public final Object holder;

    /**
     * Set once in a constructor; only 0 and 1 lead to work in onClick.
     */
    public final int type;

    /**
     * Always makes type 1, and stores the adapter in the holder slot and the helper in the adapter
     * slot, which is the layout the type 1 branch of onClick reads back.
     */
    public ExplainClickListener(ChineseExplainContentInfo info, ChineseExplainAdapter adapter, BaseViewHolder helper) {
        this.type = 1;
        this.info = info;
        this.holder = adapter;
        this.adapter = helper;
    }

    /**
     * Stores the slots in argument order; for type 0, info must be the word adapter, adapter the
     * view holder and helper the FavoriteItem, or the casts in onClick throw ClassCastException.
     */
    public ExplainClickListener(Object info, Object adapter, final int type, Object helper) {
        this.type = type;
        this.info = info;
        this.adapter = adapter;
        this.holder = helper;
    }

    @Override
    public final void onClick(View view) {
        if (type == 0) {
            CollectionEnglishWordContentAdapter mCollectionEnglishWordContentAdapter = (CollectionEnglishWordContentAdapter) info;
            BaseViewHolder helper = (BaseViewHolder) adapter;
            FavoriteItem temp = (FavoriteItem) holder;

            // A null slot throws here, before any adapter state or view is touched.
            Intrinsics.checkNotNullParameter(mCollectionEnglishWordContentAdapter, "this$0");
            Intrinsics.checkNotNullParameter(helper, "$helper");
            Intrinsics.checkNotNullParameter(temp, "$temp");

            // selectedIds must not be null; checkNotNull throws if it is.
            Set<Integer> selectedIds = mCollectionEnglishWordContentAdapter.selectedIds;
            Intrinsics.checkNotNull(selectedIds);

            // When selectedIds contains 10020, the click goes to the word-setting callback instead
            // of toggling visibility; if no callback is set, the click is dropped.
            if (selectedIds.contains(10020)) {

                Function1 fun = mCollectionEnglishWordContentAdapter.onWordSettingCallback;
                if (fun != null) {
                    FavoriteWord word = temp.getWord();
                    // A FavoriteItem with no word passes null to the callback.
                    fun.invoke(word != null ? word.getUwid() : null);
                }

            } else {
                // The hide_word_tv icon's visibility decides the call: GONE leads to
                // updateWordVisibility(helper, false), and VISIBLE or INVISIBLE lead to true.
                int hideWordVisibility = ((ImageView) helper.itemView.findViewById(R.id.hide_word_tv)).getVisibility();
                if (hideWordVisibility == View.GONE) {
                    mCollectionEnglishWordContentAdapter.updateWordVisibility(helper, false);
                } else {
                    mCollectionEnglishWordContentAdapter.updateWordVisibility(helper, true);
                }
            }

            return;
        }

        if (type == 2) {
            // 没有调用方传 2（收藏夹弹框的条目点击现由 DialogAddCollection 自己处理），不做任何事
            return;
        }

        if (type != 1) {
            // 其它 type 没有调用方（原为 OCR 翻译列表条目点击合并进来的分支）
            return;
        }

        ChineseExplainContentInfo info = (ChineseExplainContentInfo) this.info;
        ChineseExplainAdapter adapter = (ChineseExplainAdapter) this.holder;
        BaseViewHolder holder = (BaseViewHolder) this.adapter;

        // The slots are checked for null before the row's state is read, so a missing adapter or
        // holder fails here and not inside expand or collapse.
        Intrinsics.checkNotNullParameter(info, "$info");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$helper");
        // The icon follows the state before the toggle: an expanded row collapses and shows
        // ic_arrow_up, and a collapsed row expands and shows ic_arrow_down, both at the holder's
        // layout position.
        if (info.isExpanded()) {
            adapter.collapse(holder.getLayoutPosition());
            ((ImageView) holder.itemView.findViewById(R.id.iv_chinese_explain_content_explain)).setImageResource(R.drawable.ic_arrow_up);
        } else {
            adapter.expand(holder.getLayoutPosition());
            ((ImageView) holder.itemView.findViewById(R.id.iv_chinese_explain_content_explain)).setImageResource(R.drawable.ic_arrow_down);
        }
    }
}
