/*
 * Handles child clicks in a video microlesson list. A click on the search icon of a row whose item
 * is content info starts a word search in the activity for that item's parent word.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.base.BaseActivity;
import cn.telleto.android.digitize.module.home.ui.VideoMicrolessonActivity;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo;
import cn.telleto.android.digitize.pojo.WordExtraInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class VideoSearchClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final VideoMicrolessonActivity activity;

    public VideoSearchClickListener(VideoMicrolessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        BaseActivity activity = this.activity;
        Integer viewId = null;
        Object item;
        // A null adapter or view is tolerated; the click is simply ignored.
        if (baseQuickAdapter != null) {
            item = baseQuickAdapter.getItem(position);
        } else {
            item = null;
        }
        VideoMicrolessonContentInfo info;
        // Items of any other type, or a null item, leave info null, and then nothing happens.
        if (item instanceof VideoMicrolessonContentInfo) {
            info = (VideoMicrolessonContentInfo) item;
        } else {
            info = null;
        }
        if (view != null) {
            viewId = view.getId();
        }
        // All three conditions must hold for the click to start a search.
        if (viewId != null && viewId.intValue() == R.id.iv_search && info != null) {
            WordExtraInfo wordInfo = new WordExtraInfo(info.getParentUwid());
            wordInfo.setGtype("17204");
            activity.searchWord(wordInfo);
        }
    }
}
