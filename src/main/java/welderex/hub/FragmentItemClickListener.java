/*
 * Handles a click on a list item in one of two fragments, chosen by kind: 0 for the collection
 * category list and any other value for the word page list. For a category, it stores false under
 * the category's red point key in shared preferences. It then either tells a pad main screen
 * through the view model which category to show, or refreshes the row and opens a word or sentence
 * collection screen. For a word, it sends the word to the pad main screen or asks the word pages
 * activity to open it. fragment must be the subclass that matches kind, or the cast fails.
 */
package welderex.hub;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import cn.telleto.android.digitize.app.BaseApplication;
import cn.telleto.android.digitize.module.base.fragment.BaseFragment;
import cn.telleto.android.digitize.module.collection.ui.CollectionContentFragment;
import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceActivity;
import cn.telleto.android.digitize.module.collection.ui.CollectionWordActivity;
import cn.telleto.android.digitize.module.dict.ui.WordPageFragment;
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity;
import cn.telleto.android.digitize.module.home.ui.MainPadActivity;
import cn.telleto.android.digitize.pojo.FavoriteCategory;
import cn.telleto.android.digitize.pojo.WordExtraInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public final class FragmentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Selects the branch in onItemClick: 0 means the collection branch, every other value the word
     * branch.
     */
    public final int kind;
    public final BaseFragment fragment;

    public FragmentItemClickListener(BaseFragment fragment, int num) {
        this.kind = num;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int i2) {
        FragmentActivity fragmentActivity;
        final int i = this.kind;
        BaseFragment fragment = this.fragment;
        switch (i) {
            case 0: {
                CollectionContentFragment contentFragment = (CollectionContentFragment) fragment;
                BaseQuickAdapter itemAdapter = contentFragment.adapter;
                FavoriteCategory adapterItem = null;
                if (itemAdapter != null) {
                    // A null adapter leaves the item null, and the fid and type then appear as
                    // null in the key below.
                    adapterItem = (FavoriteCategory) itemAdapter.getItem(i2);
                }
                Integer fid = adapterItem != null ? Integer.valueOf(adapterItem.getFid()) : null;
                Integer type = adapterItem != null ? Integer.valueOf(adapterItem.getType()) : null;
                // Example: fid 12 and type 1 give red_point_collection_item_fid_12_1.
                String key = "red_point_collection_item_fid_" + fid + "_" + type;
                Boolean switchingFlag = Boolean.FALSE;
                String value;
                // Boolean.FALSE is a constant, so value is always the string false here.
                if (switchingFlag == null || (value = switchingFlag.toString()) == null) {
                    value = "";
                }
                SpUtils.putString("oxford_learnerdict_17204", key, value);
                // Both conditions are needed: a pad device running another activity takes the
                // phone path below.
                if (DeviceUtils.isPad(BaseApplication.Companion) && contentFragment.getActivity() instanceof MainPadActivity) {
                    Integer itemType = contentFragment.type;
                    // A missing item falls back to fid 0, and a missing fragment type falls back
                    // to 1.
                    PairValue pairValue = new PairValue<>(adapterItem != null ? adapterItem.getFid() : 0,
                            itemType != null ? itemType.intValue() : 1);
                    // postValue hands the values to the main thread, so observers see them later,
                    // not during this click.
                    contentFragment.getViewModel().categoryEvent.postValue(new Event<>(pairValue));
                    ((MutableLiveData) contentFragment.getViewModel().categoryName)
                            .postValue(adapterItem != null ? adapterItem.getName() : null);
                    BaseQuickAdapter padAdapter = contentFragment.adapter;
                    if (padAdapter != null) {
                        if (adapterItem != null) {
                            adapterItem.getFid();
                        }
                        // The whole list is refreshed rather than one row.
                        padAdapter.notifyDataSetChanged();
                    }
                } else {
                    BaseQuickAdapter listAdapter = contentFragment.adapter;
                    if (listAdapter != null) {
                        // Only the clicked row is redrawn, so it can reflect the flag just stored
                        // before the new screen opens.
                        listAdapter.notifyItemChanged(i2);
                    }
                    Intent intent;
                    Integer itemType = contentFragment.type;
                    Integer itemType2 = contentFragment.type;
                    // Types 1 and 7 open the word collection screen; any other type, including
                    // null, opens the sentence collection screen.
                    if ((itemType != null && itemType.intValue() == 1) || (itemType2 != null && itemType2.intValue() == 7)) {
                        intent = new Intent(contentFragment.getContext(), CollectionWordActivity.class);
                    } else {
                        intent = new Intent(contentFragment.getContext(), CollectionSentenceActivity.class);
                    }
                    intent.putExtra("extra_item_type", contentFragment.type);
                    BaseQuickAdapter idAdapter = contentFragment.adapter;
                    List data = idAdapter != null ? idAdapter.getData() : null;
                    // The id and name are read again from the adapter's data at the clicked
                    // position rather than from adapterItem.
                    intent.putExtra("extra_item_id", ((FavoriteCategory) data.get(i2)).getFid());
                    BaseQuickAdapter nameAdapter = contentFragment.adapter;
                    List nameData = nameAdapter != null ? nameAdapter.getData() : null;
                    intent.putExtra("extra_item_name", ((FavoriteCategory) nameData.get(i2)).getName());
                    contentFragment.startActivity(intent);
                }
                break;
            }
            default: {
                WordPageFragment pageFragment = (WordPageFragment) fragment;
                final Object item = adapter != null ? adapter.getItem(i2) : null;
                // An item that is null or not a string is ignored, and nothing happens.
                final String word = item instanceof String ? (String) item : null;
                if (word != null) {
                    final WordExtraInfo wordExtraInfo = new WordExtraInfo(word);
                    // A pad main screen receives the word as WordExtraInfo; any other host is
                    // tried as WordPagesActivity, and a host of neither type does nothing.
                    if (pageFragment.getActivity() instanceof MainPadActivity) {
                        fragmentActivity = pageFragment.getActivity();
                        MainPadActivity mainPadActivity = null;
                        if (fragmentActivity instanceof MainPadActivity) {
                            mainPadActivity = (MainPadActivity) fragmentActivity;
                        }
                        if (mainPadActivity != null) {
                            mainPadActivity.postWordExtraInfo(wordExtraInfo);
                        }
                    } else {
                        fragmentActivity = pageFragment.getActivity();
                        WordPagesActivity wordPagesActivity = null;
                        if (fragmentActivity instanceof WordPagesActivity) {
                            wordPagesActivity = (WordPagesActivity) fragmentActivity;
                        }
                        if (wordPagesActivity != null) {
                            wordPagesActivity.openWord(word);
                        }
                    }
                }
                break;
            }
        }
    }
}
