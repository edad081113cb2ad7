/*
 * Serves two list adapters with one click listener chosen by type. Type 0 treats fragment as
 * HomeMainFragment and opens the tapped history word tagged with gtype "17204". Any other type
 * treats fragment as DialogWordShowMultiChn and reads the word from the dialog's adapter. It then
 * starts a search or pages activity depending on the app's gtype id and closes the dialog.
 */
package welderex.hub;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity;
import cn.telleto.android.digitize.module.dict.ui.WordSearchV5Activity;
import cn.telleto.android.digitize.module.home.ui.HomeMainFragment;
import cn.telleto.android.digitize.pojo.WordExtraInfo;
import cn.telleto.android.digitize.widgets.dialog.DialogWordShowMultiChn;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderex.framework.api.WelderexAppEnvApi;

import java.util.List;

import kotlin.reflect.KProperty;

public final class WordItemClickListener2 implements BaseQuickAdapter.OnItemClickListener {
    public final int type;

    public final Fragment fragment;

    public WordItemClickListener2(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        String dropDown;
        int kind = this.type;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // fragment must be a HomeMainFragment whenever type is 0, or this cast throws
                // ClassCastException.
                HomeMainFragment homeMainFragment = (HomeMainFragment) fragment;
                // 点击监听设在历史列表的 adapter 上，回调传入的即 historyAdapter
                BaseQuickAdapter historyAdapter = baseQuickAdapter;
                // A null adapter leaves data null, and the get below then throws
                // NullPointerException, so the callback's adapter must be non-null.
                List data = historyAdapter == null ? null : historyAdapter.getData();
                // The position indexes the history data, and each entry is the word string itself.
                String word = (String) data.get(position);
                WordExtraInfo wordExtraInfo = new WordExtraInfo(word);
                wordExtraInfo.setGtype("17204");
                homeMainFragment.openWordPage(wordExtraInfo);
                return;
            default:
                // Every nonzero type needs a DialogWordShowMultiChn here.
                DialogWordShowMultiChn dialogWordShowMultiChn = (DialogWordShowMultiChn) fragment;
                BaseQuickAdapter wordAdapter = dialogWordShowMultiChn.adapter;
                if (wordAdapter != null) {
                    dropDown = (String) wordAdapter.getItem(position);
                } else {
                    dropDown = null;
                }
                // A null or empty item does nothing, and the dialog stays open.
                if (!(dropDown == null || dropDown.length() == 0)) {
                    WordExtraInfo wordInfo = new WordExtraInfo(dropDown);
                    // When the running app's gtype id is 17204, WordSearchV5Activity opens with
                    // detail_type "detail_type_index". Otherwise WordPagesActivity opens with only
                    // the word info.
                    if (WelderexAppEnvApi.Companion.getGtypeId() == 17204) {
                        Intent intent = new Intent(dialogWordShowMultiChn.requireContext(), WordSearchV5Activity.class);
                        intent.putExtra("extra_data", wordInfo);
                        intent.putExtra("detail_type", "detail_type_index");
                        dialogWordShowMultiChn.startActivity(intent);
                    } else {
                        Intent pagesIntent = new Intent(dialogWordShowMultiChn.getContext(), WordPagesActivity.class);
                        pagesIntent.putExtra("extra_data", wordInfo);
                        dialogWordShowMultiChn.startActivity(pagesIntent);
                    }
                    // Closes the dialog only after an activity has been started.
                    dialogWordShowMultiChn.dismiss();
                    return;
                }
                return;
        }
    }
}
