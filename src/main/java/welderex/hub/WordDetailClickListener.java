/*
 * Click handler shared by two list adapters, with kind fixed by whichever constructor built it.
 * The theme branch passes the clicked row's position to one of the setting's theme setters and
 * redraws the list. The favorite branch saves the familiar level through the repository, updates
 * the in-memory word and refreshes that row's icon. onClick casts target and adapter back by kind,
 * so each constructor must stay paired with its branch.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.collection.adapter.CollectionSubstanceItemAdapter;
import cn.telleto.android.digitize.pojo.FavoriteWord;
import cn.telleto.android.digitize.widgets.dialog.DialogWordDetailSetting;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import kotlin.reflect.KProperty;

public final class WordDetailClickListener implements View.OnClickListener
{
    // 0: mark a collected word as familiar, 1: pick a word detail theme
    public final int kind;
    /**
     * Holds a DialogWordDetailSetting when kind is 1 and a FavoriteItem when kind is 0; onClick
     * casts it according to kind.
     */
    public final Object target;
    public final BaseViewHolder viewHolder;
    /**
     * A WordThemeAdapter when kind is 1 and a CollectionSubstanceItemAdapter when kind is 0.
     */
    public final BaseQuickAdapter adapter;

    /**
     * Builds the theme-picking variant with kind 1.
     */
    public WordDetailClickListener(final DialogWordDetailSetting target, final BaseViewHolder viewHolder, final DialogWordDetailSetting.WordThemeAdapter adapter) {
        this.kind = 1;
        this.target = target;
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            // The default branch serves kind 1 and any other value except 0.
            default: {
                final DialogWordDetailSetting setting = (DialogWordDetailSetting)this.target;
                final BaseViewHolder holder = this.viewHolder;
                final DialogWordDetailSetting.WordThemeAdapter themeAdapter = (DialogWordDetailSetting.WordThemeAdapter)this.adapter;
                NullChecks.checkParameter(setting, "this$0");
                NullChecks.checkParameter(holder, "$baseViewHolder");
                NullChecks.checkParameter(themeAdapter, "this$1");
                // A click with a null view, or on a view that is already selected, changes nothing
                // and skips the redraw.
                if (view != null && !view.isSelected()) {
                    // themeType picks which setter receives the row's layout position: 0 calls
                    // setWordThemeZici, 1 calls setWordThemeGushici, and 2 calls
                    // setWordThemeYanyu. For example, themeType 1 on row 3 calls
                    // setWordThemeGushici(3). Any other value sets nothing, but the list is still
                    // redrawn.
                    final int themeType = setting.themeType;
                    updateTheme: {
                        if (themeType == 0) {
                            setting.setWordThemeZici(holder.getLayoutPosition());
                        }
                        else if (themeType != 1) {
                            if (themeType != 2) {
                                break updateTheme;
                            }
                            setting.setWordThemeYanyu(holder.getLayoutPosition());
                        }
                        else {
                            setting.setWordThemeGushici(holder.getLayoutPosition());
                        }
                    }
                    // Redraws every row so each one shows the new selection.
                    themeAdapter.notifyDataSetChanged();
                    return;
                }
                break;
            }
            case 0: {
                final FavoriteItem favoriteItem = (FavoriteItem)this.target;
                final CollectionSubstanceItemAdapter itemAdapter = (CollectionSubstanceItemAdapter)this.adapter;
                final BaseViewHolder holder = this.viewHolder;
                NullChecks.checkParameter(favoriteItem, "$temp");
                NullChecks.checkParameter(itemAdapter, "this$0");
                NullChecks.checkParameter(holder, "$helper");
                final FavoriteWord word = favoriteItem.getWord();
                // Only acts when the word is not yet at familiar level 2, so clicking a word
                // already at level 2 does nothing.
                if (word == null || word.getFamiliar() != 2) {
                    final FavoriteRepository.Companion helper = FavoriteRepository.Companion;
                    String uwid;
                    if (word != null) {
                        uwid = word.getUwid();
                    }
                    else {
                        uwid = null;
                    }
                    NullChecks.checkNotNull(uwid);
                    helper.getClass();
                    // Saves level "2" for the word's uwid through the repository, then sets the
                    // same level on the in-memory word so the icon below reflects it without
                    // reloading.
                    FavoriteRepository.Companion.saveFamiliarLevel(uwid, "2");
                    if (word != null) {
                        word.setFamiliar(2);
                    }
                    NullChecks.checkNotNull(word);
                    // Redraws only this row's familiar icon from the updated word.
                    itemAdapter.setFamiliarIcon(holder, word);
                    return;
                }
                break;
            }
        }
    }

    /**
     * Builds the favorite-word variant with kind 0; its parameters come in a different order from
     * the other constructor, with the adapter before the view holder.
     */
    public WordDetailClickListener(final FavoriteItem target, final CollectionSubstanceItemAdapter adapter, final BaseViewHolder viewHolder) {
        this.kind = 0;
        this.target = target;
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }
}
