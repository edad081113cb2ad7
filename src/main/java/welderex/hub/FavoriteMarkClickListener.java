/*
 * On click, sets a collection entry's word to familiar level 4 through the API and redraws its
 * icon in the row. A word already at level 4 is left alone.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.collection.adapter.CollectionSubstanceItemAdapter;
import cn.telleto.android.digitize.pojo.FavoriteWord;

import com.chad.library.adapter.base.BaseViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteMarkClickListener implements View.OnClickListener {
    public final FavoriteItem temp;
    public final CollectionSubstanceItemAdapter adapter;
    public final BaseViewHolder helper;

    public FavoriteMarkClickListener(FavoriteItem temp, CollectionSubstanceItemAdapter adapter, BaseViewHolder helper) {
        this.temp = temp;
        this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public final void onClick(View view) {
        FavoriteItem temp = this.temp;
        Intrinsics.checkNotNullParameter(temp, "$temp");
        CollectionSubstanceItemAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        BaseViewHolder baseViewHolder = this.helper;
        Intrinsics.checkNotNullParameter(baseViewHolder, "$helper");
        FavoriteWord word = temp.getWord();
        boolean alreadyFamiliar = false;
        // A null word counts as not at level 4, so it reaches the null checks below.
        if (word != null && word.getFamiliar() == 4) {
            alreadyFamiliar = true;
        }
        if (!alreadyFamiliar) {
            String uwid = word != null ? word.getUwid() : null;
            // Throws here if the word or its uwid is null, before any request is sent.
            Intrinsics.checkNotNull(uwid);
            // The return value is ignored, so the local level and icon change without waiting on
            // the request.
            ApiClient.ApiRequests.updateFamiliar(uwid, "4");
            if (word != null) {
                word.setFamiliar(4);
            }
            Intrinsics.checkNotNull(word);
            // The icon is redrawn from the updated word, so the row shows level 4 right away.
            adapter.setFamiliarIcon(baseViewHolder, word);
        }
    }
}
