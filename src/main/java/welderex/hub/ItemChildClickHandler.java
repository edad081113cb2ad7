/*
 * Handles taps on child views inside list items, with the branch picked by kind. Kind 2, set only
 * by the activity constructor, serves review cards: a word tap plays its pronunciations and a
 * detail tap opens the entry. Kind 0 serves the review word list: a tap on the point icon sets a
 * word's familiarity level to 4 or 1, redraws that row and passes the new level to
 * ApiClient.updateFamiliar, unless the user must sign in first. Every other kind returns at once.
 */
package welderex.hub;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.module.lesson.ui.CardUtils;
import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity;
import cn.telleto.android.digitize.module.lesson.ui.ReviewWordsListFragment;
import cn.telleto.android.digitize.pojo.DictWord;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.WordIndexInfo;
import cn.telleto.android.digitize.widgets.dialog.DialogStudyWebSetting;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welderex.framework.api.WelderexAppAccountApi;
import com.welderex.framework.api.WelderexAppEnvApi;
import kotlin.jvm.internal.Intrinsics;

public final class ItemChildClickHandler implements BaseQuickAdapter.OnItemChildClickListener {
    public final int kind;
    /**
     * Set only by the two-argument constructor; kind 0 casts it to ReviewWordsListFragment, so for
     * kind 0 it must be that type.
     */
    public final Fragment fragment;
    /** kind 2：复习卡片页 */
    public final ReviewStudyActivity reviewActivity;

    /**
     * Callers must not pass kind 2 here, since the card branch calls reviewActivity, which this
     * constructor leaves null.
     */
    public ItemChildClickHandler(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.reviewActivity = null;
    }

    /** 复习卡片页的卡片子项点击（kind 2）：点单词播放读音，点“详情”打开词条页 */
    public ItemChildClickHandler(ReviewStudyActivity activity) {
        this.kind = 2;
        this.fragment = null;
        this.reviewActivity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 2: {
                // A null adapter, a null view or an item that is not a DictWord ends the click
                // without effect.
                Object item = baseQuickAdapter != null ? baseQuickAdapter.getItem(position) : null;
                if (view == null || !(item instanceof DictWord)) {
                    return;
                }
                DictWord word = (DictWord) item;
                if (view.getId() == R.id.tv_review_card_word) {
                    // Word taps on entries with no pronunciation data do nothing.
                    if (word.getPron() != null) {
                        CardUtils.INSTANCE.playPronunciationList(reviewActivity, word.getPron());
                    }
                } else if (view.getId() == R.id.tv_review_card_detail) {
                    reviewActivity.openWordByUwid(word.getUwid(), false);
                }
                return;
            }
            case 0:
                // A fragment of another type throws ClassCastException here, and a null one passes
                // the cast but fails checkNotNullParameter.
                ReviewWordsListFragment reviewWordsListFragment = (ReviewWordsListFragment) fragment;
                Intrinsics.checkNotNullParameter(reviewWordsListFragment, "this$0");
                if (view.getId() == R.id.iv_point) {
                    int newLevel = 1;
                    // The sign-in dialog shows only when the user is logged out and the app is not
                    // the free educational-device build; either condition alone lets the change go
                    // ahead.
                    if (!WelderexAppAccountApi.Companion.isLogin() && !WelderexAppEnvApi.Companion.isEducationalDevicesFreeApp()) {
                        DialogUtil.INSTANCE.showCommonDialogTwoTexts(reviewWordsListFragment.getContext(), null, Integer.valueOf(R.string.add_collection_after_sign_on), Integer.valueOf(R.string.sign_on_now), new ReviewWordsListFragment.RestartAppCallback(reviewWordsListFragment));
                        return;
                    } else if (position >= 0) {
                        BaseQuickAdapter wordAdapter = reviewWordsListFragment.wordAdapter;
                        // The item comes from the fragment's own wordAdapter, not the adapter
                        // passed in, and must be a WordIndexInfo.
                        MultiItemEntity multiItemEntity = wordAdapter != null ? (MultiItemEntity) wordAdapter.getItem(position) : null;
                        if (multiItemEntity != null && (multiItemEntity instanceof WordIndexInfo)) {
                            WordIndexInfo wordIndexInfo = (WordIndexInfo) multiItemEntity;
                            // Example: level 0 or 1 becomes 4, while 2, 3 or 4 becomes 1, so
                            // repeated taps alternate between 4 and 1.
                            if (wordIndexInfo.getLevel() <= 1) {
                                newLevel = 4;
                            }
                            wordIndexInfo.setLevel(newLevel);
                            RecyclerView.Adapter adapter = reviewWordsListFragment.wordAdapter;
                            if (adapter != null) {
                                // Only this row is redrawn, after the in-memory change and before
                                // updateFamiliar runs.
                                adapter.notifyItemChanged(position);
                            }
                            String uwid = wordIndexInfo.getUwid();
                            // With a null uwid the new level stays local and updateFamiliar is not
                            // called.
                            if (uwid != null) {
                                // The level is sent as its decimal string, such as "4".
                                ApiClient.updateFamiliar(uwid, String.valueOf(wordIndexInfo.getLevel()));
                                return;
                            }
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                // 其它 kind 没有调用方（原为 DialogStudyWebSetting 条目点击合并进来的分支；该弹框不使用本类）
                return;
        }
    }
}
