/*
 * Handles taps for three kinds of list item with one listener class: an action code picks the
 * branch, and the three untyped fields are cast to that branch's types only when the tap arrives.
 * Branch 0 reveals a word's definition in a favourites row, or forwards the word on a second tap.
 * Branch 1 moves the selection in a category list. Any other code hands text and an audio view to
 * a translation callback.
 */
package welderex.hub;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import cn.telleto.android.digitize.module.collection.adapter.CollectionEnglishWordContentAdapter;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.FavoriteWord;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.collection.pojo.FavoriteCategory;
import com.welderex.collection.ui.dialog.DialogMoveCollectionSubstance;
import com.welderex.widget.AppAudioPlayView;

import kotlin.reflect.KProperty;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Decides which branch onClick runs, and so how the three Object fields are cast. If a
     * listener is built with an action that does not match the objects it holds, the tap throws
     * ClassCastException.
     */
    public final int action;

    public final Object primary;

    public final Object secondary;

    public final Object value;

    /**
     * Fixes the action to 1, which stores the objects in the field slots that case 1 casts from:
     * category in primary, adapter in secondary, row holder in value.
     */
    public ClickActionListener(FavoriteCategory favoriteCategory, DialogMoveCollectionSubstance.CategoryListAdapter categoryListAdapter, BaseViewHolder baseViewHolder) {
        this.action = 1;
        this.primary = favoriteCategory;
        this.secondary = categoryListAdapter;
        this.value = baseViewHolder;
    }

    /**
     * The argument order differs from the field order: the action comes third.
     */
    public ClickActionListener(Object value, Object primary, int action, Object secondary) {
        this.action = action;
        this.value = value;
        this.primary = primary;
        this.secondary = secondary;
    }

    // 0: reveal a word definition, 1: select a category, otherwise: play audio
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // For action 0, value must hold the row's holder, primary the word content
                // adapter, and secondary the favourite item.
                BaseViewHolder viewHolder = (BaseViewHolder) this.value;
                CollectionEnglishWordContentAdapter adapter = (CollectionEnglishWordContentAdapter) this.primary;
                FavoriteItem temp = (FavoriteItem) this.secondary;
                NullChecks.checkNotNullParameter(viewHolder, "$helper");
                NullChecks.checkNotNullParameter(adapter, "this$0");
                NullChecks.checkNotNullParameter(temp, "$temp");
                // A hidden (GONE) hint means the definition is already showing. A second
                // tap then sends the word's uwid to the settings callback, or null when there is
                // no word.
                if (((TextView) viewHolder.itemView.findViewById(R.id.hide_define_hint)).getVisibility() == View.GONE) {
                    kotlin.jvm.functions.Function1 callback = adapter.onWordSettingCallback;
                    if (callback != null) {
                        FavoriteWord favoriteWord = temp.getWord();
                        callback.invoke(favoriteWord == null ? null : favoriteWord.getUwid());
                        return;
                    }
                    return;
                }
                // revealedPosition records the single row whose definition is open. Notifying that
                // row first asks the adapter to rebind it before this row is opened.
                Integer previousPosition = adapter.revealedPosition;
                if (previousPosition != null) {
                    adapter.notifyItemChanged(previousPosition.intValue());
                }
                ((AppCompatTextView) viewHolder.itemView.findViewById(R.id.word_define_tv)).setVisibility(View.VISIBLE);
                ((TextView) viewHolder.itemView.findViewById(R.id.hide_define_hint)).setVisibility(View.GONE);
                // Stores the layout position at the moment of the tap. The next reveal in another
                // row then rebinds this one.
                adapter.revealedPosition = Integer.valueOf(viewHolder.getLayoutPosition());
                return;
            case 1:
                FavoriteCategory category = (FavoriteCategory) this.primary;
                DialogMoveCollectionSubstance.CategoryListAdapter categoryAdapter = (DialogMoveCollectionSubstance.CategoryListAdapter) this.secondary;
                BaseViewHolder helper = (BaseViewHolder) this.value;
                NullChecks.checkNotNullParameter(categoryAdapter, "this$0");
                NullChecks.checkNotNullParameter(helper, "$helper");
                // Tapping a category that is already selected does nothing, so a selection can
                // move but never toggles off. Because isSelect() is false here,
                // setSelect(!isSelect()) always sets it true.
                if (!category.isSelect()) {
                    category.setSelect(!category.isSelect());
                    // When an earlier selection is recorded, that item is cleared and its row
                    // rebound, so only the tapped category is left marked.
                    if (categoryAdapter.selectedPosition != null) {
                        categoryAdapter.getData().get(categoryAdapter.selectedPosition).setSelect(false);
                        categoryAdapter.notifyItemChanged(categoryAdapter.selectedPosition.intValue());
                    }
                    categoryAdapter.notifyItemChanged(helper.getLayoutPosition());
                    return;
                }
                return;
            default:
                // The default branch makes the callback do the playback. With a null callback the
                // tap passes the null checks on content and audio view and then does nothing.
                String content = (String) this.value;
                AiTranslationCallback aiTranslationCallback = (AiTranslationCallback) this.primary;
                AppAudioPlayView audioView = (AppAudioPlayView) this.secondary;
                NullChecks.checkNotNullParameter(content, "$content");
                NullChecks.checkNotNullParameter(audioView, "$audioView");
                if (aiTranslationCallback != null) {
                    aiTranslationCallback.onPlayAudio(content, audioView);
                    return;
                }
                return;
        }
    }
}
