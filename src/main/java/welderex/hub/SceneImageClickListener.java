/*
 * Handles a click on a row of the scene image list. For a WordDiscriminationInfo row, it makes
 * that word current in the view model and saves a learning record. It then posts true to the
 * purchase view model's dismissData, marks the word studied and redraws the row. If the word has
 * an image with a compPic, it opens SceneImageShowActivity with a shared-element transition from
 * the row's image. Other row types and negative positions do nothing.
 */
package welderex.hub;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.MutableLiveData;

import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageListPadFragment;
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.DictWord;
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import kotlin.jvm.internal.Intrinsics;

public final class SceneImageClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final SceneImageListPadFragment fragment;

    public SceneImageClickListener(SceneImageListPadFragment sceneImageListPadFragment) {
        this.fragment = sceneImageListPadFragment;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        int defaultIndex = SceneImageListPadFragment.DEFAULT_INDEX;
        SceneImageListPadFragment sceneImageListPadFragment = this.fragment;
        Intrinsics.checkNotNullParameter(sceneImageListPadFragment, "this$0");
        // A negative position skips everything, so getItem is never called with it.
        if (position >= 0) {
            MultiItemEntity multiItemEntity = (MultiItemEntity) sceneImageListPadFragment.getAdapter().getItem(position);
            if (multiItemEntity instanceof WordDiscriminationInfo) {
                sceneImageListPadFragment.getViewModel().updateCurUwid(((WordDiscriminationInfo) multiItemEntity).getUwid());
                HomeSceneViewModel viewModel18 = sceneImageListPadFragment.getViewModel();
                String uwid = ((WordDiscriminationInfo) multiItemEntity).getUwid();
                viewModel18.getClass();
                // Only a non-null uwid is recorded, though updateCurUwid above receives the uwid
                // even when it is null.
                if (uwid != null) {
                    LearningRecordDb.saveLearningInfo("103", uwid);
                }
                PurchaseViewModel purchaseViewModel = sceneImageListPadFragment.appViewModel;
                if (purchaseViewModel != null) {
                    MutableLiveData<Boolean> dismissData = purchaseViewModel.dismissData;
                    if (dismissData != null) {
                        // postValue may be called from any thread and delivers the value on the
                        // main thread.
                        dismissData.postValue(Boolean.TRUE);
                    }
                }
                ((WordDiscriminationInfo) multiItemEntity).setStudyState(true);
                // Only this row is redrawn, so it shows the study state set just above.
                sceneImageListPadFragment.getAdapter().notifyItemChanged(position);
                Intent intent = new Intent(sceneImageListPadFragment.getContext(), SceneImageShowActivity.class);
                DictWord.DictImageInfo img = ((WordDiscriminationInfo) multiItemEntity).getImg();
                if (img != null) {
                    String compPic = img.getCompPic();
                    // Without an image or a compPic name, the row is still marked studied but no
                    // screen opens.
                    if (compPic != null) {
                        intent.putExtra("extra_file_name", compPic);
                        intent.putExtra("extra_word_uwid", ((WordDiscriminationInfo) multiItemEntity).getUwid());
                        intent.putExtra("extra_list_position", position);
                        ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
                        // The name includes the position, so row 4 gets scene_image_name4 and each
                        // row's image has a distinct name for the transition options built next.
                        imageView.setTransitionName("scene_image_name" + position);
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(sceneImageListPadFragment.requireActivity(), imageView, imageView.getTransitionName());
                        Context activity = sceneImageListPadFragment.getActivity();
                        // getActivity returns null once the fragment is detached, and then the
                        // intent is not started.
                        if (activity != null) {
                            activity.startActivity(intent, options.toBundle());
                        }
                    }
                }
            }
        }
    }
}
