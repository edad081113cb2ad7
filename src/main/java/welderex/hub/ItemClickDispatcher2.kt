/*
 * Dispatches adapter item clicks for one of two owners chosen by kind: 0 requires a
 * SceneImageListFragment owner and any other value a DialogIndexBookSelect, and the cast throws if
 * they disagree. The scene path records the clicked word, marks it studied, refreshes its row and
 * then opens the image screen with a shared-element transition. The dialog path either selects a
 * book or rebuilds a section's children.
 */
package welderex.hub

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageListFragment
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo
import cn.telleto.android.digitize.widgets.dialog.DialogIndexBookSelect
import com.chad.library.adapter.base.BaseQuickAdapter

class ItemClickDispatcher2(private val owner: Fragment, private val kind: Int) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        when(kind){
            0->
                (owner as SceneImageListFragment).apply {
                    if (position >= 0) {
                        (adapter.getItem(position) as? WordDiscriminationInfo)?.apply {
                            // State is updated and the row refreshed before the launch, so these
                            // changes still happen when the launch below is abandoned.
                            viewModel.updateCurUwid(uwid)
                            uwid?.also { LearningRecordDb.saveLearningInfo("103", it) }
                            appViewModel?.dialogData?.postValue(true)
                            studyState = true
                            adapter.notifyItemChanged(position)
                            val intent = Intent(context, SceneImageShowActivity::class.java)
                            // compPic is preferred and shouyePic is the fallback; if both are null
                            // the click returns here and no screen opens.
                            intent.putExtra("extra_file_name", img?.compPic ?: img?.shouyePic
                            ?: return)
                            intent.putExtra("extra_word_uwid", uwid)
                            intent.putExtra("extra_list_position", position)
                            val coverView: ImageView = view.findViewById(R.id.image_bianxi_cover)
                            // The name is made unique per row, e.g. position 3 gives
                            // scene_image_name3, so the transition binds to this row's cover; the
                            // position also travels as an extra.
                            coverView.transitionName = "scene_image_name" + position
                            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), coverView,
                                    coverView.transitionName!!
                            )
                            activity?.startActivity(intent, options.toBundle())
                        }
                    }
                }
            else->
                (owner as DialogIndexBookSelect).apply {
                    val curItem = (columnAdapter?.getItem(position) as? StudyCategoryChildBean)
                    if (curItem != null) {
                        if(curItem.viewType != 102) {
                            // Other item types just mark their book id as selected, which may be
                            // null when bookInfo is missing.
                            columnAdapter?.setSelectedBookId(curItem.bookInfo?.bookId)
                        } else {
                            // 102 类型项：在显示全部子项与带“更多”的折叠列表之间切换
                            val expandKind = if (DeviceUtils.isTablet(BaseApplication.app)) 5 else 3
                            val parentPos = columnAdapter?.getParentPosition(curItem) ?: 0
                            val curItemSection = columnAdapter?.getItem(parentPos) as StudyCategorySectionBean
                            // The section is collapsed, its data replaced, then expanded again, so
                            // its visible children are rebuilt from the new list; an expanded item
                            // switches back to the list with more, a collapsed one to all
                            // children.
                            columnAdapter?.collapse(parentPos, false, true)
                            columnAdapter?.setData(parentPos,
                                    if (curItem.expanded)
                                        curItemSection.createCategoryWithMore(expandKind)
                                    else
                                        curItemSection.showAllChild(expandKind)
                            )
                            columnAdapter?.expand(parentPos)
                        }
                    }
                }

        }
    }
}
