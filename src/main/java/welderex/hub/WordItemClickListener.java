/*
 * Handles item clicks in the fragment's word adapter. A tap on a WordIndexInfo entry publishes the
 * fragment's current word id list as the app-wide uwid queue, then opens the word page at the
 * tapped word's position in that list. Clicks at negative positions, with no adapter, on null
 * items or on other item types do nothing. The word list is fetched from the view model twice:
 * once for the queue and once for the index lookup.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.lesson.ui.ReviewWordsListFragment;
import cn.telleto.android.digitize.pojo.WordExtraInfo;
import cn.telleto.android.digitize.pojo.WordIndexInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welderex.framework.api.WelderexAppResApi;

import java.util.ArrayList;
import java.util.List;

public final class WordItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ReviewWordsListFragment fragment;

    public WordItemClickListener(ReviewWordsListFragment reviewWordsListFragment) {
        this.fragment = reviewWordsListFragment;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        ReviewWordsListFragment reviewWordsListFragment = this.fragment;
        NullChecks.checkParameter(reviewWordsListFragment, "this$0");
        if (position < 0) {
            return;
        }
        BaseQuickAdapter wordAdapter = reviewWordsListFragment.wordAdapter;
        if (wordAdapter != null) {
            MultiItemEntity entity = (MultiItemEntity) wordAdapter.getItem(position);
            // Only WordIndexInfo items open a page; the instanceof test alone would already reject
            // null.
            if (entity == null || !(entity instanceof WordIndexInfo)) {
                return;
            }
            WelderexAppResApi.Companion companion = WelderexAppResApi.Companion;
            ArrayList<String> uwids = reviewWordsListFragment.getReviewViewModel().getWordList();
            // A null list is replaced with an empty one, so the queue is never set to null.
            companion.setUwidQueue(uwids == null ? new ArrayList<>() : uwids);
            List tag = reviewWordsListFragment.getReviewViewModel().getWordList();
            if (tag == null) {
                tag = new ArrayList();
            }
            List list = tag;
            WordIndexInfo wordIndexInfo = (WordIndexInfo) entity;
            int indexOf = list.indexOf(wordIndexInfo.getUwid());
            // An id missing from the list falls back to index 0: with list [a, b] and uwid c, the
            // page opens at 0.
            if (indexOf < 0) {
                indexOf = 0;
            }
            // Built with a null string argument; only the index and uwid are set before the page
            // opens.
            WordExtraInfo wordExtraInfo = new WordExtraInfo((String) null);
            wordExtraInfo.setUwidIndex(indexOf);
            wordExtraInfo.setWord_uwid(wordIndexInfo.getUwid());
            reviewWordsListFragment.openWordPage(wordExtraInfo);
        }
    }
}
