/*
 * Handles a click on a row of one of two word lists; which constructor was used decides the
 * branch. Kind 0 sets a favourite word's familiar level to 3 on the server and locally, then
 * redraws its icon. Kind 1 either passes the word's uwid to the adapter's onWordSelected callback,
 * when enabledIds contains "10020", or switches the row between showing the word and covering it.
 * The three object fields hold what each branch casts back to its real type.
 */
package welderex.hub;

import android.view.View;
import android.widget.ImageView;

import cn.telleto.android.digitize.module.collection.adapter.CollectionSubstanceItemAdapter;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.FavoriteWord;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne;
import com.welderex.collection.ui.collection.adapter.CollectionEnglishWordContentAdapter;

import java.util.Set;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class AdapterClickListener implements View.OnClickListener {
    /**
     * Kind 0 stores a FavoriteSentenceItem here; kind 1 stores a
     * CollectionEnglishWordContentAdapter.
     */
    public final Object source;
    /**
     * Kind 0 stores a CollectionSubstanceItemAdapter here; kind 1 stores a
     * CollectionSubstanceSubitemOne.
     */
    public final Object item;
    public final BaseViewHolder holder;
    /**
     * Selects the onClick branch: 0 takes the first case, and any other value takes the default
     * branch.
     */
    public final int kind;

    /**
     * Sets kind 1, so clicks take the default branch.
     */
    public AdapterClickListener(BaseViewHolder traditionHolder, CollectionSubstanceSubitemOne collectionSubstanceSubitemOne, CollectionEnglishWordContentAdapter collectionEnglishWordContentAdapter) {
        this.kind = 1;
        this.source = collectionEnglishWordContentAdapter;
        this.holder = traditionHolder;
        this.item = collectionSubstanceSubitemOne;
    }

    @Override
    public final void onClick(View view) {
        String uwid = null;
        BaseViewHolder traditionHolder = this.holder;
        Object item = this.item;
        switch (this.kind) {
            case 0:
                FavoriteSentenceItem favoriteSentenceItem = (FavoriteSentenceItem) this.source;
                CollectionSubstanceItemAdapter collectionSubstanceItemAdapter = (CollectionSubstanceItemAdapter) item;
                BaseViewHolder viewHolder = traditionHolder;
                Intrinsics.checkNotNullParameter(favoriteSentenceItem, "$temp");
                Intrinsics.checkNotNullParameter(collectionSubstanceItemAdapter, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "$helper");
                int alreadyFamiliar = 1;
                FavoriteWord favoriteWord = favoriteSentenceItem.word;
                // alreadyFamiliar stays 1 only for a non-null word whose level is already 3, so a
                // second click sends no repeat update.
                if (favoriteWord == null || favoriteWord.getFamiliar() != 3) {
                    alreadyFamiliar = 0;
                }
                if (alreadyFamiliar == 0) {
                    if (favoriteWord != null) {
                        uwid = favoriteWord.getUwid();
                    }
                    // Throws before any request is sent if the word or its uwid is missing.
                    Intrinsics.checkNotNull(uwid);
                    // The server update goes out first; the local copy is then set to 3 so the
                    // next click sees it as familiar and the icon redraw shows the new level.
                    ApiClient.updateFamiliar(uwid, "3");
                    if (favoriteWord != null) {
                        favoriteWord.setFamiliar(3);
                    }
                    Intrinsics.checkNotNull(favoriteWord);
                    collectionSubstanceItemAdapter.setFamiliarIcon(viewHolder, favoriteWord);
                    return;
                }
                return;
            default:
                CollectionEnglishWordContentAdapter adapter = (CollectionEnglishWordContentAdapter) this.source;
                BaseViewHolder baseViewHolder = traditionHolder;
                CollectionSubstanceSubitemOne collectionSubstanceSubitemOne = (CollectionSubstanceSubitemOne) item;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(baseViewHolder, "$helper");
                Intrinsics.checkNotNullParameter(collectionSubstanceSubitemOne, "$temp");
                Set<String> enabledIds = adapter.enabledIds;
                // Throws if the adapter's enabledIds has not been set.
                Intrinsics.checkNotNull(enabledIds);
                if (enabledIds.contains("10020")) {
                    Function1 function1 = adapter.onWordSelected;
                    // Without a callback the click does nothing at all; the show or cover toggle
                    // is not used as a fallback.
                    if (function1 != null) {
                        com.welderex.collection.pojo.FavoriteWord subData = collectionSubstanceSubitemOne.getSubData();
                        if (subData != null) {
                            uwid = subData.getUwid();
                        }
                        // uwid is null when the item has no sub data, and the callback receives
                        // that null.
                        function1.invoke(uwid);
                        return;
                    }
                    return;
                } else if (((ImageView) baseViewHolder.getView(R.id.hide_word_tv)).getVisibility() == View.GONE) {
                    // 遮住单词（同适配器的 setWordVisibility(holder, false)：单词占位保留）
                    baseViewHolder.getView(R.id.word_tv).setVisibility(View.INVISIBLE);
                    baseViewHolder.getView(R.id.hide_word_tv).setVisibility(View.VISIBLE);
                    return;
                } else {
                    // 显示单词（同 setWordVisibility(holder, true)）
                    baseViewHolder.getView(R.id.word_tv).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.hide_word_tv).setVisibility(View.GONE);
                    return;
                }
        }
    }

    /**
     * Sets kind 0; note that the adapter goes into item and the sentence item into source, the
     * reverse of the other constructor.
     */
    public AdapterClickListener(FavoriteSentenceItem favoriteSentenceItem, CollectionSubstanceItemAdapter collectionSubstanceItemAdapter, BaseViewHolder traditionHolder) {
        this.kind = 0;
        this.source = favoriteSentenceItem;
        this.item = collectionSubstanceItemAdapter;
        this.holder = traditionHolder;
    }
}
